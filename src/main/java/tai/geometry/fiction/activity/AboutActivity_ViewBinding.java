/*
 * Fills AboutActivity's top bar and version fields from the inflated view. Each lookup is required
 * and checked against the expected class, so a missing or mismatched view fails during binding.
 */
package tai.geometry.fiction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class AboutActivity_ViewBinding implements Unbinder {



    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);

    }

    @Override
    public void unbind() {
        // Bound views are not released
    }
}
