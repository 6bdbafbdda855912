/*
 * Shows one image per item, where each String item is itself the source that Glide loads.
 */
package tai.geometry.fiction.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class ImageTypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {


    public ImageTypeAdapter() {
        super(R.layout.item_types);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only a placeholder is set here, with no error drawable. The target view is looked up
        // with findView rather than getView.
        com.bumptech.glide.Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
