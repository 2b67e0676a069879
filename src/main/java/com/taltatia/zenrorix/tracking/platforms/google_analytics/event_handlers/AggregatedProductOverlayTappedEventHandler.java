/*
 * Turns any tracking event of type 16 into one Google Analytics event with category
 * "ProductOverlay" and action "AggregatedItemPressed". shouldHandle filters by type, and map
 * builds the event without reading anything from the incoming event.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

public class AggregatedProductOverlayTappedEventHandler extends GoogleAnalyticsEventHandler {

    public AggregatedProductOverlayTappedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // The match uses the numeric type alone, with no instanceof check, so any event class
        // reporting type 16 is accepted.
        return trackingEvent.getType() == 16;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final GoogleAnalyticsEvent event = new GoogleAnalyticsEvent();

        event.setCategory("ProductOverlay");
        event.setAction("AggregatedItemPressed");

        return event;
    }
}
