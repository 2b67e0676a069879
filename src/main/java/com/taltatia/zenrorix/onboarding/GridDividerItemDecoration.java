/*
 * Reserves a divider-sized gap to the right of and below each cell in getItemOffsets, then paints
 * the dividers into those gaps in onDraw. Both passes use the same last-row and last-column tests,
 * so the painted lines always match the reserved space.
 */
package com.taltatia.zenrorix.onboarding;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of a grid: the horizontal divider below every row but the last, the
 * vertical divider right of every column but the last. Each divider takes its intrinsic size.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable horizontalDivider;
    private final Drawable verticalDivider;
    private final int numColumns;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int numColumns) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.numColumns = numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // Right and bottom offsets only, so each divider sits in the gap that onDraw paints
        // starting at the child's right or bottom edge.
        outRect.set(0, 0,
                isLastColumn(position) ? 0 : verticalDivider.getIntrinsicWidth(),
                isLastRow(position, itemCount) ? 0 : horizontalDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children with no adapter position have no row or column, so no divider is drawn for
            // them.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (!isLastRow(position, itemCount)) {
                int top = child.getBottom();
                horizontalDivider.setBounds(child.getLeft(), top, child.getRight(), top + horizontalDivider.getIntrinsicHeight());
                horizontalDivider.draw(canvas);
            }
            if (!isLastColumn(position)) {
                int left = child.getRight();
                verticalDivider.setBounds(left, child.getTop(), left + verticalDivider.getIntrinsicWidth(), child.getBottom());
                verticalDivider.draw(canvas);
            }
        }
    }

    private boolean isLastColumn(int position) {
        // With numColumns 3, positions 2, 5 and 8 give remainder 2 and count as the last column.
        return position % numColumns == numColumns - 1;
    }

    private boolean isLastRow(int position, int itemCount) {
        // Rows is itemCount divided by numColumns, rounded up: 7 items in 3 columns give (7 + 2) /
        // 3 = 3 rows. Only row index 2 (position 6) is the last row. Positions 4 and 5 still get a
        // bottom divider although no cell lies below them.
        int rows = (itemCount + numColumns - 1) / numColumns;
        return position / numColumns == rows - 1;
    }
}
