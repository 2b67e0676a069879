package com.taltatia.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.taltatia.common.R;

/**
 * Static helpers that read toolbar-related dimensions from the theme and apply them as offsets to
 * views; all results are in pixels.
 */
public class UIUtils {

    /**
     * Single-entry attribute array, so the dimension is read at index 0 of the obtained
     * TypedArray.
     */
    private static final int[] RES_IDS_ACTION_BAR_SIZE = {
            R.attr.actionBarSize
    };

    /**
     * Retreive the action bar size in pixel for the given context, taking the current style of this
     * context theme.
     *
     * @param context The current context to resolve the action bar size.
     * @return The action bar size in pixel.
     */
    public static int calculateActionBarSize(Context context) {
        // Stays 0 when the context, theme or styled attributes are missing, so callers get no
        // offset instead of an exception.
        int result = 0;
        if (context != null) {
            Resources.Theme curTheme = context.getTheme();
            if (curTheme != null) {
                TypedArray att = curTheme.obtainStyledAttributes(RES_IDS_ACTION_BAR_SIZE);
                if (att != null) {
                    // Falls back to 0 if the theme does not define actionBarSize.
                    float size = att.getDimension(0, 0);
                    // The TypedArray must be recycled after reading; the value is copied out first
                    // so it is not read after recycling.
                    att.recycle();
                    // Truncates the fractional pixel value, e.g. 56.7f becomes 56.
                    result = (int) size;
                }
            }
        }
        return result;
    }

    /**
     * Calculate the action bar size plus a commonly used view padding between the
     * toolbar and the view ({@link R.dimen#viewPadding}).
     *
     * @param context The current context to calculate the action bar size offset.
     * @return The amount of pixels of the offset.
     */
    public static int calculateToolbarActionbarOffset(final Context context) {
        // Unlike calculateActionBarSize, this dereferences the context directly, so a null context
        // throws here.
        return calculateActionBarSize(context) + context.getResources()
                .getDimensionPixelOffset(R.dimen.viewPadding);
    }

    /**
     * Adjust the swipe to refresh to respect the according offset of the toolbar.
     *
     * @param context           The current context to adjust the offset of the toolbar..
     * @param swipeRefreshLayout The swipe to refresh layout to adjust.
     */
    public static void adjustSwipeToRefreshOffset(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        // Both progress positions are shifted by the same action bar height so the spinner starts
        // and ends below the toolbar.
        int actionBarClearance = calculateActionBarSize(context);
        int progressBarStartMargin = context.getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_start_margin);
        int progressBarEndMargin = context.getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_end_margin);
        // The first argument false means the spinner is not scaled while it moves between the two
        // offsets.
        swipeRefreshLayout.setProgressViewOffset(false,
                actionBarClearance + progressBarStartMargin, actionBarClearance + progressBarEndMargin);
    }

    /**
     * Adjust the offset of the content to respect the offset of the toolbar.
     *
     * @param context    The current context to adjust the offset of the toolbar..
     * @param parentView The top most view of the content of the activity.
     * @see UIUtils#adjustContentOffset(Context, View, boolean)
     */
    public static void adjustContentOffset(Context context, View parentView) {
        adjustContentOffset(context, parentView, true);
    }

    /**
     * Adjust the offset of the content to respect the offset of the toolbar and optionally an extra
     * padding.
     *
     * @param context         The current context to adjust the offset of the toolbar..
     * @param parentView      The top most view of the content of the activity.
     * @param withExtraOffset If true, the offset includes the additional padding to the toolbar.
     * @see UIUtils#calculateToolbarActionbarOffset(Context)
     * @see UIUtils#calculateActionBarSize(Context)
     */
    public static void adjustContentOffset(final Context context,
                                           final View parentView,
                                           final boolean withExtraOffset) {
        // Only the top padding is replaced; the other three sides are read back and kept
        // unchanged.
        int topPadding = withExtraOffset ? calculateToolbarActionbarOffset(context)
                : calculateActionBarSize(context);
        parentView.setPadding(parentView.getPaddingLeft(), topPadding,
                parentView.getPaddingRight(), parentView.getPaddingBottom());
    }

}
