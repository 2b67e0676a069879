/*
 * Sends each type-120 event to Localytics as CardDetailsOffersView, with a single amount attribute
 * taken from the event's offer amount.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.CardDetailsOffersView;

import java.util.HashMap;
import java.util.Map;

public class CardDetailsOffersViewedEventHandler extends LocalyticsEventHandler {

    public CardDetailsOffersViewedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Only the type is checked, so every type-120 event must be a CardDetailsOffersView, or
        // the cast in map throws ClassCastException.
        return event.getType() == 120;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        final CardDetailsOffersView event = (CardDetailsOffersView) trackingEvent;

        Map<String, String> attributes = new HashMap<>();
        attributes.put("amount", String.valueOf(event.getOfferAmount()));

        return new LocalyticsEvent("CardDetailsOffersView", attributes);
    }
}
