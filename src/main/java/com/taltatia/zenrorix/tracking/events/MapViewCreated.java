package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the map view has been created.
 */
public class MapViewCreated implements TrackingEvent {
    /**
     * No payload; only the constant type code identifies this event.
     */
    @Override
    public int getType() {
        return 5;
    }
}
