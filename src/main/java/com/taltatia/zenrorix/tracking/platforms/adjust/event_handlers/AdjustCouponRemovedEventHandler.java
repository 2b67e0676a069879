/*
 * Forwards each event of type 4 to the tracker as a CouponRemoved; the cast in handle relies on
 * type-4 events being of that class.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.CouponRemoved;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustCouponRemovedEventHandler extends AdjustEventHandler {

    public AdjustCouponRemovedEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 4;
    }

    @Override
    void handle(TrackingEvent event) {
        tracker.trackCouponRemoved((CouponRemoved) event);
    }
}
