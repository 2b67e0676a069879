package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Brochure Page fully loaded with full resolution
 */
public class BrochurePageFullResolutionLoaded implements TrackingEvent {
    @Override
    public int getType() {
        // No payload. Only the constant type code distinguishes this event.
        return 89;
    }
}
