/*
 * Touch moves store their X in a field, and each scroll change reports the new and old vertical
 * offsets with that stored X. Scroll changes come from drags, flings and code alike, so the X may
 * be from an earlier gesture. Only one callback is held at a time.
 */
package com.taltatia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll position to {@link Callbacks}, together
 * with the X of the last touch move.
 */
public class ObservableScrollView extends ScrollView {

    public interface Callbacks {
        void onScrollChanged(int scrollY, int oldScrollY, float touchX);
    }

    private Callbacks mCallbacks;
    /**
     * Last X of a move in view coordinates; it stays 0 until the first move and keeps its value
     * during flings and code-driven scrolls.
     */
    private float mLastXTouch;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only moves update the X; downs and ups leave the previous value.
            mLastXTouch = ev.getX();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call keeps ScrollView's own scroll handling before the callback runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            // Only the vertical offsets go out; the horizontal l and oldl are dropped.
            mCallbacks.onScrollChanged(t, oldt, mLastXTouch);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        // Widens the protected method to public with the same result, so outside code can read the
        // total scrollable height.
        return super.computeVerticalScrollRange();
    }

    public void setCallbacks(Callbacks listener) {
        // A second call replaces the listener, and null stops the reports.
        mCallbacks = listener;
    }
}
