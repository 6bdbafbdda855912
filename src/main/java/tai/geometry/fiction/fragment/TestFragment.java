/*
 * Exercises the media picker with four buttons: one picture, up to nine pictures, videos, or
 * audios. Each outcome is reported in a tip dialog tied to the top bar. The launcher is registered
 * in onAttach and the buttons are wired in initData. Each button's static helper builds
 * MediaPickParams with its own request code from 1 to 4, and the result callback switches on that
 * code to choose the message. Views come through findCachedView, whose map onDestroyView empties,
 * so a recreated view tree is looked up afresh.
 */
package tai.geometry.fiction.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaItem;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParams;
import com.quexin.pickmedialib.MediaPickResult;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.LinkedHashMap;
import java.util.Map;

import tai.geometry.fiction.ViewIds;
import tai.geometry.fiction.base.BaseFragment;

public final class TestFragment extends BaseFragment {
    /**
     * Maps a view id to the View found under getView(). Only successful lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Registered in onAttach, so it already exists when initData wires the buttons. The helpers
     * still skip the launch if it is null.
     */
    private ActivityResultLauncher<MediaPickParams> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {

    }

    /**
     * findCachedView returns null when getView() is null or an id is absent. These calls therefore
     * need the inflated view to contain every ViewIds entry used here.
     */
    @Override
    protected void initData() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle(org.litepal.R.string.app_name);

        ((Button) findCachedView(ViewIds.btnPicture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMediaPicker(TestFragment.this, view);
            }
        });

        ((Button) findCachedView(ViewIds.btnPictures)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPictures(TestFragment.this, view);
            }
        });

        ((Button) findCachedView(ViewIds.btnVideos)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickVideos(TestFragment.this, view);
            }
        });

        ((Button) findCachedView(ViewIds.btnAudios)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickAudios(TestFragment.this, view);
            }
        });
    }

    /**
     * Request code 1 asks for a picture with no max set; the callback reads only the first
     * returned item for this code.
     */
    private static final void openMediaPicker(TestFragment fragment, View view) {
        ActivityResultLauncher<MediaPickParams> launcher = fragment.pickLauncher;
        if (launcher != null) {
            MediaPickParams params = new MediaPickParams();
            params.picture();
            params.requestCode(1);
            launcher.launch(params);
        }
    }

    /**
     * Request codes 2, 3 and 4 each set max(9) and differ only in media type. The callback reports
     * how many items came back for each of them.
     */
    private static final void pickPictures(TestFragment fragment, View view) {
        ActivityResultLauncher<MediaPickParams> launcher = fragment.pickLauncher;
        if (launcher != null) {
            MediaPickParams params = new MediaPickParams();
            params.picture();
            params.max(9);
            params.requestCode(2);
            launcher.launch(params);
        }
    }

    private static final void pickVideos(TestFragment fragment, View view) {
        ActivityResultLauncher<MediaPickParams> launcher = fragment.pickLauncher;
        if (launcher != null) {
            MediaPickParams params = new MediaPickParams();
            params.video();
            params.max(9);
            params.requestCode(3);
            launcher.launch(params);
        }
    }

    private static final void pickAudios(TestFragment fragment, View view) {
        ActivityResultLauncher<MediaPickParams> launcher = fragment.pickLauncher;
        if (launcher != null) {
            MediaPickParams params = new MediaPickParams();
            params.audio();
            params.max(9);
            params.requestCode(4);
            launcher.launch(params);
        }
    }

    public void clearPageViews() {
        this.viewCache.clear();
    }

    /**
     * Example: the first call for the top bar's id misses the map, finds the view under getView()
     * and stores it; later calls return the stored View without searching. A missing id or an
     * absent root yields null and caches nothing, so the next call searches again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }

            view = null;
        }

        return view;
    }

    /**
     * registerForActivityResult must be called before the fragment is created, and onAttach meets
     * that rule. The callback runs later, when a pick returns.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.pickLauncher = this.registerForActivityResult(new MediaPickContract(),
                new ActivityResultCallback<MediaPickResult>() {
            @Override
            public void onActivityResult(MediaPickResult result) {
                // An unsuccessful result shows nothing, and a request code outside 1 to 4 falls
                // through the switch without a message.
                if (result.isSuccess()) {
                    QMUITopBarLayout topBar;
                    StringBuilder builder;
                    switch(result.getRequestCode()) {
                        case 1:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedView(ViewIds.topBar);
                            // Code 1 shows only the first item's path, taking getData() to hold at
                            // least one item whenever isSuccess is true.
                            MediaItem item = (MediaItem) result.getData().get(0);
                            TestFragment.this.showTipDialog(topBar, item.getPath());
                            break;
                        case 2:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedView(ViewIds.topBar);
                            builder = (new StringBuilder()).append("选择了");
                            // Example: three chosen images build the message 选择了3张图片.
                            TestFragment.this.showTipDialog(topBar, builder.append(result.getData().size()).append("张图片").toString());
                            break;
                        case 3:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedView(ViewIds.topBar);
                            builder = (new StringBuilder()).append("选择了");
                            TestFragment.this.showTipDialog(topBar, builder.append(result.getData().size()).append("个视频").toString());
                            break;
                        case 4:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedView(ViewIds.topBar);
                            builder = (new StringBuilder()).append("选择了");
                            TestFragment.this.showTipDialog(topBar, builder.append(result.getData().size()).append("个音频").toString());
                            break;
                    }
                }

            }
        });
    }

    /**
     * Clearing after super.onDestroyView drops the references to the old view tree. Once the view
     * is recreated, findCachedView searches the ids again instead of returning stale Views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearPageViews();
    }

}
