/*
 * Binds each DocumentModel to a file row that shows the same text-file icon for every entry and
 * the model's title beside it.
 */
package tai.geometry.fiction.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.entity.DocumentModel;

public class DocumentAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DocumentModel, BaseViewHolder> {

    public DocumentAdapter() {
        // No data list is passed, so rows appear only once data is set on the adapter.
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentModel item) {
        helper.setImageResource(R.id.img, R.mipmap.cell_txt);
        helper.setText(R.id.title, item.getTitle());
    }
}
