/*
 * Lists typefaces, with each row's text drawn in its own typeface. The selected row gets the _t
 * background with black text, and the others get the plain background with white text.
 */
package tai.geometry.fiction.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class TypefaceAdapter extends SingleChoiceAdapter<Typeface, BaseViewHolder> {

    public TypefaceAdapter() {
        // No data is passed here, so rows appear only once a list is set. selectedPosition stays
        // at its default of 0, the first typeface.
        super(R.layout.item_typeface);
    }

    @Override
    protected void convert(BaseViewHolder helper, Typeface item) {
        TextView view = helper.getView(R.id.tv_item);
        view.setTypeface(item);
        int selectedBgRes;
        int selectedTxtColor;
        if (getItemPosition(item) == selectedPosition) {
            selectedBgRes = R.mipmap.ic_txt_typeface_item_t;
            selectedTxtColor = Color.BLACK;
        } else {
            selectedBgRes = R.mipmap.ic_txt_typeface_item;
            selectedTxtColor = Color.WHITE;
        }
        view.setBackgroundResource(selectedBgRes);
        view.setTextColor(selectedTxtColor);
    }
}
