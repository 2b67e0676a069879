package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when filter settings are changed.
 */
public class FilterSettingsChanged implements TrackingEvent {

    /**
     * Carries no settings values; only the type code is provided.
     */
    @Override
    public int getType() {
        return 39;
    }
}
