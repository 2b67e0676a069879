/*
 * Data-free tracking event whose getType always reports code 91.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class SplashCreate implements TrackingEvent {

    @Override
    public int getType() {
        return 91;
    }
}
