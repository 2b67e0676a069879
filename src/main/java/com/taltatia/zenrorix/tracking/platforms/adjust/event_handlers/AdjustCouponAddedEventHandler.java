/*
 * Forwards each event of type 3 to the tracker as a CouponAdded; the cast in handle relies on
 * type-3 events being of that class.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.CouponAdded;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustCouponAddedEventHandler extends AdjustEventHandler {

    public AdjustCouponAddedEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 3;
    }

    @Override
    void handle(TrackingEvent event) {
        tracker.trackCouponAdded((CouponAdded) event);
    }
}
