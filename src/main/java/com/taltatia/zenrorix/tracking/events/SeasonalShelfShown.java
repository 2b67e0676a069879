/*
 * Data-free tracking event whose getType always returns the code 125.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class SeasonalShelfShown implements TrackingEvent {

    @Override
    public int getType() {
        return 125;
    }
}
