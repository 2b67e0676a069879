/*
 * Connects RecyclerView's ItemTouchHelper to the item list. It allows only vertical drags and
 * forwards every move to the presenter, whose answer decides whether the move is taken.
 */
package com.taltatia.shoppinglist.item_list;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets rows be dragged up and down. Drags start only from a row's handle (through
 * OnDragStartListener), never by long press, and rows cannot be swiped away. Each step of a drag
 * is handed to the presenter, which refuses moves between checked and unchecked items.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ShoppinglistItemList.Presenter mPresenter;

    public ItemTouchCallback(ShoppinglistItemList.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The second argument, 0, means no swipe directions are allowed.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move happened, so the drag continues from the
        // target position. Returning false leaves the row where it was.
        return mPresenter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // swiping is disabled
    }
}
