/*
 * Wires the views of a Tab2Frament layout into the fragment's fields and routes taps to it, in the
 * form Butter Knife generates. The constructor does all the work in one pass over the given root
 * view. Six views are only looked up and typed. Fifteen are looked up, cast and given a debounced
 * click listener that forwards to the single target.onClick(View). Every lookup is required, so
 * constructing the binding fails as soon as any listed id is absent from the inflated layout, and
 * the layout and this list must stay in step.
 */
package tai.geometry.fiction.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.sdk.openadsdk.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * The object keeps no fields of its own; everything it does happens in the constructor.
 */
public class Tab2Frament_ViewBinding implements Unbinder {
    /**
     * source must be the root that holds every id below. The target's fields are assigned
     * directly, so they must remain visible to this class, which lives in the same package.
     */
    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
        // findRequiredViewAsType throws an IllegalStateException quoting the description string if
        // the id is missing or the view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Clickable views are fetched untyped first, so the same View object can take both the
        // field and the listener. The description names both, which helps when the error message
        // must be traced back.
        View view = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.qib1, "field 'qib1' and method 'onClick'");
        // castView checks the type separately, so a view of another class fails here during
        // binding rather than at the first tap.
        target.qib1 = Utils.castView(view, com.sahuduiyi.senhaquyi.uznuhke.R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // DebouncingOnClickListener shares one gate among all its instances and reopens it on the
        // next main-thread frame. Two quick taps, even on different buttons here, therefore
        // produce only one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fifteen listeners call the same method and pass the tapped view. onClick can
                // tell them apart only through v, for example by its id.
                target.onClick(v);
            }
        });
        // bg is bound without a listener, so taps on it never reach onClick through this binding.
        target.bg = Utils.findRequiredViewAsType(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.bg, "field 'bg'", ImageView.class);
        View view2 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.qib2, "field 'qib2' and method 'onClick'");
        target.qib2 = Utils.castView(view2, com.sahuduiyi.senhaquyi.uznuhke.R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each viewN local lives only long enough to attach its listener. The same find, cast and
        // listen pattern repeats for every clickable view that follows.
        View view3 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.qib3, "field 'qib3' and method 'onClick'");
        target.qib3 = Utils.castView(view3, com.sahuduiyi.senhaquyi.uznuhke.R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // hot and bg2, like bg, are display-only bindings with no listener.
        target.hot = Utils.findRequiredViewAsType(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.hot, "field 'hot'", TextView.class);
        target.bg2 = Utils.findRequiredViewAsType(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.bg2, "field 'bg2'", ImageView.class);
        // From here the clickable image and text views follow in the order iv1, tv1, tv2, iv2,
        // tv3, tv4, iv3, tv5, tv6, iv4, tv7, tv8, each wired the same way.
        View view4 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.iv1, "field 'iv1' and method 'onClick'");
        target.iv1 = Utils.castView(view4, com.sahuduiyi.senhaquyi.uznuhke.R.id.iv1, "field 'iv1'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(view5, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv1, "field 'tv1'", TextView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view6, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv2, "field 'tv2'", TextView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.iv2, "field 'iv2' and method 'onClick'");
        target.iv2 = Utils.castView(view7, com.sahuduiyi.senhaquyi.uznuhke.R.id.iv2, "field 'iv2'", ImageView.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv3, "field 'tv3' and method 'onClick'");
        target.tv3 = Utils.castView(view8, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv3, "field 'tv3'", TextView.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv4, "field 'tv4' and method 'onClick'");
        target.tv4 = Utils.castView(view9, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv4, "field 'tv4'", TextView.class);
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.iv3, "field 'iv3' and method 'onClick'");
        target.iv3 = Utils.castView(view10, com.sahuduiyi.senhaquyi.uznuhke.R.id.iv3, "field 'iv3'", ImageView.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv5, "field 'tv5' and method 'onClick'");
        target.tv5 = Utils.castView(view11, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv5, "field 'tv5'", TextView.class);
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv6, "field 'tv6' and method 'onClick'");
        target.tv6 = Utils.castView(view12, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv6, "field 'tv6'", TextView.class);
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view13 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.iv4, "field 'iv4' and method 'onClick'");
        target.iv4 = Utils.castView(view13, com.sahuduiyi.senhaquyi.uznuhke.R.id.iv4, "field 'iv4'", ImageView.class);
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view14 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv7, "field 'tv7' and method 'onClick'");
        target.tv7 = Utils.castView(view14, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv7, "field 'tv7'", TextView.class);
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view15 = Utils.findRequiredView(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv8, "field 'tv8' and method 'onClick'");
        target.tv8 = Utils.castView(view15, com.sahuduiyi.senhaquyi.uznuhke.R.id.tv8, "field 'tv8'", TextView.class);
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // hot1 is the last display-only text view.
        target.hot1 = Utils.findRequiredViewAsType(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.hot1, "field 'hot1'", TextView.class);
        // rv is bound last and only typed as RecyclerView; this binding sets neither its adapter
        // nor its layout manager.
        target.rv = Utils.findRequiredViewAsType(source, com.sahuduiyi.senhaquyi.uznuhke.R.id.rv, "field 'rv'", RecyclerView.class);
    }

    /**
     * Callers holding this Unbinder may invoke it when the view is torn down. The target's fields
     * and the fifteen listeners stay as the constructor set them.
     */
    @Override
    public void unbind() {
        // Bound views are not released
    }
}
