package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Abstract base with no getType(), so each subclass must supply its own type code.
 */
public abstract class BrochureTrackingEvent implements TrackingEvent {

    private final long brochureId;
    private final long timestamp;

    public BrochureTrackingEvent(long brochureId) {
        this.brochureId = brochureId;
        // Wall-clock time taken at construction, so it reflects when the event was created, not
        // when it is handled.
        this.timestamp = System.currentTimeMillis();
    }

    public long getBrochureId() {
        return brochureId;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
