/*
 * Adjust handler that accepts only tracking events whose type is 12 and, for each one, tells the
 * inherited AdjustTracker to record a brochure view, ignoring the event's other data.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustBrochureViewEventHandler extends AdjustEventHandler {

    public AdjustBrochureViewEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 12;
    }

    @Override
    void handle(TrackingEvent event) {
        tracker.trackBrochureView();
    }

}
