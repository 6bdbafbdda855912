package tai.geometry.fiction;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class MainActivity_ViewBinding implements Unbinder {


    /**
     * Finds each view in source by its resource id. The quoted string names the target field, and
     * the class is the type it is cast to.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.viewPager = c.c(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        target.tabSegment = c.c(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }
}
