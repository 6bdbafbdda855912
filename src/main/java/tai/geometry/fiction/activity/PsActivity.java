/*
 * Runs a step-by-step editing session over one picture, with undo and redo. The path passed under
 * "Picture" is loaded with Glide into recordBitmaps as step 0, and pageIndex marks the step on
 * screen. The prev and next buttons move between steps, and holding the compare button shows step
 * 0 instead. A three-icon grid hands the current step to the crop, filter or text screen through
 * ImageHolder.defaultCover, and an OK result is appended as the new last step. The save button
 * hands the current step to PsSaveActivity through ImageHolder.defaultBanner.
 */
package tai.geometry.fiction.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tai.geometry.fiction.ViewIds;
import tai.geometry.fiction.ad.BaseActivity;
import tai.geometry.fiction.adapter.IndicatorAdapter;
import tai.geometry.fiction.util.ImageHolder;

public final class PsActivity extends BaseActivity {

    public static final Launcher launcher = new Launcher();

    private IndicatorAdapter adapter;
    /**
     * Registered in initListeners and used by launchEditor; its callback turns each OK editor
     * result into a new step.
     */
    private ActivityResultLauncher<Intent> turnLauncher;

    /**
     * Index into recordBitmaps of the step shown in the PhotoView; it stays within 0 to size - 1
     * because the prev and next buttons are disabled at the ends.
     */
    private int pageIndex;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Edit history: index 0 is the loaded picture, and each later entry is one editor result in
     * order.
     */
    private final ArrayList<Bitmap> recordBitmaps = new ArrayList<>();

    /**
     * The order matters: grid position 0, 1 and 2 map to the crop, filter and text cases in
     * launchEditor.
     */
    private ArrayList<Integer> getIconIds() {
        return CollectionsKt.arrayListOf(
                R.mipmap.ic_ps_btn01
                , R.mipmap.ic_ps_btn03
                , R.mipmap.ic_ps_btn05
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBarId)).setTitle("封面");

        PsActivity activity = this;

        ((QMUITopBarLayout) findViewCached(ViewIds.topBarId)).addLeftBackImageButton().setOnClickListener(view -> activity.finish());

        // If the save screen ends with RESULT_OK, this screen closes as well, so the user does not
        // come back to the editor after saving.
        ActivityResultLauncher<Intent> finishLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                finish();
            }
        });

        ((QMUITopBarLayout) findViewCached(ViewIds.topBarId)).addRightImageButton(R.mipmap.ic_ps_save, R.id.top_bar_left_image).setOnClickListener(view -> {
            // Hands the step currently shown, not necessarily the latest one, to the save screen
            // through ImageHolder.defaultBanner. Before the picture has loaded there is no step.
            if (recordBitmaps.isEmpty()) {
                return;
            }
            ImageHolder.defaultBanner = Bitmap.createBitmap(recordBitmaps.get(pageIndex));
            finishLauncher.launch(new Intent(activity, PsSaveActivity.class));
        });

        // Clicks are listened for on each item's qib_item child, and the clicked position selects
        // the editor.
        adapter = new IndicatorAdapter(getIconIds());
        adapter.addChildClickViewIds(R.id.qib_item);
        adapter.setOnItemChildClickListener((item, view, position) -> activity.launchEditor(position));

        ((RecyclerView) findViewCached(ViewIds.recyclerViewId)).setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerView) findViewCached(ViewIds.recyclerViewId)).setAdapter(adapter);

        adapter.setItemSpacing(34);

        // The key matches the one Launcher.launch puts in the intent; with no path there is
        // nothing to edit, so the screen closes before the listeners are set up.
        String picturePath = getIntent().getStringExtra("Picture");
        if (picturePath == null || picturePath.isEmpty()) {
            finish();
            return;
        }

        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(picturePath);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The first load becomes step 0 while pageIndex is still 0, so both views get the
                // same bitmap; originalImageId keeps it for the compare button.
                recordBitmaps.add(resource);
                ((ImageView) findViewCached(ViewIds.originalImageId)).setImageBitmap(recordBitmaps.get(pageIndex));
                ((PhotoView) findViewCached(ViewIds.photoViewId)).setImageBitmap(recordBitmaps.get(pageIndex));
            }
        });

        // Runs only after a path was found, so turnLauncher is left unset when the screen closes
        // early; launchEditor returns before using it while recordBitmaps is empty.
        initListeners();

        ViewGroup adContainer = (FrameLayout) findViewCached(ViewIds.adContainerId);
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerView2);
        showBanner(adContainer, bannerContainer);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {

        ((QMUIAlphaImageButton) findViewCached(ViewIds.prevButtonId)).setEnabled(false);
        ((QMUIAlphaImageButton) findViewCached(ViewIds.nextButtonId)).setEnabled(false);

        PsActivity activity = this;

        ((QMUIAlphaImageButton) findViewCached(ViewIds.prevButtonId)).setOnClickListener(view -> {
            pageIndex--;
            // Stepping back to 0 leaves nothing earlier, so prev is disabled; next is always
            // enabled because a later step now exists.
            if (pageIndex == 0) {
                ((QMUIAlphaImageButton) findViewCached(ViewIds.prevButtonId)).setEnabled(false);
            }
            ((QMUIAlphaImageButton) findViewCached(ViewIds.nextButtonId)).setEnabled(true);
            ((PhotoView) findViewCached(ViewIds.photoViewId)).setImageBitmap(recordBitmaps.get(pageIndex));
        });

        ((QMUIAlphaImageButton) findViewCached(ViewIds.nextButtonId)).setOnClickListener(view -> {
            pageIndex++;
            // Example: with 3 steps, going from 1 to 2 reaches the last index (3 - 1), so next is
            // disabled.
            if (pageIndex == recordBitmaps.size() - 1) {
                ((QMUIAlphaImageButton) findViewCached(ViewIds.nextButtonId)).setEnabled(false);
            }
            ((QMUIAlphaImageButton) findViewCached(ViewIds.prevButtonId)).setEnabled(true);
            ((PhotoView) findViewCached(ViewIds.photoViewId)).setImageBitmap(recordBitmaps.get(pageIndex));
        });

        // While pressed, show the original image instead of the edited one
        ((QMUIAlphaImageButton) findViewCached(ViewIds.compareButtonId)).setOnTouchListener((view, event) -> {
            // ACTION_DOWN first resets the zoom and pan matrix so the PhotoView is back at its
            // default scale when it is shown again on release.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((PhotoView) findViewCached(ViewIds.photoViewId)).getAttacher().resetMatrix();
                ((ImageView) findViewCached(ViewIds.originalImageId)).setVisibility(View.VISIBLE);
                ((PhotoView) findViewCached(ViewIds.photoViewId)).setVisibility(View.GONE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                ((ImageView) findViewCached(ViewIds.originalImageId)).setVisibility(View.GONE);
                ((PhotoView) findViewCached(ViewIds.photoViewId)).setVisibility(View.VISIBLE);
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs.
            return false;
        });

        turnLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The editor writes its output into ImageHolder.defaultCover; an OK result with that
            // field null adds no step.
            if (result.getResultCode() == RESULT_OK && ImageHolder.defaultCover != null) {
                // Drop the steps after the current one before adding the new result
                if (pageIndex < recordBitmaps.size() - 1) {
                    // Example: 4 steps with pageIndex 1 drops steps 2 and 3, so the new result
                    // becomes step 2. When pageIndex is already the last step, nothing is dropped.
                    List<Bitmap> mask = recordBitmaps.subList(pageIndex + 1, recordBitmaps.size());
                    recordBitmaps.removeAll(mask);
                }
                recordBitmaps.add(ImageHolder.defaultCover);

                // The new step is always the last one, so the view jumps to it, prev is enabled
                // because step 0 lies before it, and next is disabled.
                pageIndex = recordBitmaps.size() - 1;

                ((PhotoView) findViewCached(ViewIds.photoViewId)).setImageBitmap(recordBitmaps.get(pageIndex));

                ((QMUIAlphaImageButton) findViewCached(ViewIds.prevButtonId)).setEnabled(true);
                ((QMUIAlphaImageButton) findViewCached(ViewIds.nextButtonId)).setEnabled(false);
            }
        });

    }

    private void launchEditor(int position) {
        // Every editor reads its input from ImageHolder.defaultCover. The crop screen, opened
        // without a "Picture" extra, crops this bitmap and writes its result back to the same
        // field. Before the picture has loaded there is no step to edit.
        if (recordBitmaps.isEmpty()) {
            return;
        }
        ImageHolder.defaultCover = Bitmap.createBitmap(recordBitmaps.get(pageIndex));
        // A position outside 0 to 2 sets defaultCover but launches nothing.
        switch (position) {
            case 0:
                turnLauncher.launch(new Intent(this, PsCropActivity.class));
                break;
            case 1:
                turnLauncher.launch(new Intent(this, PsFilterActivity.class));
                break;
            case 2:
                turnLauncher.launch(new Intent(this, PsTxtActivity.class));
                break;
        }
    }

    /**
     * Looks up views once and reuses them from viewCache; a null lookup is not stored, so it is
     * tried again on the next call.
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

    /**
     * Reached through the single static launcher field because the constructor is private.
     */
    public static final class Launcher {

        private Launcher() {

        }

        /**
         * A null context starts nothing; otherwise PsActivity is started with the path under the
         * "Picture" key that initViews reads.
         */
        public final void launch(Context context, String picture) {
            if (context != null) {
                Class<PsActivity> cls = PsActivity.class;
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, cls, new Pair[]{
                        TuplesKt.to("Picture", picture)
                });
            }
        }
    }

}
