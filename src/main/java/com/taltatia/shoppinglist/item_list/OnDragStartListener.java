package com.taltatia.shoppinglist.item_list;

import android.support.v7.widget.RecyclerView;

/**
 * The fragment implements this and passes the holder to its ItemTouchHelper to start a drag.
 */
public interface OnDragStartListener {
    /** Drag from the specified {@link RecyclerView.ViewHolder} started. */
    void onDragStart(RecyclerView.ViewHolder viewHolder);
}
