/*
 * Sets each RecyclerView grid cell's offsets so the horizontal gap is split between neighbouring
 * columns, and adds a top gap to every row after the first.
 */
package tai.geometry.fiction.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int topSpacing;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // Integer division shares out the gap. With 4 columns and spacing 10, columns 0 to 3 get
        // left 0, 2, 5, 7 and right 8, 5, 3, 0, so each inner gap sums to 10 and the outer edges
        // get none.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (position >= spanCount) {
            outRect.top = topSpacing; // item top
        }
    }
}
