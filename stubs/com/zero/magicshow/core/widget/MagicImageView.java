// Plain stand-in for MagicShow's GL filter renderer (library not served by any registry): an ImageView that applies each filter type as a ColorMatrix.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicImageView extends ImageView {

    private Bitmap source;
    private MagicFilterType filterType = MagicFilterType.NONE;
    private volatile Bitmap result;

    public MagicImageView(Context context) {
        super(context);
    }

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub, so the call changes nothing. On Android's SurfaceView, setZOrderOnTop
     * places the view's surface above its window, while this ImageView stub ignores the flag.
     */
    public void setZOrderOnTop(boolean onTop) {
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        refresh();
    }

    public void setFilter(MagicFilterType type) {
        filterType = type;
        refresh();
    }

    public MagicFilterType getFilterType() {
        return filterType;
    }

    // Shows the current image with the current filter.
    public void refresh() {
        result = null;
        super.setImageBitmap(render());
    }

    // Renders the current image with the current filter into the result; touches no view state.
    public void renderBitmap() {
        result = render();
    }

    public Bitmap getBitmap() {
        Bitmap bitmap = result;
        return bitmap != null ? bitmap : render();
    }

    private Bitmap render() {
        Bitmap src = source;
        MagicFilterType type = filterType;
        if (src == null || type == MagicFilterType.NONE) {
            return src;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix(type)));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    private static ColorMatrix matrix(MagicFilterType type) {
        ColorMatrix m = new ColorMatrix();
        switch (type) {
            case GRAY:
                m.setSaturation(0f);
                break;
            case SEPIA:
                m.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case WARM:
                m.setScale(1.1f, 1.0f, 0.85f, 1f);
                m.postConcat(offset(12, 6, 0));
                break;
            case COOL:
                m.setScale(0.9f, 1.0f, 1.15f, 1f);
                m.postConcat(offset(0, 4, 14));
                break;
            case VIVID:
                m.setSaturation(1.6f);
                break;
            case FADE:
                m.setSaturation(0.6f);
                m.postConcat(new ColorMatrix(new float[]{
                        0.8f, 0, 0, 0, 40,
                        0, 0.8f, 0, 0, 40,
                        0, 0, 0.8f, 0, 40,
                        0, 0, 0, 1, 0}));
                break;
            case INVERT:
                m.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            default:
                break;
        }
        return m;
    }

    private static ColorMatrix offset(float dr, float dg, float db) {
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, dr,
                0, 1, 0, 0, dg,
                0, 0, 1, 0, db,
                0, 0, 0, 1, 0});
    }
}
