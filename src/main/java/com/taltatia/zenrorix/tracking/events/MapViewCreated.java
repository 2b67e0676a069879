package com.taltatia.zenrorix.tracking.events;

import android.os.Bundle;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the map view has been created.
 */
public class MapViewCreated implements TrackingEvent {

    /**
     * Holds the Bundle reference as passed, null from the store finder; it is neither copied nor
     * checked.
     */
    public final Bundle mSavedInstanceState;

    public MapViewCreated() {
        this(null);
    }

    public MapViewCreated(Bundle savedInstanceState) {
        this.mSavedInstanceState = savedInstanceState;
    }

    @Override
    public int getType() {
        return 5;
    }
}
