package tai.geometry.fiction;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import g.e.a.o.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tai.geometry.fiction.ad.AdConfig;
import tai.geometry.fiction.ad.AdManager;
import tai.geometry.fiction.ad.BaseActivity;
import tai.geometry.fiction.base.BaseFragment;
import tai.geometry.fiction.fragment.BookshelfFragment;
import tai.geometry.fiction.fragment.EditFrament;
import tai.geometry.fiction.fragment.HomeFrament;
import tai.geometry.fiction.fragment.SettingFragment;

/**
 * The four tabs in initTabs and the four fragments in initFragments are listed in the same order.
 * Keep both lists in step when a tab is added or moved.
 */
public class MainActivity extends BaseActivity {

    @BindView
    QMUIViewPager viewPager;

    @BindView
    QMUITabSegment tabSegment;
    @BindView
    FrameLayout bannerView;
    private ArrayList<BaseFragment> fragments;
    private HashMap<String, Integer> tabsFragmentIndexArr = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initBanner();
    }

    private void initFragments() {
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new BookshelfFragment());
        fragments.add(new HomeFrament());
        fragments.add(new EditFrament());
        fragments.add(new SettingFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(fragmentAdapter);
        // Swiping is off, so the user cannot change page by dragging the pager.
        viewPager.setSwipeable(false);
        tabSegment.M(viewPager, false);
    }

    private void initTabs() {
        com.qmuiteam.qmui.widget.tab.c tabBuilder = tabSegment.G();
        tabBuilder.j(null, Typeface.DEFAULT_BOLD);
        tabBuilder.g(1f);
        // Width and height come from the same call with the same argument, so the tab icons are
        // square.
        int tabWidth = e_2.k(this, 11);
        int tabHeight = e_2.k(this, 11);
        tabBuilder.i(tabWidth, tabHeight);
        tabBuilder.b(false);

        // One builder is reused for every tab. Each block resets the normal icon, selected icon
        // and text before a() creates the item, so any setting not reset here carries over from
        // the tab before.
        tabBuilder.e(androidx.core.content.a.d(this, R.mipmap.tab1_nor));
        tabBuilder.f(androidx.core.content.a.d(this, R.mipmap.tab1_sel));
        tabBuilder.h("首页");
        tabBuilder.b(false);
        tabBuilder.k(false);

        com.qmuiteam.qmui.widget.tab.a tabItem1 = tabBuilder.a(this);


        tabBuilder.e(androidx.core.content.a.d(this, R.mipmap.tab2_nor));
        tabBuilder.f(androidx.core.content.a.d(this, R.mipmap.tab2_sel));
        tabBuilder.h("书城寻书");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tabItem2 = tabBuilder.a(this);


        tabBuilder.e(androidx.core.content.a.d(this, R.mipmap.tab3_nor));
        tabBuilder.f(androidx.core.content.a.d(this, R.mipmap.tab3_sel));
        tabBuilder.h("封面DIY");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tabItem3 = tabBuilder.a(this);


        tabBuilder.e(androidx.core.content.a.d(this, R.mipmap.tab5_nor));
        tabBuilder.f(androidx.core.content.a.d(this, R.mipmap.tab5_sel));
        tabBuilder.h("我的");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tabItem4 = tabBuilder.a(this);


        tabSegment.p(tabItem1);
        tabSegment.p(tabItem2);
        tabSegment.p(tabItem3);
        tabSegment.p(tabItem4);

        tabSegment.A();
    }

    /**
     * Nothing is shown when ads are disabled. In mode 2 the shared AdManager is tied to this
     * activity and made inactive before the banner is requested.
     */
    private void initBanner() {
        if (AdConfig.adDisabled) return;
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.attachActivity(this);
            adManager.setActive(false);
        }
        showBanner(bannerView);
    }

    /**
     * Keeps the list it is given, not a copy. Position i maps straight to fragments.get(i), so
     * positions 0 to 3 are bookshelf, home, edit and setting.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
