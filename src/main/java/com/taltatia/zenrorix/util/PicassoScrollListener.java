package com.taltatia.zenrorix.util;

import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.Picasso;

/**
 * to pause or resume picasso based on the scroll state of a recycler view.
 */
public class PicassoScrollListener extends RecyclerView.OnScrollListener {
    /**
     * the tag used by picasso so it can detect requests from this listener.
     */
    public static final Object SCROLL_TAG = new Object();

    private final Picasso picasso;

    public PicassoScrollListener(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only an idle list resumes loads tagged SCROLL_TAG; dragging and settling both pause
        // them.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            picasso.resumeTag(SCROLL_TAG);
        } else {
            picasso.pauseTag(SCROLL_TAG);
        }
    }
}
