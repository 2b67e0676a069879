/*
 * Maps an offer-search-entry tracking event to a Localytics event with a Source attribute, plus a
 * Referrer attribute when the event has one.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.SioSearchEnter;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a "SIOSearchEnter" event with the source and referrer of the offer search.
 */
public class SioSearchEnterEventHandler extends LocalyticsEventHandler {

    public SioSearchEnterEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // The event must carry type code 147 and also be a SioSearchEnter; the unchecked cast in
        // map relies on the instanceof test.
        return event.getType() == 147 && event instanceof SioSearchEnter;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        final SioSearchEnter event = (SioSearchEnter) trackingEvent;
        final Map<String, String> attributes = new HashMap<>();
        // Source is put even when getSource returns null, unlike Referrer below. getReferrer is
        // called once for the check and again for the value.
        attributes.put("Source", event.getSource());
        // A missing referrer leaves the "Referrer" attribute out.
        if (event.getReferrer() != null) {
            attributes.put("Referrer", event.getReferrer());
        }
        return new LocalyticsEvent("SIOSearchEnter", attributes);
    }
}
