/*
 * Shows the bitmap held in ImageHolder.defaultBanner and lets the user save or share it. On the
 * first click of either button the code requests storage permission, records which button was
 * pressed and shows an interstitial ad. When the ad closes, it writes the image on a worker
 * thread, then returns to the UI thread to finish or share depending on the recorded button. The
 * state that links these steps is saveView (the pending button) and savePath (the written file);
 * once savePath is set, later clicks skip permission and the ad.
 */
package tai.geometry.fiction.activity;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.ImageSaver;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;

import tai.geometry.fiction.App;
import tai.geometry.fiction.ViewIds;
import tai.geometry.fiction.util.FileShareHelper;
import tai.geometry.fiction.util.ImageHolder;
import tai.geometry.fiction.util.PermissionHelper;

public final class PsSaveActivity extends tai.geometry.fiction.ad.BaseActivity {

    /**
     * Shows a persistent tip while the bitmap is written to the app's pictures path off the main
     * thread; the finish-or-share decision and the tip dismissal happen in the runOnUiThread block
     * because they touch views.
     */
    private void saveImage() {
        showPersistentTip("");
        // Started, non-daemon thread with default priority
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            // savePath is assigned on the worker thread and read later by the click handlers on
            // the UI thread.
            savePath = ImageSaver.saveBitmap(PsSaveActivity.this, ImageHolder.defaultBanner, App.getInstance().getPicturesPath());
            runOnUiThread(() -> {
                refreshSaveState(PsSaveActivity.this);
                // The branch is chosen by identity against the cached save button; any other value
                // of saveView takes the share branch.
                if (saveView == findViewCached(ViewIds.saveButton)) {
                    Toast.makeText(instance, "保存成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    FileShareHelper.shareImage(PsSaveActivity.this, savePath);
                }
                // Clearing saveView means the next ad close needs a fresh click to pick the action
                // again.
                saveView = null;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Button that started the pending save, set just before showAd and read after the image is
     * written.
     */
    private View saveView;
    /**
     * Path returned by ImageSaver; null or empty until the first save, which is what the click
     * handlers test.
     */
    private String savePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_save;
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).post(() -> onTopBarPosted(PsSaveActivity.this));
    }

    private static final void onTopBarPosted(PsSaveActivity activity) {
        activity.saveImage();
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("保存");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(view -> onBackClicked(PsSaveActivity.this, view));
        // Without a held bitmap there is nothing to show or save, so the screen closes before any
        // button is wired.
        if (ImageHolder.defaultBanner == null) {
            finish();
            return;
        }
        {
            ((ImageView)findViewCached(ViewIds.imageView)).setImageBitmap(ImageHolder.defaultBanner);
            findViewCached(ViewIds.saveButton).setOnClickListener(view -> onSaveClicked(PsSaveActivity.this, view));
            findViewCached(ViewIds.shareButton).setOnClickListener(view -> onShareClicked(PsSaveActivity.this, view));
            showBanner((FrameLayout) findViewCached(ViewIds.bannerContainer), (ViewGroup) PsSaveActivity.this.findViewById(R.id.bannerView2));
        }
    }


    /**
     * Keyed by view id; only views that were found are stored, so a missing id is looked up again
     * on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view once and caches it by id
    public View findViewCached(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    private static final void onBackClicked(PsSaveActivity activity, View view) {
        activity.finish();
    }

    public static final void refreshSaveState(PsSaveActivity activity) {
        activity.dismissTipDialog();
    }

    /**
     * A null or empty savePath means nothing has been written yet, so the path goes permission,
     * then ad, then save; with a path already present the screen just returns RESULT_OK.
     */
    private static final void onSaveClicked(PsSaveActivity activity, View view) {
        String str = activity.savePath;
        boolean empty = false;

        if (str == null || str.length() == 0) {
            empty = true;
        }
        if (empty) {
            PermissionHelper.requestPermissions(activity, () -> bindSaveViewAndRefresh(activity), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Marks the save button as the pending action so the post-ad save ends with a toast and
     * RESULT_OK; the save itself runs from onAdClosed.
     */
    private static final void bindSaveViewAndRefresh(PsSaveActivity activity) {
        activity.saveView = (QMUIAlphaTextView)activity.findViewCached(ViewIds.saveButton);
        activity.showAd();
    }

    /**
     * Same gate as the save button, but an existing file is shared directly.
     */
    private static final void onShareClicked(PsSaveActivity activity, View view) {
        String str = activity.savePath;
        boolean empty = false;

        if (str == null || str.length() == 0) {
            empty = true;
        }
        if (empty) {
            PermissionHelper.requestPermissions(activity,  () -> bindShareViewAndRefresh(activity), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            FileShareHelper.shareImage(activity, activity.savePath);
        }
    }

    /**
     * Marks the share button as pending so the post-ad save hands the new file to the share helper
     * instead of finishing.
     */
    private static final void bindShareViewAndRefresh(PsSaveActivity activity) {
        activity.saveView = (QMUIAlphaTextView)activity.findViewCached(ViewIds.shareButton);
        activity.showAd();
    }

}
