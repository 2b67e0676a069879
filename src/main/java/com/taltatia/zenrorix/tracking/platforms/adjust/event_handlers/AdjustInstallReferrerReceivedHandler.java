/*
 * For events of type 50, hands the receiving context and the broadcast intent of the install
 * referrer event to the tracker's receive hook.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.InstallReferrerReceived;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustInstallReferrerReceivedHandler extends AdjustEventHandler {

    public AdjustInstallReferrerReceivedHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 50;
    }

    @Override
    void handle(TrackingEvent event) {
        // Both arguments come from the same event, and the cast relies on type-50 events being
        // InstallReferrerReceived.
        tracker.handleOnRecieve(castEvent(event).getContext(), castEvent(event).getBroadcastIntent());
    }

    private InstallReferrerReceived castEvent(TrackingEvent event) {
        return (InstallReferrerReceived) event;
    }
}
