/*
 * Maps each tracking event of type 13 to a Google Analytics event in the Ticker category with
 * action TickerTypeAdded. The label is not the event's raw value: getLabel translates the favorite
 * type code into a ticker name, so the label is always one of five fixed values. The base class
 * checks the type and the tracking settings before map runs.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.FavoriteAdded;

public class FavoriteTypeAddedEventHandler extends GoogleAnalyticsEventHandler{

    public FavoriteTypeAddedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 13;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        // Type 13 events must be FavoriteAdded instances, or this cast throws ClassCastException.
        FavoriteAdded favoriteAdded = (FavoriteAdded) trackingEvent;
        GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
        googleAnalyticsEvent.setCategory("Ticker");
        googleAnalyticsEvent.setAction("TickerTypeAdded");
        googleAnalyticsEvent.setLabel(getLabel(favoriteAdded));
        return googleAnalyticsEvent;
    }

    private String getLabel(FavoriteAdded favoriteAdded) {
        String favoriteType;
        // Codes match case-sensitively: SECTOR gives CategoryTicker, while sector or any other
        // unlisted code falls to Unknown; a null code makes the string switch throw
        // NullPointerException.
        switch (favoriteAdded.mFavoriteType){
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
