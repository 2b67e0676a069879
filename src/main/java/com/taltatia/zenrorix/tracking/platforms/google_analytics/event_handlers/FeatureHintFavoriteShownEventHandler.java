package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

/**
 * Sends a tracking event to Google Analytics when the favorite feature hint is shown.
 */
public class FeatureHintFavoriteShownEventHandler extends GoogleAnalyticsEventHandler{
    public FeatureHintFavoriteShownEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // Any type-26 event matches, and its contents are never read.
        return trackingEvent.getType() == 26;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        // Every matching event produces the same fixed category, action and label.
        GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
        googleAnalyticsEvent.setCategory("FeatureHint");
        googleAnalyticsEvent.setAction("FeatureHintAppears");
        // This label is the same "FavoritenBrochureViewer" that the closed and tapped
        // handlers for this hint send.
        googleAnalyticsEvent.setLabel("FavoritenBrochureViewer");
        return googleAnalyticsEvent;
    }
}
