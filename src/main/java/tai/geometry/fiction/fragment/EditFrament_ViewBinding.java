/*
 * Fills the five view fields of an EditFrament from its inflated layout, looking each one up by id
 * and checking its type, and wires no click handlers.
 */
package tai.geometry.fiction.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class EditFrament_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is absent from the view tree or the view has another type, so a
     * layout change that drops or retypes one of these views fails here at bind time.
     */
    public EditFrament_ViewBinding(EditFrament editFrament, View view) {
        editFrament.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        editFrament.qibDiy = Utils.findRequiredViewAsType(view, R.id.qib_diy, "field 'qibDiy'", QMUIAlphaImageButton.class);
        editFrament.tabList = Utils.findRequiredViewAsType(view, R.id.tabList, "field 'tabList'", RecyclerView.class);
        editFrament.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        editFrament.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released
    }
}
