/*
 * Covers the paths by which a user reaches a bundled novel: ArticleDetailActivity's title and HTML
 * cleanup, the home tab's featured novel and paged lists, and the search screen. Positions in all,
 * the XsModel rows in the order LitePal returns them, are the reference for what each page should
 * show. Every open is checked by assertOpens against the title and cptent extras.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.geometry.fiction.activity.ArticleDetailActivity;
import tai.geometry.fiction.activity.SearchActivity;
import tai.geometry.fiction.entity.XsModel;
import tai.geometry.fiction.fragment.HomeFrament;

/** The article page, the home tab and search: the bundled novels as the user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class NovelCatalogueTest {

    /**
     * Its indexes are what the home tab's featured item and page starts are compared against.
     */
    private final List<XsModel> all = LitePal.findAll(XsModel.class);

    private static void assertOpens(Activity from, XsModel novel) {
        Intent article = TestSupport.nextStarted(from);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(novel.name, article.getStringExtra("title"));
        assertEquals(novel.content, article.getStringExtra("cptent"));
    }

    /**
     * Waits until the list has more children than the position, then clicks the child at that
     * index; a child index equals the adapter position only while the list is not scrolled.
     */
    private static XsModel tapItem(RecyclerView rv, int position) {
        TestSupport.waitFor(() -> rv.getChildCount() > position);
        rv.getChildAt(position).performClick();
        return (XsModel) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(position);
    }

    /**
     * Selecting tab 1 of the segment shows the home fragment, which is then found by class among
     * the attached fragments.
     */
    private static View homeTab(MainActivity main) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        TestSupport.idle();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFrament).findFirst().get().getView();
    }

    @Test
    public void articleShowsTitleAndCleanedHtml() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The input holds a link, an image with an inline style and a reply-read block, and the
        // cleanup must change each of them.
        ArticleDetailActivity.start2(from, "标题", "<p><a href=\"http://x\">链接</a><img src=\"a.png\" style=\"width:9px\"></p>"
                + "<div class=\"reply-read\">回复阅读</div>");
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, TestSupport.nextStarted(from)).setup().get();
        assertEquals("标题", ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        WebView web = a.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The link text survives, while its href, the reply-read block and the style attribute are
        // removed.
        assertTrue(html, html.contains("链接") && !html.contains("href") && !html.contains("回复阅读") && !html.contains("style"));
        // Images are rewritten to fill the width with automatic height.
        assertTrue(html, html.contains("<img src=\"a.png\" width=\"100%\" height=\"auto\">"));
    }

    @Test
    public void homeTabShowsFeaturedNovelPagesAndOpensArticles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View home = homeTab(main);
        assertEquals(all.get(10).name, ((TextView) home.findViewById(R.id.tv1)).getText().toString());
        assertEquals(all.get(10).type, ((TextView) home.findViewById(R.id.tv2)).getText().toString());
        RecyclerView rv = home.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Each button switches to a 20-item page whose first row is the given index of all; type1,
        // for example, starts at row 80.
        int[][] pages = {{R.id.type2, 100}, {R.id.type3, 120}, {R.id.type1, 80}};
        for (int[] page : pages) {
            home.findViewById(page[0]).performClick();
            TestSupport.idle();
            assertEquals(20, adapter.getData().size());
            assertEquals(all.get(page[1]).id, ((XsModel) adapter.getItem(0)).id);
        }
        home.findViewById(R.id.qib2).performClick();
        assertOpens(main, all.get(10));
        XsModel tapped = tapItem(rv, 1);
        assertOpens(main, tapped);
        // The type1 page was loaded last, so position 1 is row 80 + 1 = 81.
        assertEquals(all.get(81).id, tapped.id);
    }

    @Test
    public void searchFindsNamesContainingTheTextAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        homeTab(main).findViewById(R.id.topbar_right_btn).performClick();
        Intent search = TestSupport.nextStarted(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, search).setup().visible().get();
        EditText edit = s.findViewById(R.id.et_search);
        edit.setText("神医");
        // The search runs on the keyboard's search action.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        List<?> found = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(all.stream().filter(x -> x.name.contains("神医")).count(), found.size());
        // At least three matches guarantee that position 2 exists for the tap below.
        assertTrue(found.size() > 2 && found.stream().allMatch(x -> ((XsModel) x).name.contains("神医")));
        assertOpens(s, tapItem(rv, 2));
    }
}
