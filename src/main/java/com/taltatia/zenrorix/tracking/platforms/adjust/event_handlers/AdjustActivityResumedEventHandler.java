/*
 * Forwards each event of type 48 to the tracker's resume hook, which takes no event data; the base
 * class call skips every other event type.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustActivityResumedEventHandler extends AdjustEventHandler {

    public AdjustActivityResumedEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 48;
    }

    @Override
    void handle(TrackingEvent event) {
        tracker.handleOnResume();
    }
}
