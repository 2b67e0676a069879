/*
 * Stand-in for the AppNexus SDK (not on Maven Central): serves no ads.
 */
package com.appnexus.opensdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** A banner slot; it asks for an ad of the size that its layout gives it. */
public class BannerAdView extends AdView {

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The requested ad width in pixels: the layout's fixed width, else 0 (any width). */
    public int getAdWidth() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.width > 0 ? params.width : 0;
    }

    /** The requested ad height in pixels: the layout's fixed height, else 0 (any height). */
    public int getAdHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.height > 0 ? params.height : 0;
    }
}
