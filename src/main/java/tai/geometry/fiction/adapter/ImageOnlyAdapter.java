/*
 * Shows each XsModel as a bare image, with no text, loaded by Glide from its image field.
 */
package tai.geometry.fiction.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.entity.XsModel;

public class ImageOnlyAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<XsModel, BaseViewHolder> {


    public ImageOnlyAdapter() {
        super(R.layout.sj_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, XsModel item) {

        // The ic_empty placeholder shows while the load runs, and ic_qs replaces it if the load
        // fails. The request is bound to the adapter's context.
        com.bumptech.glide.Glide.with(getContext())
                .load(item.image)
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_qs)
                .into((ImageView) helper.getView(R.id.iv));

    }
}
