/*
 * Tracking event that keeps the saved-instance Bundle passed to its constructor as the same
 * reference, uncopied and unchecked; getType always returns 11.
 */
package com.taltatia.zenrorix.tracking.events;

import android.os.Bundle;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the coupons overflow view has been created.
 */
public class CouponsOverflowViewCreated implements TrackingEvent {

    public final Bundle mSavedInstanceState;

    public CouponsOverflowViewCreated(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public int getType() {
        return 11;
    }
}
