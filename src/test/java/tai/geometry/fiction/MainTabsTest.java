/*
 * Collects the tab views inside the main tab bar, touches them in a mixed order and checks that
 * each touch switches the pager to the matching page and fragment. Touches are sent as down/up
 * pairs, so selection goes through the tab views' own touch handling instead of a direct call.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.geometry.fiction.fragment.BookshelfFragment;
import tai.geometry.fiction.fragment.EditFrament;
import tai.geometry.fiction.fragment.HomeFrament;
import tai.geometry.fiction.fragment.SettingFragment;

/** Each tab of the main screen's tab bar shows its fragment in the pager. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Collects tab views depth first and does not descend into them, so child views of a tab are
     * not counted.
     */
    private static void collectTabs(View view, List<View> tabs) {
        if (view instanceof QMUITabView) {
            tabs.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    @Test
    public void tabBarSwitchesThePager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestSupport.idle();
        ViewPager pager = main.findViewById(R.id.pager);
        List<View> tabs = new ArrayList<>();
        collectTabs(main.findViewById(R.id.tabs), tabs);
        Class<?>[] expected = {BookshelfFragment.class, HomeFrament.class, EditFrament.class, SettingFragment.class};
        assertEquals(4, tabs.size());
        // The order 2, 1, 3, 0 makes every check follow a real switch from another page, including
        // page 0, which is already current at the start.
        for (int i : new int[] {2, 1, 3, 0}) {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                tabs.get(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
            }
            TestSupport.idle();
            assertEquals(i, pager.getCurrentItem());
            // The expected array gives the fragment class for each pager position.
            Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(expected[i], shown.getClass());
            // Being resumed and shown proves the page is on screen, not merely created.
            assertTrue(shown.isResumed() && shown.getView().isShown());
        }
    }
}
