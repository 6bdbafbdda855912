/*
 * Binds each XsModel to a search result row: a cover loaded by Glide from image, the name in tv1
 * and the type in tv2.
 */
package tai.geometry.fiction.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.entity.XsModel;

public class SearchResultAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<XsModel, BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsModel item) {

        // The launcher icon shows while loading, and ic_qs shows if the load fails.
        com.bumptech.glide.Glide.with(getContext())
                .load(item.image)
                .placeholder(R.mipmap.launcher_icon)
                .error(R.mipmap.ic_qs)
                .into((ImageView) helper.getView(R.id.iv));

        helper.setText(R.id.tv1, item.name);
        helper.setText(R.id.tv2, item.type);

    }
}
