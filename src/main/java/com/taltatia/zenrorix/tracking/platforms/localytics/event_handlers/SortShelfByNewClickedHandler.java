/*
 * Reports a shelf sort by newest as a Localytics event with a fixed name and no attributes; the
 * event's own data is ignored.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.SortShelfByNewClicked;

import java.util.Collections;

/**
 * Sends an attribute-free "SortShelfByNew" event when the shelf is sorted by newest.
 */
public class SortShelfByNewClickedHandler extends LocalyticsEventHandler {

    public SortShelfByNewClickedHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Passes only for type code 72 combined with the SortShelfByNewClicked class; either check
        // alone lets other events through.
        return event.getType() == 72 && event instanceof SortShelfByNewClicked;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // The type witness types the shared empty map as String to String.
        return new LocalyticsEvent("SortShelfByNew", Collections.<String, String>emptyMap());
    }
}
