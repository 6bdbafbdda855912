/*
 * Lists every filter in FilterTypes.ALL with its thumbnail and name, and marks the selected one by
 * swapping the background of its frame. The selection logic comes from SingleChoiceAdapter, and
 * the first filter starts selected.
 */
package tai.geometry.fiction.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;
import com.zero.magicshow.core.filter.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.FilterTypes;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.Arrays;

public class FilterAdapter extends SingleChoiceAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter() {
        // Arrays.asList returns a fixed-size list backed by the array, so adding or removing items
        // in that list throws UnsupportedOperationException.
        super(R.layout.item_filter1, Arrays.asList(FilterTypes.ALL));
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.iv_item, FilterTypeHelper.filterTypeToThumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.filterTypeToName(item));
        int  resBg;
        if (getItemPosition(item) == selectedPosition) {
            resBg = R.mipmap.ic_filter_item_bg1;
        } else {
            resBg = R.mipmap.ic_filter_item_bg;
        }
        helper.setBackgroundResource(R.id.fl_item, resBg);
    }
}
