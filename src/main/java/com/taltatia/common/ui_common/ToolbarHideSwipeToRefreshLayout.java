/*
 * SwipeRefreshLayout that declines to intercept touches until allowSwipe(true) is called. While
 * swiping is off, child views receive every touch.
 */
package com.taltatia.common.ui_common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ToolbarHideSwipeToRefreshLayout extends SwipeRefreshLayout {

    /**
     * Starts false, so a new layout does not start a refresh gesture until enabled.
     */
    private boolean mAllowSwipe;

    public ToolbarHideSwipeToRefreshLayout(Context context) {
        super(context);
    }

    public ToolbarHideSwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch stream to the children; only when allowed does the
        // parent's pull-to-refresh logic see it.
        return !mAllowSwipe ? false : super.onInterceptTouchEvent(ev);
    }

    public void allowSwipe(boolean allow){
        this.mAllowSwipe = allow;
    }
}
