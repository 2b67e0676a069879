package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Raised when a product overlay in the aggregated offer is tapped
 */
public class AggregatedProductOverlayTapped implements TrackingEvent {
    @Override
    public int getType() {
        // No payload. Only the constant type code distinguishes this event.
        return 16;
    }
}
