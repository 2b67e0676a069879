/*
 * Sends hits to Google Analytics through one Tracker created in init. Every other method
 * dereferences that tracker, so init must be called first, and any earlier call throws a
 * NullPointerException. trackEvent sends one event hit per GoogleAnalyticsEvent, and tagEvent
 * builds the same parameter map without sending it. trackScreen sets the screen name and then
 * sends a screen-view hit, while each custom dimension is sent as its own app-view hit.
 */
package com.taltatia.common.tracking.platforms.google_analytics;

import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ApplicationScope
public class GoogleAnalyticsTrackerImpl implements GoogleAnalyticsTracker {
    /**
     * Null until init runs; calling init again replaces it with a new tracker.
     */
    private Tracker analyticsTracker;

    @Inject
    GoogleAnalyticsTrackerImpl() {}

    @Override
    public void init(final Context context, final String trackerId) {
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
        analyticsTracker = googleAnalytics.newTracker(trackerId);
    }

    @Override
    public void setSessionTimeout(final long timeout) {
        analyticsTracker.setSessionTimeout(timeout);
    }

    @Override
    public void trackEvent(final List<GoogleAnalyticsEvent> events) {
        for (GoogleAnalyticsEvent event : events) {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(
                    event.getCategory(), event.getAction());
            builder.setLabel(event.getLabel());
            // The value is set only when present. getLongValue parses on each call, so non-numeric
            // text throws here and ends the loop after the earlier events have already been sent.
            if (event.getLongValue() != null) {
                builder.setValue(event.getLongValue());
            }
            analyticsTracker.send(builder.build());
        }
    }

    @Override
    public void trackScreen(String screenName) {
        // The name stays on the tracker, so later hits from it carry it as well.
        analyticsTracker.setScreenName(screenName);
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void enableAdvertisingIdCollection(final boolean isConsent) {
        analyticsTracker.enableAdvertisingIdCollection(isConsent);
    }

    @Override
    public void setCustomDimension(final int index, final String value) {
        // Sends a hit of its own only to carry the dimension at index; the dimension is not
        // attached to other hits.
        analyticsTracker.send(new HitBuilders.AppViewBuilder()
                .setCustomDimension(index, value)
                .build());
    }

    @Override
    public void send(final Map<String, String> event) {
        analyticsTracker.send(event);
    }

    @Override
    public Map<String, String> tagEvent(GoogleAnalyticsEvent gaEvent) {
        // Builds exactly the map trackEvent would send, so callers can extend it and pass it to
        // send().
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(
                gaEvent.getCategory(), gaEvent.getAction());
        builder.setLabel(gaEvent.getLabel());
        if (gaEvent.getLongValue() != null) {
            builder.setValue(gaEvent.getLongValue());
        }
        return builder.build();
    }
}
