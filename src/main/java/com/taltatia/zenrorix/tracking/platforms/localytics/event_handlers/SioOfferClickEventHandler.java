/*
 * Turns an offer-click tracking event into a Localytics event that carries three string
 * attributes, each copied from a public field of the event.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.SioOfferClick;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a "SIOOfferClick" event with the offer and the source it was clicked from.
 */
public class SioOfferClickEventHandler extends LocalyticsEventHandler {

    public SioOfferClickEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Both tests must pass: the type code alone does not prove the class, and map casts to
        // SioOfferClick without checking it again.
        return event.getType() == 150 && event instanceof SioOfferClick;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        final SioOfferClick event = (SioOfferClick) trackingEvent;
        final Map<String, String> attributes = new HashMap<>();
        // The fields go in as they are, and HashMap accepts null, so a missing value is put into
        // the map as null rather than left out. offerName is stored under the key ProductName.
        attributes.put("OfferId", event.offerId);
        attributes.put("ProductName", event.offerName);
        attributes.put("Source", event.source);
        return new LocalyticsEvent("SIOOfferClick", attributes);
    }
}
