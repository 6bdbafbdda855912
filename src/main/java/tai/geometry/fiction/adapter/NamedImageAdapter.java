/*
 * Binds each SjModel to a row with a picture that Glide loads from its imagepath, plus its name as
 * text.
 */
package tai.geometry.fiction.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.entity.SjModel;

public class NamedImageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SjModel, BaseViewHolder> {

    public NamedImageAdapter() {
        super(R.layout.item_sjsj);
    }

    @Override
    protected void convert(BaseViewHolder helper, SjModel item) {
        // The launcher icon stands in while the image loads, and ic_qs replaces it if the load
        // fails.
        com.bumptech.glide.Glide.with(getContext())
                .load(item.imagepath)
                .placeholder(R.mipmap.launcher_icon)
                .error(R.mipmap.ic_qs)
                .into((ImageView) helper.getView(R.id.iv));

        helper.setText(R.id.tv1, item.name);

    }
}
