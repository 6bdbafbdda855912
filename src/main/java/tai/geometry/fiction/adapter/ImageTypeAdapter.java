package tai.geometry.fiction.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

public class ImageTypeAdapter extends g.a.a.a.a.a<String, BaseViewHolder> {


    public ImageTypeAdapter() {
        super(R.layout.item_types);
    }


    @Override
    protected void i(BaseViewHolder helper, String item) {
        // Each item string is used directly as the image source. The row has no text.
        com.bumptech.glide.Glide.with(p())
                .load(item)
                .Q(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
