/*
 * Data-free tracking event with an explicit empty constructor, whose getType reports code 29.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShelfViewLoadStart implements TrackingEvent {

    public ShelfViewLoadStart() {
    }

    @Override
    public int getType() {
        return 29;
    }
}
