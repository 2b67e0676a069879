/*
 * Stand-in for the app's fork of the SlidingUpPanel library under its newer package name (no release has
 * the members the app calls). The app hands these panels to controllers written for the legacy class and
 * sets legacy listeners on them, so this one is the legacy layout under the newer name.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike the library's own class in this package, which extends ViewGroup, this one is a legacy
 * layout.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguplegacy.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
