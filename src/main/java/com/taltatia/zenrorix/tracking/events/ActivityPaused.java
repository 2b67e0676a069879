package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Raised when an activity pauses.
 */
public class ActivityPaused implements TrackingEvent {
    @Override
    public int getType() {
        // Carries no payload. Only the constant type code identifies it.
        return 49;
    }
}
