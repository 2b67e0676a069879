package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Fired when the brochure viewer has finished its initialisation
 */
public class BrochureViewerInitEnd implements TrackingEvent {
    @Override
    public int getType() {
        // No payload. Only the constant type code distinguishes this event.
        return 33;
    }
}
