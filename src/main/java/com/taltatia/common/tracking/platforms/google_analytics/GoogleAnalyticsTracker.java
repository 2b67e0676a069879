package com.taltatia.common.tracking.platforms.google_analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Gathers information relevant for Google Analytics and processes all GoogleAnalyticsEvents
 * that will be sent to Google Analytics server.
 */
public interface GoogleAnalyticsTracker {
    /**
     * Initialize Google Analytics with concrete tracker id.
     */
    void init(Context context, String trackerId);

    /**
     * Set session timeout.
     */
    void setSessionTimeout(long timeout);

    /**
     * Send list of {@link GoogleAnalyticsEvent} to Google Analytics.
     */
    void trackEvent(List<GoogleAnalyticsEvent> events);

    /**
     * Send current screen name ("the current scene" more precisely) to Google Analytics.
     */
    void trackScreen(String name);

    /**
     * Enable AdvertisingIdCollection.
     */
    void enableAdvertisingIdCollection(boolean isConsent);

    /**
     * Send a custom dimension to Google Analytics.
     */
    void setCustomDimension(int index, String value);

    /**
     * Send raw hit parameters to Google Analytics.
     */
    void send(Map<String, String> event);

    /**
     * Build the hit parameters for the given {@link GoogleAnalyticsEvent} without sending them.
     */
    Map<String, String> tagEvent(GoogleAnalyticsEvent gaEvent);
}
