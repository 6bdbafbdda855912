/*
 * Renders a list of strings as single-choice rows. Each row shows its text, and the row at
 * selectedPosition gets the selected state on its title and a checked icon.
 */
package tai.geometry.fiction.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.List;

public class ChoiceAdapter extends SingleChoiceAdapter<String, BaseViewHolder> {

    public ChoiceAdapter(List<String> data) {
        super(R.layout.item_choice, data);
        // Starts with row 0 selected. With an empty list, getSelectedItem returns null.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        int iconRes;
        if (selectedPosition == getItemPosition(item)) {
            helper.getView(R.id.title).setSelected(true);
            iconRes = R.mipmap.b_icon_check;
        } else {
            helper.getView(R.id.title).setSelected(false);
            iconRes = R.mipmap.b_icon_uncheck;
        }
        helper.setBackgroundResource(R.id.check, iconRes);
    }
}
