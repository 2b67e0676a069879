/*
 * Turns a favorite-added event of type 13 whose favorite type is "SEARCH" into a
 * "ProductFavoriteAdded" event. shouldHandle() filters the events, and map() copies the query and
 * the source into the attributes. The retailer and sector handlers filter the same events by a
 * different favorite type.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.FavoriteAdded;

import java.util.HashMap;
import java.util.Map;

public class ProductFavoriteAddedEventHandler extends LocalyticsEventHandler {

    public ProductFavoriteAddedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // The instanceof check comes before the cast, so a type 13 event of another class is
        // rejected instead of failing the cast.
        return event.getType() == 13
                && event instanceof FavoriteAdded
                && ((FavoriteAdded) event).mFavoriteType.equals("SEARCH");
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        FavoriteAdded trackEvent = (FavoriteAdded) trackingEvent;
        Map<String, String> attributes = new HashMap<>();
        // For search favorites, mSourceIdOrQuery holds the query text, which is sent as
        // ProductQuery.
        attributes.put("ProductQuery", trackEvent.mSourceIdOrQuery);
        attributes.put("Source", trackEvent.mSource);
        return new LocalyticsEvent("ProductFavoriteAdded", attributes);
    }

}
