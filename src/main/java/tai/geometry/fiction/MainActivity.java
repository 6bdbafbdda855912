/*
 * Main screen with a bottom tab bar over a pager of four fragments. initViews runs three steps in
 * order: initTabs builds the four tab items, initFragments creates the fragments and links the
 * pager to the tab segment, and initBanner shows a banner unless ads are disabled. Tabs and pages
 * are matched only by position, so the first tab opens BookshelfFragment, the second HomeFrament,
 * and so on. Adding or reordering entries in one list without the other makes a tab open the wrong
 * page.
 */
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

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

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

public class MainActivity extends BaseActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Pages in tab order; the fragment at index i is shown when tab i is selected.
     */
    private ArrayList<BaseFragment> fragments;
    private HashMap<String, Integer> tabsFragmentIndexArr = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Applies a fade transition as the screen opens.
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
        // The adapter is created from the activity's support fragment manager, so the pages live
        // as long as this activity.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(fragmentAdapter);
        // Swiping is off, so the page changes only when a tab in the segment is tapped.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs that initTabs already added instead of building tabs from
        // adapter page titles, which is why initTabs must run before this.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        // A scale of 1 keeps a selected icon the same size as an unselected one.
        tabBuilder.setSelectedIconScale(1f);
        // Both sizes come from the same call with the same argument, so the tab text keeps one
        // size whether selected or not.
        int tabWidth = QMUIDisplayHelper.sp2px(this, 11);
        int tabHeight = QMUIDisplayHelper.sp2px(this, 11);
        tabBuilder.setTextSize(tabWidth, tabHeight);
        // Icon tinting is off, so the separate normal and selected drawables set for each tab
        // supply the colours.
        tabBuilder.setDynamicChangeIconColor(false);

        // One builder is reused for every tab. Each block resets the normal icon, selected icon
        // and text before build() creates the item, so any setting not reset here carries over from
        // the tab before.
        tabBuilder.setNormalDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);

        com.qmuiteam.qmui.widget.tab.QMUITab tabItem1 = tabBuilder.build(this);


        tabBuilder.setNormalDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("书城寻书");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tabItem2 = tabBuilder.build(this);


        tabBuilder.setNormalDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("封面DIY");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tabItem3 = tabBuilder.build(this);


        tabBuilder.setNormalDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        tabBuilder.setSelectedDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tabItem4 = tabBuilder.build(this);


        // The order of addTab calls sets tab indexes 0 to 3, and these must line up with the order
        // of fragments in initFragments.
        tabSegment.addTab(tabItem1);
        tabSegment.addTab(tabItem2);
        tabSegment.addTab(tabItem3);
        tabSegment.addTab(tabItem4);

        // Refreshes the segment so the four tabs just added are laid out and drawn.
        tabSegment.notifyDataChanged();
    }

    private void initBanner() {
        // When ads are disabled, the method returns before any ad object is touched.
        if (AdConfig.adDisabled) return;
        // For ad mode 2, the shared AdManager is bound to this activity and marked inactive before
        // the banner is requested. Other modes go straight to showBanner.
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.attachActivity(this);
            adManager.setActive(false);
        }
        showBanner(bannerView);
    }

    /**
     * Serves the prebuilt fragment list: getItem hands back the same instance for a position each
     * time instead of creating a new one, and getCount follows the list size.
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
