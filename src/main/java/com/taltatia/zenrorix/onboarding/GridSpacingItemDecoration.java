/*
 * Computes per-cell offsets so that every column ends up the same width and every gap between
 * cells equals spacing. The column is taken from the adapter position minus the header count, and
 * each cell's left and right shares are split by that column.
 */
package com.taltatia.zenrorix.onboarding;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid. The first headerCount items (full-width headers) get
 * no spacing, and the grid's columns are counted from the item after them. With includeEdge the
 * outer border gets the same spacing as the gaps.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header positions become negative here and get zero offsets.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;

        if (includeEdge) {
            // With spacing 12 and spanCount 3, columns 0, 1 and 2 get left/right of 12/4, 8/8 and
            // 4/12. Each inner gap is 4 + 8 = 12, and the outer edges are 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // With edges included, only the first row gets top spacing; every row gets bottom
            // spacing.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spacing 12 and spanCount 3, columns 0, 1 and 2 get left/right of 0/8, 4/4 and
            // 8/0. Gaps are 12 and the outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges, every row but the first gets top spacing, which gives the gap between
            // rows.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
