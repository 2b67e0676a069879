/*
 * Maps the display's density bucket, and optionally its screen size class, to an index into
 * ImageSize, relying on the enum's declaration order. The dp helpers scale by the display's
 * density factor in either direction.
 */
package com.taltatia.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels and picks the image size that suits the screen.
 */
public class BitmapUtils {

    /**
     * Image sizes the servers offer, ordered from the smallest to the largest.
     */
    public enum ImageSize {
        /**
         * Order matters: getRecommendedImageSize indexes values() by position, so a new size must
         * be placed at its rank by size.
         */
        SMALL, NORMAL, NORMAL_2X, LARGE, EXTRA_LARGE
    }

    /**
     * Picks the image size for the screen density: up to mdpi SMALL, hdpi NORMAL, xhdpi NORMAL_2X,
     * xxhdpi LARGE and above EXTRA_LARGE.
     *
     * @param considerScreenSize when true, a large or extra large screen (tablet) gets the next
     *                           bigger size
     */
    public static ImageSize getRecommendedImageSize(Context context, boolean considerScreenSize) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        int index;
        // Each bound is inclusive: 320 dpi (xhdpi) gives index 2, while 400 dpi passes XHIGH and
        // gives index 3.
        if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            index = 0;
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            index = 1;
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            index = 2;
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            index = 3;
        } else {
            index = 4;
        }
        if (considerScreenSize) {
            // The mask keeps only the size bits of screenLayout; both the large and extra large
            // classes compare at or above SCREENLAYOUT_SIZE_LARGE.
            int screenLayoutSize = context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                // Clamped to the last index: an xhdpi tablet moves from NORMAL_2X to LARGE, while
                // a tablet already at EXTRA_LARGE stays there.
                index = Math.min(index + 1, ImageSize.values().length - 1);
            }
        }
        return ImageSize.values()[index];
    }

    /**
     * Same as {@link #getRecommendedImageSize(Context, boolean)}, for icons and logos.
     */
    public static ImageSize getImageSize(Context context, boolean considerScreenSize) {
        return getRecommendedImageSize(context, considerScreenSize);
    }

    public static float convertDpToPixel(float dp, Context context) {
        // density is the dp-to-pixel factor: 16 dp on a density of 3.0 gives 48 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(float px, Context context) {
        // Inverse of convertDpToPixel: 48 px at a density of 3.0 gives 16 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
