/*
 * Tracking event that keeps a reference to the Bundle it was given, without copying it, and
 * reports type code 7.
 */
package com.taltatia.zenrorix.tracking.events;

import android.os.Bundle;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShelfViewCreated implements TrackingEvent {

    public final Bundle mSavedInstanceState;

    public ShelfViewCreated(Bundle savedInstanceState) {
        this.mSavedInstanceState = savedInstanceState;
    }

    @Override
    public int getType() {
        return 7;
    }
}
