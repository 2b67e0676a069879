package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when a dynamic brochure is about to close.
 */
public class DynamicBrochureExit implements TrackingEvent {
    /**
     * Carries no brochure data; only the type code identifies it.
     */
    @Override
    public int getType() {
        return 88;
    }
}
