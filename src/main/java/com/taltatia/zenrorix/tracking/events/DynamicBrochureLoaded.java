/*
 * Tracking event describing a loaded brochure by id, source string and publisher id; getType
 * always returns 87.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when a dynamic brochure is loaded.
 */
public class DynamicBrochureLoaded implements TrackingEvent {

    public final long brochureID;
    public final String source;
    /**
     * Unlike the other two fields this one is not final, so it can be reassigned after
     * construction.
     */
    public long publisherId;

    public DynamicBrochureLoaded(long brochureID, String source, long publisherId) {
        this.brochureID = brochureID;
        this.source = source;
        this.publisherId = publisherId;
    }

    @Override
    public int getType() {
        return 87;
    }
}
