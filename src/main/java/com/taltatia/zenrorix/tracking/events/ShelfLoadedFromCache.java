/*
 * Data-free tracking event whose getType always returns the code 152.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShelfLoadedFromCache implements TrackingEvent {

    @Override
    public int getType() {
        return 152;
    }
}
