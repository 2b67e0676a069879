/*
 * Passes the data URI of the opening intent to the tracker for events of type 47 that carry one.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustDeeplinkEventHandler extends AdjustEventHandler {

    public AdjustDeeplinkEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        // The type test comes first, so the cast runs only on type-47 events; events whose intent
        // has no data are skipped.
        return event.getType() == 47
                && castEvent(event).getOpeningIntent().getData() != null;
    }

    @Override
    void handle(TrackingEvent event) {
        tracker.appWillOpenUrl(castEvent(event).getOpeningIntent().getData());
    }

    private DeeplinkReceived castEvent(TrackingEvent event) {
        return (DeeplinkReceived) event;
    }
}
