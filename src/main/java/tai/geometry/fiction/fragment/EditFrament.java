/*
 * Shows a cover-editing screen with six category buttons in a three-column grid and an image grid
 * below them; choosing a button swaps the image list shown. Tapping an image stores its path, and
 * tapping the DIY button sets pickMode; both then call showAd. The runPendingAction override posts
 * launchPicker, which either opens the media picker for one picture or previews the stored image,
 * then resets both fields. A picked picture's path is handed on to PsActivity.
 */
package tai.geometry.fiction.fragment;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaItem;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParams;
import com.quexin.pickmedialib.MediaPickResult;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Arrays;
import java.util.List;

import tai.geometry.fiction.activity.PsActivity;
import tai.geometry.fiction.ad.AdFragment;
import tai.geometry.fiction.adapter.ChoiceAdapter;
import tai.geometry.fiction.adapter.ImageTypeAdapter;
import tai.geometry.fiction.decoration.GridSpacingItemDecoration;
import tai.geometry.fiction.entity.ImageModel;

/**
 * 封面DIY界面
 */
public class EditFrament extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tabList)
    RecyclerView tabList;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.qib_diy)
    QMUIAlphaImageButton qibDiy;

    private ChoiceAdapter tabAdapter;
    private ImageTypeAdapter imageAdapter;

    /**
     * -1 means no pick request; any other value makes launchPicker open the picker.
     */
    private int pickMode = -1;
    /**
     * Path of the tapped image waiting to be previewed; null when none is waiting.
     */
    private String pendingPath;
    private ActivityResultLauncher<MediaPickParams> pickLauncher;

    private String[] categoryNames = new String[]{
            "玄幻小说",
            "都市小说",
            "网游小说",
            "仙侠小说",
            "军事小说",
            "历史小说"};

    /**
     * Starts with the same list as tab 0, so the first display matches the first button.
     */
    private List<String> imageDatas = ImageModel.getDatas();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("封面DIY");
        showBannerAd(fl);
        tabAdapter = new ChoiceAdapter(Arrays.asList(categoryNames));
        tabList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tabList.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 8), QMUIDisplayHelper.dp2px(getContext(), 12)));
        tabList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            tabAdapter.setSelectedPosition(position);
            // Positions outside 0 to 5 leave imageDatas unchanged, and the current list is shown
            // again.
            switch (position) {
                case 0:
                    imageDatas = ImageModel.getDatas();
                    break;
                case 1:
                    imageDatas = ImageModel.getDatas2();
                    break;
                case 2:
                    imageDatas = ImageModel.getDatas3();
                    break;
                case 3:
                    imageDatas = ImageModel.getDatas4();
                    break;
                case 4:
                    imageDatas = ImageModel.getDatas5();
                    break;
                case 5:
                    imageDatas = ImageModel.getDatas6();
                    break;
            }
            showImages(imageDatas);
        });
        list1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list1.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 8), QMUIDisplayHelper.dp2px(getContext(), 13)));
        imageAdapter = new ImageTypeAdapter();
        list1.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Stores the path for launchPicker; pickMode stays -1 on this path, so launchPicker
            // previews the image instead of opening the picker.
            pendingPath = imageAdapter.getItem(position);
            showAd();
        });
        qibDiy.setOnClickListener(view -> {
            pickMode = 0;
            showAd();
        });
        showImages(imageDatas);
    }

    @Override
    protected void runPendingAction() {
        // Posting runs launchPicker from the main thread's message queue after runPendingAction
        // returns.
        topBar.post(() -> launchPicker());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because a fragment must register activity-result launchers before
        // it is created; registering later throws IllegalStateException.
        pickLauncher = registerForActivityResult(new MediaPickContract(), result -> {
            onPickResult(result);
        });
    }

    private void onPickResult(MediaPickResult result) {
        if (result.isSuccess()) {
            // Only the first returned item is used, and an unsuccessful result does nothing.
            PsActivity.launcher.launch(activity, ((MediaItem) result.getData().get(0)).getPath());
        }
    }

    private void showImages(List<String> datas) {
        // Posting applies the adapter update on the main thread through list1's message queue
        // instead of at once.
        list1.post(() -> updateImages(datas));
    }

    // 更新图片列表
    private void updateImages(List datas) {
        imageAdapter.setList(datas);
    }

    private void launchPicker() {
        // pickMode is checked first, so when a pick and a preview are both pending only the picker
        // opens, and the stored path is then cleared.
        if (pickMode != -1) {
            MediaPickParams input = new MediaPickParams();
            input.picture();
            pickLauncher.launch(input);
        } else if (pendingPath != null) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(pendingPath);
            preview.H(true);
            preview.I(true);
            preview.start();
        }
        // 还原默认值
        pickMode = -1;
        pendingPath = null;
    }

}
