/*
 * Drives the bookshelf tab of MainActivity and the standalone SjActivity shelf through
 * Robolectric, checking which screen each tap starts and with which extras. Each test first saves
 * SjModel rows through the book helper and then builds the activity, so the shelf lists exactly
 * those rows. Taps go through view holders and are followed by TestSupport.idle before adapter
 * data is read. The filter test ties num and tatol to the reading-state tabs: num 0 lands on tab 1
 * whatever tatol is, 0 < num < tatol lands on tab 2, and tab 0 shows every row in save order.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.geometry.fiction.activity.AddsjActivity;
import tai.geometry.fiction.activity.ArticleDetailActivity;
import tai.geometry.fiction.activity.FlActivity;
import tai.geometry.fiction.activity.SjActivity;
import tai.geometry.fiction.activity.TurnBookActivity;
import tai.geometry.fiction.entity.SjModel;
import tai.geometry.fiction.entity.XsModel;
import tai.geometry.fiction.fragment.BookshelfFragment;

/** The bookshelf tab, the bookshelf screen, and the shelf's reading-state filters. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {

    /**
     * Saves a shelf row before any screen is built; the path only travels into the reader intent,
     * and no file is created at it.
     */
    private static SjModel book(String name, int num, int tatol) {
        SjModel m = new SjModel();
        m.name = name;
        m.path = "/sdcard/" + name + ".txt";
        m.num = num;
        m.tatol = tatol;
        m.save();
        return m;
    }

    /**
     * Builds MainActivity through resume and makes it visible, then idles so the pager fragments
     * and their lists are laid out before any view lookup.
     */
    private static Activity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestSupport.idle();
        return main;
    }

    /**
     * Clicks the holder at an adapter position; the holder is null unless that position is laid
     * out, so callers tap only positions near the top of short lists.
     */
    private static void tap(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    /**
     * Reads the adapter's data list, so it checks what the filter loaded rather than what is
     * drawn.
     */
    private static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        for (Object m : ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv_sj)).getAdapter()).getData()) {
            names.add(((SjModel) m).name);
        }
        return names;
    }

    /**
     * Asserts that the next started intent targets the given screen class, and returns it for
     * checks on its extras.
     */
    private static Intent opened(Activity from, Class<?> screen) {
        Intent intent = TestSupport.nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bookshelfTabOpensNovelsBooksAndScreens() {
        SjModel shelved = book("三体", 0, 0);
        Activity main = main();
        View root = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getItem(0).getView();
        BaseQuickAdapter<?, ?> strip = (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv_xs)).getAdapter();
        // The strip holds four novels, all of the type at index 6 of FlActivity's category list,
        // which is why both strip links below expect index 6.
        assertEquals(4, strip.getData().size());
        for (Object novel : strip.getData()) {
            assertEquals("娱乐圈小说", ((XsModel) novel).type);
        }
        XsModel second = (XsModel) strip.getData().get(1);
        tap(root, R.id.rv_xs, 1);
        Intent article = opened(main, ArticleDetailActivity.class);
        assertEquals(second.name, article.getStringExtra("title"));
        assertEquals(second.content, article.getStringExtra("cptent"));

        // Only one book is saved, so position 0 is that book.
        tap(root, R.id.rv_sj, 0);
        Intent reader = opened(main, TurnBookActivity.class);
        assertEquals("三体", reader.getStringExtra("title"));
        assertEquals(shelved.path, reader.getStringExtra("path"));
        assertEquals(shelved.id, reader.getLongExtra("id", -1));

        for (int id : new int[] {R.id.tv_more, R.id.tv_strip_title}) {
            root.findViewById(id).performClick();
            assertEquals(6, opened(main, FlActivity.class).getIntExtra("index", -1));
        }
        root.findViewById(R.id.qib_add).performClick();
        opened(main, AddsjActivity.class);
        root.findViewById(R.id.qib_close).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.layout_tip).getVisibility());
    }

    @Test
    public void readingStateTabsFilterByNumAndTatol() throws Exception {
        book("unread", 0, 5);
        book("reading", 2, 5);
        book("finished", 5, 5);
        book("empty", 0, 0);
        Activity main = main();
        BookshelfFragment shelf = (BookshelfFragment) ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getItem(0);
        View root = shelf.getView();
        // With this data, tab 1 takes the two rows with num 0 (0 of 5 and 0 of 0), and tab 2 takes
        // the one at 2 of 5.
        assertEquals(List.of("unread", "reading", "finished", "empty"), names(root));
        tap(root, R.id.rv_type, 1);
        assertEquals(List.of("unread", "empty"), names(root));
        tap(root, R.id.rv_type, 2);
        assertEquals(List.of("reading"), names(root));
        tap(root, R.id.rv_type, 0);
        assertEquals(4, names(root).size());
        // State 3 (finished) has no tab of its own: AssetHelper.getCategoryNames lists three.
        Method load = BookshelfFragment.class.getDeclaredMethod("loadBooks", int.class);
        load.setAccessible(true);
        load.invoke(shelf, 3);
        assertEquals(List.of("finished"), names(root));
    }

    @Test
    public void bookshelfScreenWorksLikeTheTab() {
        book("unread", 0, 3);
        book("reading", 1, 3);
        SjActivity sj = Robolectric.buildActivity(SjActivity.class).setup().visible().get();
        TestSupport.idle();
        View root = sj.getWindow().getDecorView();
        for (Object novel : ((BaseQuickAdapter<?, ?>) ((RecyclerView) sj.findViewById(R.id.rv_xs)).getAdapter()).getData()) {
            assertEquals("娱乐圈小说", ((XsModel) novel).type);
        }
        // On this screen the state tabs live in recyclerView; tab 1 keeps only the book with num
        // 0.
        tap(root, R.id.recyclerView, 1);
        assertEquals(List.of("unread"), names(root));
        sj.findViewById(R.id.tv_strip_title).performClick();
        assertEquals(6, opened(sj, FlActivity.class).getIntExtra("index", -1));
        sj.findViewById(R.id.qib_hide).performClick();
        assertEquals(View.GONE, sj.findViewById(R.id.layout_tip).getVisibility());
    }
}
