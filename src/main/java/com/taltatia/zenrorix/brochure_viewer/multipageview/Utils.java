package com.taltatia.zenrorix.brochure_viewer.multipageview;

/**
 * Size comparisons shared by the brochure drawing components.
 */
class Utils {

    /**
     * Sizes within this many pixels of each other count as equal.
     */
    private static final int THRESHOLD = 10;

    private Utils() {
    }

    static boolean haveSameSize(int width1, int height1, int width2, int height2) {
        return haveSameWidth(width1, width2) && height1 >= height2 - THRESHOLD && height1 <= height2 + THRESHOLD;
    }

    static boolean haveSameWidth(int width1, int width2) {
        return width1 >= width2 - THRESHOLD && width1 <= width2 + THRESHOLD;
    }
}
