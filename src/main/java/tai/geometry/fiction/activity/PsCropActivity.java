/*
 * Crops a picture and works in one of two modes, chosen by whether a "Picture" path is present.
 * With a path, Glide loads it into ImageHolder.defaultCover, and the confirmed crop is placed in
 * ImageHolder.defaultBanner and passed on to PsSaveActivity. Without a path, it crops whatever the
 * caller left in ImageHolder.defaultCover, writes the result back there and returns RESULT_OK.
 * Either way the confirm button first calls showAd, and the crop itself runs in onAdClosed. A
 * radio group switches between free cropping and fixed aspect ratios.
 */
package tai.geometry.fiction.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;
import com.zero.magicshow.crop.CropImageView;

import java.util.LinkedHashMap;
import java.util.Map;

import tai.geometry.fiction.ViewIds;
import tai.geometry.fiction.ad.BaseActivity;
import tai.geometry.fiction.util.ImageHolder;

public final class PsCropActivity extends BaseActivity {

    private ActivityResultLauncher<Intent> saveLauncher;

    /**
     * Set once in loadPicture; initViews and onAdClosed branch on it to choose the mode.
     */
    private boolean hasPicture;

    private void loadPicture() {
        String picturePath = getIntent().getStringExtra("Picture");
        hasPicture = picturePath != null && !picturePath.isEmpty();
        if (hasPicture) {
            PsCropActivity activity = this;
            // The save launcher is registered only in the "Picture" mode, so it stays null
            // otherwise; onAdClosed checks for that.
            saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    finish();
                }
            });
            // A tip dialog is shown while the load runs and is dismissed in both the failure and
            // the success callback.
            showTip("");
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(picturePath);
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    activity.dismissTipDialog();
                    activity.showDelayedTip((QMUITopBarLayout) findViewCached(ViewIds.topBarId), "图片错误");
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    activity.dismissTipDialog();
                    // In this mode the loaded picture replaces any earlier
                    // ImageHolder.defaultCover before layout reads it.
                    ImageHolder.defaultCover = resource;
                    activity.postCropLayout();
                }

            });

        }
    }

    // Fit the crop view into its container while keeping the image's aspect ratio
    private void postCropLayout() {
        PsCropActivity activity = this;

        ((FrameLayout) findViewCached(ViewIds.cropContainerId)).post(() -> {
            ViewGroup.LayoutParams lp = ((CropImageView) findViewCached(ViewIds.cropViewId)).getLayoutParams();
            float originalRatio = (float) ImageHolder.defaultCover.getWidth() / ImageHolder.defaultCover.getHeight();
            float cropRatio = (float) ((FrameLayout) findViewCached(ViewIds.cropContainerId)).getWidth() / ((FrameLayout) findViewCached(ViewIds.cropContainerId)).getHeight();
            if (originalRatio > cropRatio) {
                lp.width = ((FrameLayout) findViewCached(ViewIds.cropContainerId)).getWidth();
                lp.height = (int) (((FrameLayout) findViewCached(ViewIds.cropContainerId)).getWidth() / originalRatio);
            } else {
                lp.width = (int) (originalRatio * ((FrameLayout) findViewCached(ViewIds.cropContainerId)).getHeight());
                lp.height = ((FrameLayout) findViewCached(ViewIds.cropContainerId)).getHeight();
            }
            ((CropImageView) findViewCached(ViewIds.cropViewId)).setLayoutParams(lp);
            ((CropImageView) findViewCached(ViewIds.cropViewId)).setImageBitmap(ImageHolder.defaultCover);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_crop;
    }

    @Override
    protected void initViews() {

        ((QMUITopBarLayout) findViewCached(ViewIds.topBarId)).setTitle("裁剪");

        PsCropActivity activity = this;

        ((QMUITopBarLayout) findViewCached(ViewIds.topBarId)).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener(view -> activity.finish());

        ((QMUITopBarLayout) findViewCached(ViewIds.topBarId)).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener(view -> activity.showAd());

        loadPicture();

        // Without a path the screen depends on the caller having filled ImageHolder.defaultCover;
        // with nothing there it closes at once.
        if (!hasPicture) {
            if (ImageHolder.defaultCover == null) {
                finish();
                return;
            }
            postCropLayout();
        }

        ((RadioGroup) findViewCached(ViewIds.cropRatioGroupId)).setOnCheckedChangeListener((group, checkedId) -> {
            // rb_crop1 allows a free crop, and the others fix the ratio to 1:1, 4:3, 4:5, 3:2 and
            // 2:1 in order.
            switch (checkedId) {
                case R.id.rb_crop1:
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setFixedAspectRatio(false);
                    break;
                case R.id.rb_crop2:
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setFixedAspectRatio(true);
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setAspectRatio(10, 10);
                    break;
                case R.id.rb_crop3:
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setFixedAspectRatio(true);
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setAspectRatio(4, 3);
                    break;
                case R.id.rb_crop4:
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setFixedAspectRatio(true);
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setAspectRatio(4, 5);
                    break;
                case R.id.rb_crop5:
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setFixedAspectRatio(true);
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setAspectRatio(3, 2);
                    break;
                case R.id.rb_crop6:
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setFixedAspectRatio(true);
                    ((CropImageView) findViewCached(ViewIds.cropViewId)).setAspectRatio(2, 1);
                    break;
            }
        });

        ViewGroup adContainer = (FrameLayout) findViewCached(ViewIds.adContainerId);
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerView2);
        showBanner(adContainer, bannerContainer);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();

        PsCropActivity activity = this;

        ((QMUITopBarLayout) findViewCached(ViewIds.topBarId)).post(() -> {
            if (activity.hasPicture) {
                ImageHolder.defaultBanner = ((CropImageView) findViewCached(ViewIds.cropViewId)).getCroppedImage();
                if (saveLauncher != null)
                    saveLauncher.launch(new Intent(activity, PsSaveActivity.class));
            } else {
                // This is the result PsActivity reads in its turnLauncher callback after
                // RESULT_OK.
                ImageHolder.defaultCover = ((CropImageView) findViewCached(ViewIds.cropViewId)).getCroppedImage();
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        });
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Same per-id view cache as in PsActivity: hits come from viewCache, and misses that find
     * nothing are not stored.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) cache.put(id, view);
        }
        return view;
    }

}
