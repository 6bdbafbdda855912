// Stand-in for BigImageViewPager's ImagePreview builder (library not served by any registry): working replacement opening ImagePreviewActivity.
package f.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;

public class a {

    private static final a INSTANCE = new a();

    private Context context;
    private String url;
    private boolean flagH;
    private boolean flagI;

    public static a l() {
        return INSTANCE;
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    public a G(String url) {
        this.url = url;
        return this;
    }

    public a H(boolean show) {
        flagH = show;
        return this;
    }

    public a I(boolean show) {
        flagI = show;
        return this;
    }

    // Opens the image full screen.
    public void J() {
        Intent intent = new Intent(context, ImagePreviewActivity.class).putExtra(ImagePreviewActivity.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        context = null;
    }
}
