/*
 * Shows a list screen with a titled top bar whose right-hand text button opens the media picker
 * for a single picture. initViews sets the title, adds the button and then registers the picker
 * launcher. The click lambda reads pickLauncher only when tapped, so registering after the
 * listener is added still comes before any launch.
 */
package tai.geometry.fiction.fragment;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParams;
import com.quexin.pickmedialib.MediaPickResult;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.ad.AdFragment;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Assigned once in initViews and read on each tap of the right-hand button.
     */
    private ActivityResultLauncher<MediaPickParams> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void runPendingAction() {

    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
        topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener((v) -> {
            ActivityResultLauncher<MediaPickParams> launcher = pickLauncher;
            MediaPickParams pickConfig = new MediaPickParams();
            // picture() with requestCode(1) mirrors TestFragment's single-picture request; no max
            // is set here.
            pickConfig.picture();
            pickConfig.requestCode(1);
            launcher.launch(pickConfig);
        });
        //选择
        pickLauncher = registerForActivityResult(new MediaPickContract(), new ActivityResultCallback<MediaPickResult>() {
            @Override
            public void onActivityResult(MediaPickResult result) {
                result.isSuccess();
            }

        });
    }
}
