/*
 * Shows a home screen with a featured novel and a horizontal list of 20 novels from the LitePal
 * table, plus three tabs that swap the list to another block of rows. Opening a novel or search is
 * deferred: a handler stores the target in pendingAction, and selectedNovel where needed, then
 * calls showAd; runPendingAction later reads those fields on the main thread, starts the matching
 * activity and clears them.
 */
package tai.geometry.fiction.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.litepal.LitePal;

import tai.geometry.fiction.activity.ArticleDetailActivity;
import tai.geometry.fiction.activity.SearchActivity;
import tai.geometry.fiction.ad.AdFragment;
import tai.geometry.fiction.adapter.TabItemAdapter;
import tai.geometry.fiction.entity.XsModel;

public class HomeFrament extends AdFragment {
    @BindView(R.id.iv1)
    QMUIRadiusImageView2 iv1;
    /**
     * Shared by loadPage, which replaces its list, and handleItemClick, which reads the tapped row
     * back from it.
     */
    TabItemAdapter novelAdapter = new TabItemAdapter();

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;
    XsModel random = null;
    /**
     * Novel to open when pendingAction is 0; set by the featured button or a list tap and cleared
     * once runPendingAction has acted.
     */
    XsModel selectedNovel = null;
    // 0: open the selected novel, 2: open search, -1: nothing pending
    int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("书城");
        topBar.addRightTextButton("搜索", R.id.topbar_right_btn).setOnClickListener((v) -> {
            pendingAction = 2;
            showAd();
        });
        showBannerAd(fl);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(novelAdapter);
        // Page 4 is the same page the type1 tab loads, so the first list shown is rows 80 to 99.
        loadPage(4);
        // Takes the eleventh stored row as the featured novel; findAll loads the whole table
        // first, and get(10) throws if fewer than 11 rows exist.
        XsModel random = LitePal.findAll(XsModel.class).get(10);

        this.random = random;

        tv1.setText(random.name);
        tv2.setText(this.random.type);
        tv3.setText(Html.fromHtml(this.random.content));
        Glide.with(activity).load(random.image).into(iv1);

        novelAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));
    }

    @Override
    protected void runPendingAction() {
        // Posting to the top bar's queue runs the launch on the main thread after the current work
        // finishes.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                switch (pendingAction) {
                    case 0:
                        ArticleDetailActivity.start2(
                                activity,
                                selectedNovel.name,
                                selectedNovel.content
                        );
                        break;
                    case 2:
                        startActivity(new Intent(activity, SearchActivity.class));
                        break;
                }
                // Resetting both fields makes a later call with nothing pending a no-op.
                pendingAction = -1;
                selectedNovel = null;
            }
        });
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qib2:
                pendingAction = 0;
                selectedNovel = random;
                showAd();
                return;
            // Each tab marks itself checked, clears the other two and loads page 4, 5 or 6, that
            // is offsets 80, 100 and 120.
            case R.id.type1:
                type1.setBackgroundResource(R.mipmap.b_icon_check);
                type2.setBackgroundResource(R.mipmap.b_icon_uncheck);
                type3.setBackgroundResource(R.mipmap.b_icon_uncheck);
                loadPage(4);
                return;
            case R.id.type2:
                type1.setBackgroundResource(R.mipmap.b_icon_uncheck);
                type2.setBackgroundResource(R.mipmap.b_icon_check);
                type3.setBackgroundResource(R.mipmap.b_icon_uncheck);
                loadPage(5);
                return;
            case R.id.type3:
                type1.setBackgroundResource(R.mipmap.b_icon_uncheck);
                type2.setBackgroundResource(R.mipmap.b_icon_uncheck);
                type3.setBackgroundResource(R.mipmap.b_icon_check);
                loadPage(6);
                return;
        }
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem reads from the list loadPage last set, so the position refers to the rows of the
        // tab currently shown.
        XsModel selectedNovel = novelAdapter.getItem(position);
        this.selectedNovel = selectedNovel;

        pendingAction = 0;
        showAd();
    }

    private void loadPage(int page) {
        // Returns up to 20 rows starting at page * 20; for example page 5 gives rows 100 to 119,
        // or fewer or none if the table is shorter.
        novelAdapter.setList(LitePal
                .limit(20)
                .offset(page * 20)
                .find(XsModel.class));
    }
}
