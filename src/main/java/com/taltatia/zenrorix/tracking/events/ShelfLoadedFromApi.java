/*
 * Data-free tracking event whose getType always returns the code 153.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShelfLoadedFromApi implements TrackingEvent {

    @Override
    public int getType() {
        return 153;
    }
}
