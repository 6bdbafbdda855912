package tai.geometry.fiction.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.Arrays;

public class FilterAdapter extends SingleChoiceAdapter<g.f.a.k.b.c.b, BaseViewHolder> {

    public FilterAdapter() {
        // Arrays.asList gives a fixed-size list, so items cannot be added or removed through it.
        super(R.layout.item_filter1, Arrays.asList(g.f.a.j.b.a.a));
        // The first filter starts selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, g.f.a.k.b.c.b item) {
        helper.setImageResource(R.id.iv_item, g.f.a.j.b.b.b(item));
        helper.setText(R.id.tv_item, g.f.a.j.b.b.a(item));
        int  resBg;
        // The selected row gets the bg1 background and every other row gets the plain one.
        if (getItemPosition(item) == selectedPosition) {
            resBg = R.mipmap.ic_filter_item_bg1;
        } else {
            resBg = R.mipmap.ic_filter_item_bg;
        }
        helper.setBackgroundResource(R.id.fl_item, resBg);
    }
}
