/*
 * A ListView that estimates its scroll offset from the first row's height. It reports over-scrolls
 * at the top of the list to callbacks, together with the last horizontal touch, and sizes its
 * scrollbar with the same estimate.
 */
package de.zenrorix.android.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Custom ListView that allows you to respond to onScroll events.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ObservableListView extends ListView {

    private ObservableScrollView.Callbacks mCallbacks;
    /**
     * The X of the latest move event, handed to the callbacks.
     */
    private float mLastXTouch;

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mCallbacks != null) {
            // This reports only while the estimated offset is 0, with the first row flush at the
            // top, and passes scrollY as both positions.
            if (getScrollYHacked() == 0) {
                mCallbacks.onScrollChanged(scrollY, scrollY, mLastXTouch);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	boolean onTouchEvent = false;
    	try{
    		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                mLastXTouch = ev.getX();
            }
    		// If the parent throws NullPointerException or IllegalArgumentException, the event is
    		// dropped and false is returned.
    		onTouchEvent = super.onTouchEvent(ev);
    	}catch(NullPointerException e){
    		//do nothing
    	}catch(IllegalArgumentException e){
    		//do nothing
    	}

        return onTouchEvent;
    }

    @Override
    public int computeVerticalScrollRange() {
        int count = getCount();
        int childCount = getChildCount();

        if (childCount > 0) {
            // Assumes every row is as tall as the first, so 50 rows of 120 px give 6000.
            int oneChildrenHeight = getChildAt(0).getMeasuredHeight();
            return count * oneChildrenHeight;

        }


        return 0;
    }

    public int getScrollYHacked() {
        int scrollY = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Uses the same equal-height estimate: first visible position 3, height 100 and top
            // -40 give 40 + 300 = 340.
            scrollY = -child.getTop() + getFirstVisiblePosition() * child.getHeight();
        }
        return scrollY;
    }

    public void setCallbacks(ObservableScrollView.Callbacks listener) {
        mCallbacks = listener;
    }

}
