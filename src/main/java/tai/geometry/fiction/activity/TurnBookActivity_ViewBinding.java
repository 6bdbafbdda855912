/*
 * Assigns TurnBookActivity's top bar and reader view from the inflated layout by id, checking that
 * each view exists and has the expected type.
 */
package tai.geometry.fiction.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class TurnBookActivity_ViewBinding implements Unbinder {
    /**
     * TurnBookActivity's initViews relies on both fields, so this must run before it.
     */
    public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.nurReaderView = Utils.findRequiredViewAsType(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released
    }
}
