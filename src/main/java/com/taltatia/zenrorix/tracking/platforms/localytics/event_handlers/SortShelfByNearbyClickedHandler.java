/*
 * Reports a shelf sort by distance as a Localytics event with a fixed name and no attributes;
 * nothing is read from the event itself.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.SortShelfByNearbyClicked;

import java.util.Collections;

/**
 * Sends an attribute-free "SortShelfByNearby" event when the shelf is sorted by distance.
 */
public class SortShelfByNearbyClickedHandler extends LocalyticsEventHandler {

    public SortShelfByNearbyClickedHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Only events with type code 70 that are also SortShelfByNearbyClicked instances pass;
        // neither test is enough alone.
        return event.getType() == 70 && event instanceof SortShelfByNearbyClicked;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // The type witness gives the shared empty map String keys and values.
        return new LocalyticsEvent("SortShelfByNearby", Collections.<String, String>emptyMap());
    }
}
