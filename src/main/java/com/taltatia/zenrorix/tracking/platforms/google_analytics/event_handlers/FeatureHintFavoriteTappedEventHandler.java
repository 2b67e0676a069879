/*
 * Reports a tap on the hint's highlight zone for tracking events of type 27 as a constant
 * FeatureHint event; the event's contents are ignored, so no cast is needed and any event of that
 * type is reported alike.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

/**
 * Sends a tracking event to Google Analytics when the highlight zone of the favorite feature hint is tapped.
 */
public class FeatureHintFavoriteTappedEventHandler extends GoogleAnalyticsEventHandler{

    public FeatureHintFavoriteTappedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 27;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
        googleAnalyticsEvent.setCategory("FeatureHint");
        // This action differs from the close and appear actions sent with the same label, which is
        // how the three hint outcomes are counted apart.
        googleAnalyticsEvent.setAction("FeatureHintHighlightZonePressed");
        googleAnalyticsEvent.setLabel("FavoritenBrochureViewer");
        return googleAnalyticsEvent;
    }
}
