package tai.geometry.fiction.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.entity.XsModel;

public class ImageOnlyAdapter extends g.a.a.a.a.a<XsModel, BaseViewHolder> {


    public ImageOnlyAdapter() {
        super(R.layout.sj_item);
    }


    @Override
    protected void i(BaseViewHolder helper, XsModel item) {

        // Only the image is bound, with ic_empty where the other XsModel adapters use
        // launcher_icon.
        com.bumptech.glide.Glide.with(p())
                .load(item.image)
                .Q(R.mipmap.ic_empty)
                .g(R.mipmap.ic_qs)
                .into((ImageView) helper.getView(R.id.iv));

    }
}
