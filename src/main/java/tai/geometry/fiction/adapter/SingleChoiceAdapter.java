/*
 * Base for adapters where one row at a time is selected. It holds the selected index, exposes it
 * as a position or an item, and on a change redraws only the old and new rows; subclasses compare
 * against selectedPosition in convert to style each row.
 */
package tai.geometry.fiction.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SingleChoiceAdapter<T, VH extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, VH> {

    /**
     * Defaults to 0 unless a subclass sets it. It is not adjusted when data is added or removed.
     */
    protected int selectedPosition;

    public SingleChoiceAdapter(int resId) {
        super(resId);
    }

    public SingleChoiceAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public T getSelectedItem() {
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) {
            return null;
        }
        return getItem(selectedPosition);
    }

    /**
     * 选中指定位置，位置未变或超出末项时返回 false
     */
    public boolean setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return false;
        }
        // Only the upper bound is checked. A negative value, such as the -1 that getItemPosition
        // gives for an absent item, passes this check and leaves no row selected.
        if (position > getItemCount() - 1) {
            return false;
        }
        int oldPos = selectedPosition;
        selectedPosition = position;
        // Rebinding both rows gives the old one its unselected look and the new one its selected
        // look without a full refresh.
        notifyItemChanged(oldPos);
        notifyItemChanged(selectedPosition);
        return true;
    }

    public boolean setSelectedItem(T item) {
        return setSelectedPosition(getItemPosition(item));
    }

}
