/*
 * Displays a row of drawable resources, one image per Integer id, and can add right-hand spacing
 * between items through a RecyclerView item decoration.
 */
package tai.geometry.fiction.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.List;

public class IndicatorAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Integer, BaseViewHolder> {

    public IndicatorAdapter(List<Integer> data) {
        super(R.layout.item_ps, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.qib_item, item);
    }

    /**
     * 除最后一项外，给每项右侧加上间距
     */
    public void setItemSpacing(int spacing) {
        // The spacing argument is in dp and is converted to pixels once, when this method is
        // called.
        final int pxSpacing = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), spacing);
        // Each call adds another decoration, and RecyclerView sums the offsets of all decorations,
        // so calling this twice doubles the gap.
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With 4 items, positions 0 to 2 get the right offset and position 3 gets none.
                // The count is read at layout time, so appended items change which item is last.
                if (parent.getChildAdapterPosition(view) != getItemCount() - 1) {
                    outRect.right = pxSpacing;
                }
            }
        });
    }


}
