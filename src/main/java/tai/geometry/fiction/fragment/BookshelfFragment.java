/*
 * Shows a bookshelf screen with three lists: a four-column grid of up to four XsModel rows, a
 * horizontal row of category tabs, and a three-column grid of SjModel rows filtered by the chosen
 * tab. A click on a novel, a book, or the more or title text records its kind in pendingAction,
 * and its index in selectedPosition where one applies, then calls showAd; the runPendingAction
 * override posts openPendingItem, which reads those fields to open the matching screen. onResume
 * reloads the book grid for the remembered tab.
 */
package tai.geometry.fiction.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.litepal.LitePal;

import tai.geometry.fiction.ViewIds;
import tai.geometry.fiction.activity.AddsjActivity;
import tai.geometry.fiction.activity.ArticleDetailActivity;
import tai.geometry.fiction.activity.FlActivity;
import tai.geometry.fiction.activity.TurnBookActivity;
import tai.geometry.fiction.ad.AdFragment;
import tai.geometry.fiction.adapter.ImageOnlyAdapter;
import tai.geometry.fiction.adapter.NamedImageAdapter;
import tai.geometry.fiction.adapter.TypeTabAdapter;
import tai.geometry.fiction.decoration.GridSpacingItemDecoration;
import tai.geometry.fiction.entity.SjModel;
import tai.geometry.fiction.entity.XsModel;

/**
 * 书架
 */
public final class BookshelfFragment extends AdFragment {

    /**
     * Maps view ids to views already found in the current view hierarchy; it is cleared in
     * onDestroyView so views from a destroyed hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private ImageOnlyAdapter novelAdapter = new ImageOnlyAdapter();

    private TypeTabAdapter categoryAdapter = new TypeTabAdapter();

    private NamedImageAdapter bookAdapter = new NamedImageAdapter();

    /**
     * Selects what openPendingItem opens: -1 nothing yet, 0 ArticleDetailActivity, 1
     * TurnBookActivity, 2 FlActivity; any other value opens nothing.
     */
    private int pendingAction = -1;

    /**
     * Index of the clicked item in whichever adapter pendingAction names; only actions 0 and 1
     * read it.
     */
    private int selectedPosition = -1;

    /**
     * Last tapped tab index, defaulting to 0 so the first load shows every book.
     */
    private int selectedCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBannerAd((FrameLayout) findCachedView(ViewIds.adContainer));
        ((RecyclerView) findCachedView(ViewIds.novelList)).setLayoutManager(
                new GridLayoutManager(getActivity(), 4));
        ((RecyclerView) findCachedView(ViewIds.novelList)).addItemDecoration(
                new GridSpacingItemDecoration(4, QMUIDisplayHelper.dp2px(context, 0), QMUIDisplayHelper.dp2px(context, 10))
        );
        ((RecyclerView) findCachedView(ViewIds.novelList)).setAdapter(novelAdapter);
        novelAdapter.setList(LitePal.where("name = ?", "娱乐圈小说").limit(4).find(XsModel.class));
        // Stores the choice instead of opening at once; openPendingItem later reads this position
        // from novelAdapter.
        novelAdapter.setOnItemClickListener((adapter, view, position) -> {
            pendingAction = 0;
            selectedPosition = position;
            showAd();
        });
        novelAdapter.setList(LitePal.where("type = ?", "娱乐圈小说").limit(4).find(XsModel.class));
        ((RecyclerView) findCachedView(ViewIds.categoryList)).setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findCachedView(ViewIds.categoryList)).setAdapter(categoryAdapter);
        // Highlights the tab, remembers it for onResume, and reloads the book grid with that tab's
        // filter.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            categoryAdapter.setSelectedIndex(position);
            selectedCategory = position;
            loadBooks(position);
        });
        ((RecyclerView) findCachedView(ViewIds.bookList)).setLayoutManager(
                new GridLayoutManager(getActivity(), 3));
        ((RecyclerView) findCachedView(ViewIds.bookList)).addItemDecoration(
                new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(context, 13), QMUIDisplayHelper.dp2px(context, 16))
        );
        ((RecyclerView) findCachedView(ViewIds.bookList)).setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            pendingAction = 1;
            selectedPosition = position;
            showAd();
        });
        // The empty layout shows whenever loadBooks yields no rows.
        bookAdapter.setEmptyView(R.layout.empty);
        ((QMUIAlphaImageButton) findCachedView(ViewIds.addButton)).setOnClickListener(view -> {
            Pair[] pairs = {};
            FragmentActivity activity = requireActivity();
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, AddsjActivity.class, pairs);
        });
        ((QMUIAlphaImageButton) findCachedView(ViewIds.closeButton)).setOnClickListener(
                view -> (findCachedView(ViewIds.tipLayout)).setVisibility(View.GONE));
        ((TextView) findCachedView(ViewIds.moreText)).setOnClickListener(view -> {
            pendingAction = 2;
            showAd();
        });
        ((TextView) findCachedView(ViewIds.titleText)).setOnClickListener(view -> {
            pendingAction = 2;
            showAd();
        });
    }

    /**
     * Posting defers openPendingItem to a later turn of the main thread's message queue instead of
     * running it inside runPendingAction.
     */
    @Override
    protected void runPendingAction() {
        super.runPendingAction();
        ((RecyclerView) findCachedView(ViewIds.categoryList)).post(() -> openPendingItem());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current tab's rows from the database on every resume, so the grid reflects
        // rows saved while another screen was in front.
        loadBooks(selectedCategory);
    }

    private void openPendingItem() {
        // -1, or any other value the switch does not list, opens nothing.
        switch (pendingAction) {
            case 0:
                ArticleDetailActivity.start2(getActivity(), novelAdapter.getItem(selectedPosition).name,
                        novelAdapter.getItem(selectedPosition).content);
                break;
            case 1:
                // Passes the book's name, path and id, taken from bookAdapter at the stored
                // position.
                TurnBookActivity.launch(getActivity(), bookAdapter.getItem(selectedPosition).name, bookAdapter.getItem(selectedPosition).path, bookAdapter.getItem(selectedPosition).id);
                break;
            case 2:
                FlActivity.Companion companion = FlActivity.Companion;
                Context context = this.context;
                companion.start(context, 6);
                break;
        }
    }

    /**
     * Picks the SjModel rows for a tab: 0 all rows, 1 rows whose num is "0", 2 rows whose num
     * differs from both tatol and "0", 3 rows whose num equals tatol and is not "0". For example
     * num 3 with tatol 10 lands under tab 2, and num 10 with tatol 10 under tab 3. Any other index
     * returns early and leaves the grid unchanged.
     */
    private void loadBooks(int position) {
        List<SjModel> list;
        switch (position) {
            case 0:
                list = LitePal.findAll(SjModel.class);
                break;
            case 1:
                list = LitePal.where("num = ?", "0").find(SjModel.class);
                break;
            case 2:
                list = LitePal.where("num <> tatol and num <> ?", "0").find(SjModel.class);
                break;
            case 3:
                list = LitePal.where("num = tatol and num <> ?", "0").find(SjModel.class);
                break;
            default:
                return;
        }
        bookAdapter.setList(list);
    }

    /**
     * 清除查找的View的缓存
     */
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns the cached view, or else looks it up in the fragment's root view and caches a hit.
     * Returns null when the fragment has no view yet or the id is absent; null results are not
     * cached, so a later call can still find the view.
     */
    public View findCachedView(int id) {
        Map<Integer, View> caches = viewCache;
        View view = caches.get(id);
        if (view == null) {
            View parent = getView();
            view = parent != null ? parent.findViewById(id) : null;
            if (view != null) {
                caches.put(id, view);
                return view;
            } else {
                return null;
            }
        }
        return view;
    }
}
