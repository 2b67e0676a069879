// Stand-in for Google Analytics v3 (libGoogleAnalyticsServices), which no registry serves: hit
// parameter names.
package com.google.analytics.tracking.android;

public final class Fields {
    public static final String TRACKING_ID = "&tid";
    public static final String SCREEN_NAME = "&cd";

    private Fields() {
    }

    public static String customDimension(int index) {
        return "&cd" + index;
    }
}
