/*
 * Data-free tracking event whose getType always reports code 75.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShelfShown implements TrackingEvent {

    @Override
    public int getType() {
        return 75;
    }
}
