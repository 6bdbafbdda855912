/*
 * Bookshelf screen with three parts: a strip of up to four novels, horizontal category tabs, and a
 * grid of shelf books filtered by reading progress. Tab clicks reload the grid at once, while
 * clicks on a novel, a shelf book or the "more" controls record clickAction and clickPosition and
 * show an interstitial. When the ad closes, performClickAction opens the matching screen. The grid
 * is reloaded on every resume from lastCategoryPos, so progress saved by the reader and books
 * added elsewhere appear on return.
 */
package tai.geometry.fiction.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.FluentQuery;
import org.litepal.LitePal;

import tai.geometry.fiction.ViewIds;
import tai.geometry.fiction.adapter.ImageOnlyAdapter;
import tai.geometry.fiction.adapter.NamedImageAdapter;
import tai.geometry.fiction.adapter.TypeTabAdapter;
import tai.geometry.fiction.entity.SjModel;
import tai.geometry.fiction.entity.XsModel;

public final class SjActivity extends tai.geometry.fiction.ad.BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Pending action set just before showAd and read when the ad closes: 0 opens a novel, 1 opens
     * a shelf book, 2 opens the category screen, and -1 does nothing.
     */
    private int clickAction = -1;
    /**
     * Index into xsAdapter for action 0 or sjAdapter for action 1; not used for action 2.
     */
    private int clickPosition = -1;
    /**
     * Selected tab, starting at 0 so the first load shows all books; kept so onResume reloads the
     * same filter.
     */
    private int lastCategoryPos;
    private ImageOnlyAdapter xsAdapter = new ImageOnlyAdapter();
    private TypeTabAdapter categoryAdapter = new TypeTabAdapter();
    private NamedImageAdapter sjAdapter = new NamedImageAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj;
    }

    @Override
    protected void initViews() {
        ((RecyclerView) findViewCached(ViewIds.xsList)).setLayoutManager(new GridLayoutManager(instance, 4));
        ((RecyclerView) findViewCached(ViewIds.xsList)).setAdapter(xsAdapter);
        xsAdapter.setList(LitePal.where("name = ?", "娱乐圈小说").limit(4).find(XsModel.class));
        xsAdapter.setOnItemClickListener((adapter, view, position) -> onXsItemClick(SjActivity.this, adapter, view, position));

        // This replaces the name-filtered list set above, so the strip shows at most four novels
        // whose type matches.
        xsAdapter.setList(LitePal.where("type = ?", "娱乐圈小说").limit(4).find(XsModel.class));

        ((RecyclerView) findViewCached(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(instance, RecyclerView.HORIZONTAL, false));
        ((RecyclerView) findViewCached(ViewIds.recyclerView)).setAdapter(categoryAdapter);
        // Category clicks reload the grid directly, with no ad in between.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onCategoryClick(SjActivity.this, adapter, view, position));

        ((RecyclerView) findViewCached(ViewIds.sjList)).setLayoutManager(new GridLayoutManager(instance, 3));
        ((RecyclerView) findViewCached(ViewIds.sjList)).setAdapter(sjAdapter);
        sjAdapter.setOnItemClickListener((adapter, view, position) -> onSjItemClick(SjActivity.this, adapter, view, position));
        sjAdapter.setEmptyView(R.layout.empty);

        ((QMUIAlphaImageButton) findViewCached(ViewIds.actionButton)).setOnClickListener(view -> onAddClick(SjActivity.this, view));
        ((QMUIAlphaImageButton) findViewCached(ViewIds.closeButton)).setOnClickListener(view -> onCloseClick(SjActivity.this, view));
        ((QMUIAlphaImageButton) findViewCached(ViewIds.hideButton)).setOnClickListener(view -> onHideHeaderClick(SjActivity.this, view));
        ((TextView) findViewCached(ViewIds.moreButton)).setOnClickListener(view -> onFlClick(SjActivity.this, view));
        ((TextView) findViewCached(ViewIds.moreText)).setOnClickListener(view -> onFlTextClick(SjActivity.this, view));
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((RecyclerView) findViewCached(ViewIds.recyclerView)).post(() -> performClickAction(SjActivity.this));
    }

    private static final void performClickAction(SjActivity activity) {
        int action = activity.clickAction;
        if (action == 0) {
            ArticleDetailActivity.start2(
                    activity.instance,
                    activity.xsAdapter.getItem(activity.clickPosition).name,
                    activity.xsAdapter.getItem(activity.clickPosition).content);
        } else if (action == 1) {
            // The row id goes to the reader so it can write page progress back into this SjModel.
            TurnBookActivity.launch(
                    activity.instance,
                    activity.sjAdapter.getItem(activity.clickPosition).name,
                    activity.sjAdapter.getItem(activity.clickPosition).path,
                    activity.sjAdapter.getItem(activity.clickPosition).id);
        } else if (action == 2) {
            FlActivity.Companion flLauncher = FlActivity.Companion;
            flLauncher.start(activity.instance, 6);
        }
    }

    private static final void onXsItemClick(SjActivity activity, BaseQuickAdapter adapter, View view, int position) {
        activity.clickAction = 0;
        activity.clickPosition = position;
        activity.showAd();
    }

    /**
     * Highlights the tab, remembers it for onResume, then reloads the grid with that filter.
     */
    private static final void onCategoryClick(SjActivity activity, BaseQuickAdapter adapter, View view, int position) {
        activity.categoryAdapter.setSelectedIndex(position);
        activity.lastCategoryPos = position;
        activity.loadSjList(position);
    }

    private static final void onSjItemClick(SjActivity activity, BaseQuickAdapter adapter, View view, int position) {
        activity.clickAction = 1;
        activity.clickPosition = position;
        activity.showAd();
    }

    private static final void onAddClick(SjActivity activity, View view) {
        // Starts AddsjActivity with no extras; a newly added book shows up because onResume
        // reloads the grid.
        AnkoInternals.internalStartActivity(activity, AddsjActivity.class, new Pair[0]);
    }

    private static final void onCloseClick(SjActivity activity, View view) {
        activity.finish();
    }

    private static final void onHideHeaderClick(SjActivity activity, View view) {
        ((ConstraintLayout) activity.findViewCached(ViewIds.headerLayout)).setVisibility(View.GONE);
    }

    private static final void onFlClick(SjActivity activity, View view) {
        activity.clickAction = 2;
        activity.showAd();
    }

    private static final void onFlTextClick(SjActivity activity, View view) {
        activity.clickAction = 2;
        activity.showAd();
    }

    // 0: all, 1: not started, 2: in progress, 3: finished
    private void loadSjList(int type) {
        BaseQuickAdapter target;
        List<SjModel> list;
        FluentQuery query;
        // num is the current page and tatol the page count written by the reader. For example num
        // 0 is not started, num 5 with tatol 20 is in progress, and num 20 with tatol 20 is
        // finished. Any other tab index returns and leaves the grid as it was.
        switch (type) {
            case 0:
                target = sjAdapter;
                list = LitePal.findAll(SjModel.class);
                break;
            case 1:
                target = sjAdapter;
                query = LitePal.where("num = ?", "0");
                list = query.find(SjModel.class);
                break;
            case 2:
                target = sjAdapter;
                query = LitePal.where("num <> tatol and num <> ?", "0");
                list = query.find(SjModel.class);
                break;
            case 3:
                target = sjAdapter;
                query = LitePal.where("num = tatol and num <> ?", "0");
                list = query.find(SjModel.class);
                break;
            default:
                return;
        }
        target.setList(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows creation as well as every return to this screen, so this also performs
        // the first load.
        loadSjList(lastCategoryPos);
    }

    // Looks up a view once and caches it by id
    public View findViewCached(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            // A cached hit skips findViewById; a miss is cached only when the view exists.
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
