/*
 * Binds HomeFrament's view fields to its inflated layout and routes clicks on type1, type2, type3
 * and qib2 to its single onClick method, which tells them apart by view id. Each lookup throws if
 * the id is missing or the view has another type, so every view listed here must exist in the
 * layout.
 */
package tai.geometry.fiction.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class HomeFrament_ViewBinding implements Unbinder {
    public HomeFrament_ViewBinding(HomeFrament homeFrament, View view) {
        // Clickable views are found once as a plain View and then cast for the field, so the typed
        // field and the listener share the same instance.
        View type1View = Utils.findRequiredView(view, R.id.type1, "field 'type1' and method 'onClick'");
        homeFrament.type1 = Utils.castView(type1View, R.id.type1, "field 'type1'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run onClick, and with it showAd, twice.
        type1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFrament.onClick(view);
            }
        });
        View type2View = Utils.findRequiredView(view, R.id.type2, "field 'type2' and method 'onClick'");
        homeFrament.type2 = Utils.castView(type2View, R.id.type2, "field 'type2'", TextView.class);
        type2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFrament.onClick(view);
            }
        });
        View type3View = Utils.findRequiredView(view, R.id.type3, "field 'type3' and method 'onClick'");
        homeFrament.type3 = Utils.castView(type3View, R.id.type3, "field 'type3'", TextView.class);
        type3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFrament.onClick(view);
            }
        });
        // These views are display-only and get no listener.
        homeFrament.iv1 = Utils.findRequiredViewAsType(view, R.id.iv1, "field 'iv1'", QMUIRadiusImageView2.class);
        homeFrament.tv1 = Utils.findRequiredViewAsType(view, R.id.tv1, "field 'tv1'", TextView.class);
        homeFrament.tv2 = Utils.findRequiredViewAsType(view, R.id.tv2, "field 'tv2'", TextView.class);
        homeFrament.tv3 = Utils.findRequiredViewAsType(view, R.id.tv3, "field 'tv3'", TextView.class);
        View qib2View = Utils.findRequiredView(view, R.id.qib2, "field 'qib2' and method 'onClick'");
        homeFrament.qib2 = Utils.castView(qib2View, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        qib2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFrament.onClick(view);
            }
        });
        homeFrament.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        homeFrament.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        homeFrament.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
    }

    /**
     * Fields stay assigned after unbind, so the fragment keeps its references to the views.
     */
    @Override
    public void unbind() {
        // Bound views are not released
    }
}
