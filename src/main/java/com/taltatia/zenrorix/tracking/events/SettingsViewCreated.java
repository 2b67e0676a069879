/*
 * Tracking event that keeps a reference to the Bundle it was given, without copying it, and
 * reports type code 9.
 */
package com.taltatia.zenrorix.tracking.events;

import android.os.Bundle;

import com.taltatia.common.tracking.events.TrackingEvent;

public class SettingsViewCreated implements TrackingEvent {

    public final Bundle mSavedInstanceState;

    public SettingsViewCreated(Bundle savedInstanceState) {
        this.mSavedInstanceState = savedInstanceState;
    }

    @Override
    public int getType() {
        return 9;
    }
}
