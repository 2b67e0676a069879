/*
 * Tracking event of type 129 that records whether a banner loaded; its flag is public and not
 * final, so it can change after construction.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class AppNexusBannerLoaded implements TrackingEvent {

    public boolean isLoaded;

    public AppNexusBannerLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    @Override
    public int getType() {
        return 129;
    }
}
