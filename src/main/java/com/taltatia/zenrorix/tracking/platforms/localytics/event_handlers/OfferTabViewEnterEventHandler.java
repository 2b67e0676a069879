/*
 * Forwards each type-151 tracking event as a SIOTabbedSearchViewDidEnter analytics event. It
 * copies the event's source into a single Source attribute.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.OfferTabSearchEnter;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking offer tab enter event to localytics
 */
public class OfferTabViewEnterEventHandler extends LocalyticsEventHandler {

    public OfferTabViewEnterEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 151;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // The cast requires type-151 events to be OfferTabSearchEnter; any other class throws
        // ClassCastException.
        OfferTabSearchEnter sioEvent = (OfferTabSearchEnter) trackingEvent;
        Map<String, String> attributes = new HashMap<>();
        // A null source is stored as a null Source value, since HashMap permits null values.
        attributes.put("Source", sioEvent.source);

        return new LocalyticsEvent("SIOTabbedSearchViewDidEnter", attributes);
    }

}
