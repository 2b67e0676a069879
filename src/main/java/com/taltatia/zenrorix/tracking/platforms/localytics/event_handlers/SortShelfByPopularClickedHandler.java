/*
 * Reports a shelf sort by popularity as a Localytics event with a fixed name and no attributes; no
 * event data is read.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.SortShelfByPopularClicked;

import java.util.Collections;

/**
 * Sends an attribute-free "SortShelfByPopular" event when the shelf is sorted by popularity.
 */
public class SortShelfByPopularClickedHandler extends LocalyticsEventHandler {

    public SortShelfByPopularClickedHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Requires type code 71 and the SortShelfByPopularClicked class together; one without the
        // other is skipped.
        return event.getType() == 71 && event instanceof SortShelfByPopularClicked;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // The type witness gives the shared empty map String keys and values.
        return new LocalyticsEvent("SortShelfByPopular", Collections.<String, String>emptyMap());
    }
}
