// Stand-in for Google Analytics v4 (play-services-analytics): Central's 8.4.0 needs a
// play-services-basement 8.4.0 that clashes with the served 15.0.1. Analytics is not rebuilt:
// trackers keep their hits on the device and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
