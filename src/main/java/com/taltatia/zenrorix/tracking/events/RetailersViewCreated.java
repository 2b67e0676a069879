/*
 * Tracking event holding the saved-instance Bundle passed at view creation, stored by reference
 * without a null check; getType always returns 10.
 */
package com.taltatia.zenrorix.tracking.events;

import android.os.Bundle;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the retailers view has been created.
 */
public class RetailersViewCreated implements TrackingEvent {

    public final Bundle mSavedInstanceState;

    public RetailersViewCreated(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public int getType() {
        return 10;
    }
}
