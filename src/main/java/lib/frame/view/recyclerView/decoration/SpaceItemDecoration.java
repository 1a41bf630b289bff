/*
 * Gives each item offsets so that the gaps between cells come out equal. A cell's column is its
 * adapter position modulo the grid's span count, which is 1 for non-grid managers. The gap across
 * a line is split between neighbouring cells by column, and the gap along the line goes before or
 * after each cell.
 */
package lib.frame.view.recyclerView.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the rows (and, in a grid, the columns) of a list laid out along orientation
 * (RecyclerView.VERTICAL or HORIZONTAL); with includeEdge the outer edges get the gap too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration(int orientation, int space, boolean includeEdge) {
        this.orientation = orientation;
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // Treats every item as taking one span; position 5 in a 3-column grid is column 2.
        int column = position % spans;
        int lineStart;
        int lineEnd;
        int before;
        int after = 0;
        if (includeEdge) {
            // With edges, space 30 and 3 columns, column 0 gets 30 before and 10 after, column 1
            // gets 20 and 20, and column 2 gets 10 and 30, so every gap sums to 30.
            lineStart = space - column * space / spans;
            lineEnd = (column + 1) * space / spans;
            before = position < spans ? space : 0;
            after = space;
        } else {
            // Without edges the outer columns touch the border: space 30 and 3 columns give 0/20,
            // 10/10 and 20/0.
            lineStart = column * space / spans;
            lineEnd = space - (column + 1) * space / spans;
            before = position >= spans ? space : 0;
        }
        // In a horizontal list the across-line offsets go on top and bottom, and the before/after
        // offsets go on left and right.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(lineStart, before, lineEnd, after);
        } else {
            outRect.set(before, lineStart, after, lineEnd);
        }
    }
}
