/*
 * ViewPager for brochure pages that can stop intercepting touches, so a zoomed page keeps its own
 * gestures instead of the pager turning pages. It catches IllegalArgumentException and
 * IndexOutOfBoundsException thrown by the base class during touch handling, and
 * IndexOutOfBoundsException during scrolling. It logs and sends each of these instead of letting
 * it propagate.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taltatia.common.log.Hipster;

public class BrochureViewPager extends ViewPager {
    /**
     * Starts true, so a new pager swipes normally until setActive(false) is called for a zoomed
     * page.
     */
    private boolean pagerActive = true;

    public BrochureViewPager(Context context) {
        super(context);
    }

    public BrochureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An inactive pager never intercepts and leaves events to the child page; a caught
        // exception also falls through to false.
        if (pagerActive) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (
                    IllegalArgumentException |
                    IndexOutOfBoundsException ex) {
                Hipster.e(ex).send();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IndexOutOfBoundsException | IllegalArgumentException ex) {
            Hipster.e(ex).send();
        }

        // Returning false after an exception reports the event as not handled.
        return false;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        try {
            // Only IndexOutOfBoundsException is caught here; any other exception still propagates.
            super.onPageScrolled(position, offset, offsetPixels);
        } catch (IndexOutOfBoundsException ex) {
            Hipster.e(ex).send();
        }
    }

    public void setActive(boolean isActive) {
        // pagerActive == false --> image zoomed
        Hipster.d("isActive: %b (false if zoomed, true if not) ", isActive);
        pagerActive = isActive;
    }
}
