/*
 * Converts a type 13 tracking event into a "Ticker" / "TickerAdded" analytics event whose label is
 * the source string recorded on the event.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.FavoriteAdded;

public class FavoriteAddedEventHandler extends GoogleAnalyticsEventHandler {

    public FavoriteAddedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // There is no instanceof test, so map's cast to FavoriteAdded throws ClassCastException if
        // some other class reports type 13.
        return trackingEvent.getType() == 13;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final FavoriteAdded event = (FavoriteAdded) trackingEvent;
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();

        analyticsEvent.setCategory("Ticker");
        analyticsEvent.setAction("TickerAdded");
        // The label is the event's mSource value, passed through unchanged.
        analyticsEvent.setLabel(event.mSource);

        return analyticsEvent;
    }
}
