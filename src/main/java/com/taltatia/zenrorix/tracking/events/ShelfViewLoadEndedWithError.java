/*
 * Data-free tracking event whose getType always returns the code 154.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShelfViewLoadEndedWithError implements TrackingEvent {

    @Override
    public int getType() {
        return 154;
    }
}
