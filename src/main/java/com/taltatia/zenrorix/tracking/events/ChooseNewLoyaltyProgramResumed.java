package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * The choose new loyalty program screen has been resumed.
 */
public class ChooseNewLoyaltyProgramResumed implements TrackingEvent {
    @Override
    public int getType() {
        // No payload. Only the constant type code distinguishes this event.
        return 100;
    }
}
