/*
 * Sends a MapUsed analytics event with no attributes whenever a type-5 tracking event arrives. No
 * state is kept and none of the event's fields are read.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.Collections;
import java.util.Map;

public class MapViewCreatedEventHandler extends LocalyticsEventHandler {

    public MapViewCreatedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // map view created
        return event.getType() == 5;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {

        // Collections.emptyMap returns a shared immutable map, so no map is allocated for each
        // event.
        Map<String, String> attributes = Collections.emptyMap();
        return new LocalyticsEvent("MapUsed", attributes);
    }
}
