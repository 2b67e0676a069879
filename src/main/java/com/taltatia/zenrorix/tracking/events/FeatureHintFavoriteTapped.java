package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered whenever a feature overlay for favorite key is tapped.
 */
public class FeatureHintFavoriteTapped implements TrackingEvent {
    /**
     * No payload; tapping is told apart from shown and closed only by code.
     */
    @Override
    public int getType() {
        return 27;
    }
}
