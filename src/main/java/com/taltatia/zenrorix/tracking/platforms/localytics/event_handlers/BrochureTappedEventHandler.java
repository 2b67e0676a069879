/*
 * Reports each brochure tap to Localytics as a BrochureTapped event with the brochure id and, when
 * set, the tile type. shouldHandle accepts only BrochureTapped instances of type 73, and map
 * passes the cast event to getEventAttributes, which fills a new string map.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;

import java.util.HashMap;
import java.util.Map;

public class BrochureTappedEventHandler extends LocalyticsEventHandler {

    public BrochureTappedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 73 && event instanceof BrochureTapped;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        final BrochureTapped event = (BrochureTapped) trackingEvent;
        final Map<String, String> eventAttributes = getEventAttributes(event);
        return new LocalyticsEvent("BrochureTapped", eventAttributes);
    }

    private Map<String, String> getEventAttributes(BrochureTapped event) {
        final Map<String, String> attributes =  new HashMap<>();

        attributes.put("BrochureID", String.valueOf(event.brochureID));
        // A tileType of -1 is treated as no value, so the tileType key is left out rather than
        // sent as "-1". Any other value, including 0, is sent.
        if (event.tileType != -1) {
            attributes.put("tileType", String.valueOf(event.tileType));
        }

        return attributes;
    }
}
