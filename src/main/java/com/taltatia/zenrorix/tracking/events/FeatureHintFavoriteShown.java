package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered whenever a feature overlay for favorite key is shown.
 */
public class FeatureHintFavoriteShown implements TrackingEvent {
    /**
     * No payload; the shown, tapped and closed hints each have their own code.
     */
    @Override
    public int getType() {
        return 26;
    }
}
