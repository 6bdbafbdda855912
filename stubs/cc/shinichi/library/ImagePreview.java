// Stand-in for BigImageViewPager's ImagePreview builder (library not served by any registry): working replacement opening ImagePreviewActivity.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private String url;
    private boolean flagH;
    private boolean flagI;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String url) {
        this.url = url;
        return this;
    }

    public ImagePreview H(boolean show) {
        flagH = show;
        return this;
    }

    public ImagePreview I(boolean show) {
        flagI = show;
        return this;
    }

    // Opens the image full screen.
    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class).putExtra(ImagePreviewActivity.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        context = null;
    }
}
