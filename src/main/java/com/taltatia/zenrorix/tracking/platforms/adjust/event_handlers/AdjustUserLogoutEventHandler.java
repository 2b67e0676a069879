/*
 * Forwards user logout events to the Adjust tracker, where handle casts the event to UserLogout
 * and passes it to trackUserLogout.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.UserLogout;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustUserLogoutEventHandler extends AdjustEventHandler {

    public AdjustUserLogoutEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent trackingEvent) {
        // Both the type code 81 and a UserLogout instance are required, so the cast in handle
        // cannot fail for any event accepted here.
        return trackingEvent.getType() == 81
                && trackingEvent instanceof UserLogout;
    }

    @Override
    void handle(TrackingEvent trackingEvent) {
        tracker.trackUserLogout((UserLogout) trackingEvent);
    }
}
