/*
 * Binds SettingFragment's three view fields from its layout and sends clicks on the notice icon
 * and on the feedback, policy and privacy rows to its viewClick method, which dispatches by view
 * id. A missing id or a wrong view type makes the constructor throw.
 */
package tai.geometry.fiction.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(SettingFragment settingFragment, View view) {
        settingFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The notice icon is both a field and a click source, so it is found once and then cast,
        // and both uses share one instance.
        View noticeView = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        settingFragment.qib_user_notice = Utils.castView(noticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
        settingFragment.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
        // These three rows get only a click listener and no field; their ids must still match the
        // cases in viewClick, or their taps fall through to its default branch.
        Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Bound views are not released
    }
}
