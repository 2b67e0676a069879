/*
 * Sends each type-122 event to Localytics as CardDetailsOffersClippedView, with a single amount
 * attribute taken from the event's offer amount.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.CardDetailsOffersClippedView;

import java.util.HashMap;
import java.util.Map;

public class CardDetailsOffersClippedViewedEventHandler extends LocalyticsEventHandler {

    public CardDetailsOffersClippedViewedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Only the type is checked, so every type-122 event must be a
        // CardDetailsOffersClippedView, or the cast in map throws ClassCastException.
        return event.getType() == 122;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        final CardDetailsOffersClippedView event = (CardDetailsOffersClippedView) trackingEvent;

        Map<String, String> attributes = new HashMap<>();
        attributes.put("amount", String.valueOf(event.getOfferAmount()));

        return new LocalyticsEvent("CardDetailsOffersClippedView", attributes);
    }
}
