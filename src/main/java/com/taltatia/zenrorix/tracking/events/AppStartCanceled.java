package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/*
Sent when user did cancel app start
*/
public class AppStartCanceled implements TrackingEvent {

    @Override
    public int getType() {
        // No payload. Only the constant type code distinguishes this event.
        return 110;
    }
}
