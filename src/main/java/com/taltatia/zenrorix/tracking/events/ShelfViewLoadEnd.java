/*
 * Tracking event that carries the brochure count given at construction in a public final int,
 * reported with type code 30.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShelfViewLoadEnd implements TrackingEvent {

    public final int brochuresSize;

    public ShelfViewLoadEnd(int brochuresSize) {
        this.brochuresSize = brochuresSize;
    }

    @Override
    public int getType() {
        return 30;
    }
}
