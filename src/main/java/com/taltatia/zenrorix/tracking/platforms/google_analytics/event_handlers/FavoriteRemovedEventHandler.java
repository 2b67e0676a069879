/*
 * Turns each tracking event of type 14 into a Google Analytics event in the Ticker category with
 * action TickerRemoved, labelled with the event's own source; the base class decides when this
 * runs and sends the result.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.FavoriteRemoved;

public class FavoriteRemovedEventHandler extends GoogleAnalyticsEventHandler{

    public FavoriteRemovedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // FavoriteTypeRemovedEventHandler matches the same type 14, so one removal can yield both
        // a TickerRemoved and a TickerTypeRemoved event.
        return trackingEvent.getType() == 14;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        // Every type 14 event must be a FavoriteRemoved, or this cast throws ClassCastException.
        FavoriteRemoved favoriteRemoved = (FavoriteRemoved) trackingEvent;
        GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
        googleAnalyticsEvent.setCategory("Ticker");
        googleAnalyticsEvent.setAction("TickerRemoved");
        googleAnalyticsEvent.setLabel(favoriteRemoved.mSource);
        return googleAnalyticsEvent;
    }
}
