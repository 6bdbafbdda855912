// Stand-in for BigImageViewPager's zoom attacher (library not served by any registry): working replacement keeping the fit matrix and a zoom matrix; resetMatrix() resets the zoom.
package cc.shinichi.library.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView view;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();

    PhotoViewAttacher(ImageView view) {
        this.view = view;
    }

    // Back to the default matrix: the image fitted centred, no zoom.
    public void resetMatrix() {
        zoom.reset();
        update();
    }

    void update() {
        Drawable d = view.getDrawable();
        base.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        Matrix m = new Matrix(base);
        m.postConcat(zoom);
        view.setImageMatrix(m);
    }
}
