/*
 * Declares the analytics operations the app calls: sending events as one event, a list of events
 * or loose category, action, label and value fields, logging screen views with repeat suppression
 * keyed by an int, logging orientation changes, and building a shelf-position label for a grid
 * item.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics;

import android.content.Context;

import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;

import java.util.List;

public interface GoogleAnalyticsManager {

    void sendPanelStatusTracking(String status, String categoryName);

    String generateShelfPositionFormular(Context context, int position);

    void trackEvent(GoogleAnalyticsEvent googleAnalyticsEvent);

    void trackEvent(String category, String action, String label, Long value);

    void trackEvent(List<GoogleAnalyticsEvent> googleAnalyticsEvents);

    void checkAndlogOrientationChange(Context context, int orientBefore, int orientAfter);

    /**
     * objectHashCode identifies the caller object, so that repeated calls for the same object log
     * the screen only once.
     */
    void logScreenIfNecessary(String screenName, int objectHashCode);

    String getLastScreen();
}
