package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when a deep link processing has started.
 */
public class DeepLinkProcessingStarted implements TrackingEvent {
    /**
     * Carries no payload; the type code alone marks the start of processing.
     */
    @Override
    public int getType() {
        return 92;
    }
}
