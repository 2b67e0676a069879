/*
 * Turns a plain view click into a RecyclerViewItemClickListener call. It uses the position and id
 * captured when this object was built, not values looked up at click time.
 */
package com.taltatia.common.ui_common;

import android.view.View;

public class RecyclerViewItemClickListenerAdapter implements View.OnClickListener {

    private int mPos;
    private long mId;
    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    private SimpleListAdapter mAdapter;

    public RecyclerViewItemClickListenerAdapter(RecyclerViewItemClickListener recyclerViewItemClickListener, SimpleListAdapter adapter, int pos, long id) {
        mRecyclerViewItemClickListener = recyclerViewItemClickListener;
        mAdapter = adapter;
        mPos = pos;
        mId = id;
    }

    @Override
    public void onClick(View v) {
        // Requires a non-null callback, since it is called directly.
        mRecyclerViewItemClickListener.onItemClick(mAdapter, v, mPos, mId);
    }
}
