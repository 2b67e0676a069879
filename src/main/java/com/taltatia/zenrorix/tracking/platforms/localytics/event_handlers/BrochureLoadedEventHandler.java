/*
 * Forwards each brochure load event (type 12) to Localytics as a BrochureLoaded event carrying
 * only the brochure id. shouldHandle checks both the type and the class, and getEventAttributes
 * builds a new attribute map for every event.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.BrochureLoaded;

import java.util.HashMap;
import java.util.Map;

public class BrochureLoadedEventHandler extends LocalyticsEventHandler{

    public BrochureLoadedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // The instanceof check keeps other classes that share type 12 from being handled and
        // reaching the cast in map.
        return event.getType() == 12 && event instanceof BrochureLoaded;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        final BrochureLoaded event = (BrochureLoaded) trackingEvent;
        final Map<String, String> eventAttributes = getEventAttributes(event);
        return new LocalyticsEvent("BrochureLoaded", eventAttributes);
    }

    private Map<String, String> getEventAttributes(BrochureLoaded event) {
        final Map<String, String> attributes =  new HashMap<>();

        // The id is sent as its decimal string, since the attributes map holds only strings.
        attributes.put("BrochureID", String.valueOf(event.getBrochureId()));

        return attributes;
    }
}
