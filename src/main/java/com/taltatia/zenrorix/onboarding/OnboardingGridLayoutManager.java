/*
 * A grid layout manager whose smoothScrollToPosition uses a linear scroller with a very low speed.
 * Scrolling to a far position therefore takes a long time.
 */
package com.taltatia.zenrorix.onboarding;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Grid for the brochures behind the onboarding pages: a smooth scroll moves slowly, so the
 * background drifts by itself.
 */
public class OnboardingGridLayoutManager extends GridLayoutManager {

    /** Milliseconds per inch of scrolling; the default smooth scroll takes 25. */
    private static final float MILLISECONDS_PER_INCH = 20000f;

    public OnboardingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is the milliseconds per inch divided by the screen's dpi. At 480
                // dpi that is 20000 / 480 ≈ 41.7 ms per pixel.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        // The scroller replaces the default one for every smooth scroll started through this
        // manager.
        startSmoothScroll(scroller);
    }
}
