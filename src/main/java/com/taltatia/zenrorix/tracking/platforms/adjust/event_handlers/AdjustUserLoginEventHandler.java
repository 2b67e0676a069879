/*
 * Forwards user login events to the Adjust tracker: shouldHandle accepts events whose type code is
 * 80, and handle casts each one to UserLogin and reports it through trackUserLoginView.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.UserLogin;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustUserLoginEventHandler extends AdjustEventHandler {

    public AdjustUserLoginEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 80;
    }

    @Override
    void handle(TrackingEvent trackingEvent) {
        tracker.trackUserLoginView((UserLogin) trackingEvent);
    }
}
