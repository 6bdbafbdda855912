/*
 * Searches stored novels by name and shows them in a three-column grid. Pressing the keyboard's
 * search action runs a LitePal LIKE query and replaces the adapter's list. Tapping a result stores
 * it in currentXs and shows an interstitial; when the ad closes, a posted task opens
 * ArticleDetailActivity with that result's name and content and then clears currentXs.
 */
package tai.geometry.fiction.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import tai.geometry.fiction.ViewIds;
import tai.geometry.fiction.adapter.SearchResultAdapter;
import tai.geometry.fiction.entity.XsModel;

public final class SearchActivity extends tai.geometry.fiction.ad.BaseActivity {
    /**
     * Keyed by view id; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private SearchResultAdapter searchAdapter = new SearchResultAdapter();
    /**
     * Result picked before the interstitial; openArticle, posted from onAdClosed, opens it.
     */
    private XsModel currentXs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onAdClosed() {
        // Posting to the list view defers opening the article until after the ad callback returns.
        super.onAdClosed();
        ((RecyclerView) findViewCached(ViewIds.recyclerView)).post(() -> openArticle(SearchActivity.this));
    }

    private static final void openArticle(SearchActivity activity) {
        XsModel xsModel = activity.currentXs;
        // The null check covers an ad closing with no result picked; clearing afterwards stops a
        // later ad close from reopening the same article.
        if (xsModel != null) {
            ArticleDetailActivity.start2(activity.instance, xsModel.name, xsModel.content);
        }
        activity.currentXs = null;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findViewCached(ViewIds.actionButton)).setOnClickListener(view -> onBackClicked(SearchActivity.this, view));
        ((RecyclerView) findViewCached(ViewIds.recyclerView)).setLayoutManager(new GridLayoutManager(instance, 3));
        ((RecyclerView) findViewCached(ViewIds.recyclerView)).setAdapter(searchAdapter);
        // Shown when the list is empty, including before the first search and when nothing
        // matches.
        searchAdapter.setEmptyView(R.layout.empty_uibook);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> onResultClicked(SearchActivity.this, adapter, view, position));
        ((EditText) findViewCached(ViewIds.searchEdit))
                .setOnEditorActionListener((view, actionId, event) ->
                        onSearchAction(SearchActivity.this, view, actionId, event));
    }

    private static final void onBackClicked(SearchActivity activity, View view) {
        activity.finish();
    }

    private static final void onResultClicked(
            SearchActivity activity,
            BaseQuickAdapter adapter,
            View view,
            int position) {
        // The item is read from the adapter by position, so it must be the same list the user saw
        // when tapping.
        activity.currentXs = activity.searchAdapter.getItem(position);
        activity.showAd();
    }

    private static final boolean onSearchAction(SearchActivity activity, TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The typed text is wrapped in percent signs and bound as an argument, so typing "abc"
            // gives "%abc%" and matches any name containing abc; percent or underscore typed by
            // the user still act as LIKE wildcards.
            List<XsModel> list = LitePal.where("name like ?", "%" + ((EditText) activity.findViewCached(ViewIds.searchEdit)).getText() + "%").find(XsModel.class);
            activity.searchAdapter.setList(list);
        }
        // Returning false leaves the editor's own handling of the action in place.
        return false;
    }


    // Looks up a view once and caches it by id
    public View findViewCached(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // A cached hit skips findViewById; a miss is cached only when the view exists.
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
}
