/*
 * Binds MainActivity's pager, tab segment and banner container by id. Each lookup is required and
 * type-checked, so a layout that lacks one of these ids fails at bind time instead of leaving a
 * null field for initViews to use.
 */
package tai.geometry.fiction;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class MainActivity_ViewBinding implements Unbinder {


    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released
    }
}
