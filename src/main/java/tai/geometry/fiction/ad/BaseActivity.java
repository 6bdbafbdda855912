// Stand-in for the ad SDK's activity base (no ad SDK is used): plain stand-in, no ad is shown.
package tai.geometry.fiction.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Activities that show ads. showAd() shows nothing and runs onAdClosed() posted, so a click that
 * records its action and then calls showAd() always reaches that action.
 */
public abstract class BaseActivity extends tai.geometry.fiction.base.BaseActivity {

    /**
     * 显示插屏广告，关闭后回调 onAdClosed
     */
    public void showAd() {
        new Handler(Looper.getMainLooper()).post(this::onAdClosed);
    }

    /**
     * 广告关闭后
     */
    protected void onAdClosed() {
    }

    /**
     * 显示横幅广告
     */
    protected void showBanner(ViewGroup... containers) {
    }
}
