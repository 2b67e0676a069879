/*
 * Maps each tracking event of type 14 to a Ticker event with action TickerTypeRemoved, labelled by
 * translating the removed favorite's type code through getLabel. FavoriteRemovedEventHandler also
 * matches type 14, so when both are subscribed a removal is reported twice, once by source and
 * once by type. The label table matches the one in FavoriteTypeAddedEventHandler entry for entry,
 * which keeps added and removed labels comparable.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.FavoriteRemoved;

public class FavoriteTypeRemovedEventHandler extends GoogleAnalyticsEventHandler{

    public FavoriteTypeRemovedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 14;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        // Type 14 events must be FavoriteRemoved instances, or this cast throws
        // ClassCastException.
        FavoriteRemoved favoriteRemoved = (FavoriteRemoved) trackingEvent;
        GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
        googleAnalyticsEvent.setCategory("Ticker");
        googleAnalyticsEvent.setAction("TickerTypeRemoved");
        googleAnalyticsEvent.setLabel(getLabel(favoriteRemoved));
        return googleAnalyticsEvent;
    }

    private String getLabel(FavoriteRemoved favoriteRemoved) {
        String favoriteType;
        // For example, SEARCH gives ProductTicker; unmatched codes give Unknown, and a null code
        // throws NullPointerException.
        switch (favoriteRemoved.mFavoriteType){
            case "RETAILER":
                favoriteType = "RetailerTicker";
                break;
            case "SECTOR":
                favoriteType = "CategoryTicker";
                break;
            case "SEARCH":
                favoriteType =  "ProductTicker";
                break;
            case "MALL":
                favoriteType =  "MallTicker";
                break;
            default:
                favoriteType =  "Unknown";
                break;
        }
        return favoriteType;
    }
}
