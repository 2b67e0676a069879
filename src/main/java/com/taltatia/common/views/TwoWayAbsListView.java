/*
 * Overrides the ViewGroup layout-param hooks so every child carries this class's own LayoutParams.
 * Defaults are created with a fixed size policy and foreign params are converted. A type check
 * makes ViewGroup run that conversion whenever a child arrives with other params.
 */
package com.taltatia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Base of adapter views that scroll either vertically or horizontally. Its cells carry
 * {@link LayoutParams}.
 */
public abstract class TwoWayAbsListView extends AdapterView<ListAdapter> {

    public TwoWayAbsListView(Context context) {
        super(context);
    }

    public TwoWayAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the width and wrap their height.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The source constructor copies width and height only, so margins or other subclass fields
        // are lost.
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes ViewGroup replace them through
        // generateLayoutParams when a child is added.
        return p instanceof LayoutParams;
    }

    /**
     * Layout parameters of a cell of a TwoWayAbsListView.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            // Reads layout_width and layout_height from the XML attributes.
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
