/*
 * Shows the category names from AssetHelper as text tabs. The tab at selectedIndex is drawn larger
 * and black, and the others smaller and grey.
 */
package tai.geometry.fiction.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.util.AssetHelper;

public class TypeTabAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at the first tab. The field is package-visible, and setting it directly skips the
     * redraw that setSelectedIndex does.
     */
    int selectedIndex = 0;

    public TypeTabAdapter() {
        super(R.layout.item_sjtype, AssetHelper.getCategoryNames());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView view = helper.getView(R.id.tv);
        helper.setText(R.id.tv, item);
        String color;
        if (getItemPosition(item) == selectedIndex) {
            // The one-argument setTextSize uses sp, so the selected tab is 18 sp and the others
            // are 16 sp.
            view.setTextSize(18);
            color ="#000000" ;
        } else {
            view.setTextSize(16);
            color = "#AAAAAA";
        }
        view.setTextColor(Color.parseColor(color));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Every row is redrawn because the previous index isn't kept. No bounds check is made on
        // the new index.
        notifyDataSetChanged();
    }
}
