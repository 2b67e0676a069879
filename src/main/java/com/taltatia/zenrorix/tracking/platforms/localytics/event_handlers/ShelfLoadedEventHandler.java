/*
 * Accepts events by type code alone, with no class check, and map reads nothing but that code, so
 * any event of type 152 or 153 is handled regardless of its class.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a "ShelfLoaded" event when the shelf is loaded, from the cache (152) or from the API (153).
 */
public class ShelfLoadedEventHandler extends LocalyticsEventHandler {

    public ShelfLoadedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 152 || event.getType() == 153;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        Map<String, String> attributes = new HashMap<>();
        // Any type other than 152 reads as "API"; since shouldHandle lets only 152 and 153
        // through, 153 is the only such case that reaches here.
        attributes.put("Source", trackingEvent.getType() == 152 ? "Cache" : "API");
        return new LocalyticsEvent("ShelfLoaded", attributes);
    }
}
