/*
 * A ListView that estimates its scroll offset as if every row had the first visible row's height.
 * It reports over-scrolls at the top to ObservableScrollView callbacks, together with the last
 * horizontal touch position.
 */
package com.taltatia.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

@TargetApi(14)
public class ObservableListView extends ListView {

    private ObservableScrollView.Callbacks mCallbacks;
    private float mLastXTouch;

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int computeVerticalScrollRange() {
        // The range is the item count times the first child's height, so 50 items of 120px give
        // 6000; with no children it is 0.
        int range = 0;
        if (getChildCount() > 0) {
            int oneChildrenHeight = getChildAt(0).getMeasuredHeight();
            range = getCount() * oneChildrenHeight;
        }
        return range;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                mLastXTouch = ev.getX();
            }
            return super.onTouchEvent(ev);
        } catch (NullPointerException | IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mCallbacks != null) {
            // This fires only when the estimate is at the top, and scrollY is passed as both
            // values.
            if (getScrollYHacked() == 0) {
                mCallbacks.onScrollChanged(scrollY, scrollY, mLastXTouch);
            }
        }
    }

    public int getScrollYHacked() {
        int height = 0;

        // Estimate the scrolled pixels from the first visible child, assuming every row has its height.
        if (getChildCount() > 0) {
            final View c = getChildAt(0);
            // For example, first visible position 3, rows 100px high and a top at -40 give 40 +
            // 300 = 340.
            height = -c.getTop() + getFirstVisiblePosition() * c.getHeight();
        }

        return height;
    }

    public void setCallbacks(ObservableScrollView.Callbacks listener) {
        mCallbacks = listener;
    }

}
