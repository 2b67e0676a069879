/*
 * Reports a "SIOTabView" event for each type 149 event, with one TabName attribute taken from the
 * SearchTabSelected event's isOfferTab flag.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.SearchTabSelected;

import java.util.HashMap;
import java.util.Map;

public class SearchTabSelectedEventHandler extends LocalyticsEventHandler {

    public SearchTabSelectedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 149;
    }

    @Override
    protected LocalyticsEvent map(final TrackingEvent event) {
        // The cast relies on every type 149 event being a SearchTabSelected, because
        // shouldHandle() checks only the type.
        SearchTabSelected searchTabSelected = (SearchTabSelected) event;
        Map<String, String> attributes = new HashMap<>();
        // isOfferTab true gives "Item Results"; false gives "Ad Results".
        attributes.put("TabName", searchTabSelected.isOfferTab ? "Item Results" : "Ad Results");
        return new LocalyticsEvent("SIOTabView", attributes);
    }
}
