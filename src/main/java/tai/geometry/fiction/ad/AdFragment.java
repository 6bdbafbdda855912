// Stand-in for the ad SDK's fragment base (no ad SDK is used): plain stand-in, no ad is shown.
package tai.geometry.fiction.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import tai.geometry.fiction.base.BaseFragment;

/**
 * Fragments that show ads. showAd() shows nothing and runs runPendingAction() posted.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * 显示插屏广告，关闭后回调 runPendingAction
     */
    public void showAd() {
        new Handler(Looper.getMainLooper()).post(this::runPendingAction);
    }

    /**
     * 广告关闭后执行记录的操作
     */
    protected void runPendingAction() {
    }

    /**
     * 显示横幅广告
     */
    protected void showBannerAd(ViewGroup container) {
    }
}
