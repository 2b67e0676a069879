package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered whenever a feature overlay for favorite key is closed.
 */
public class FeatureHintFavoriteClosed implements TrackingEvent {
    /**
     * No payload; the shown and tapped hints use codes 26 and 27.
     */
    @Override
    public int getType() {
        return 28;
    }
}
