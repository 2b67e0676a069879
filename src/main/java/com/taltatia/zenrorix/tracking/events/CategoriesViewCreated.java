/*
 * Tracking event of type 6 that keeps the given saved-state Bundle by reference, so later changes
 * to that Bundle show through mSavedInstanceState.
 */
package com.taltatia.zenrorix.tracking.events;

import android.os.Bundle;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Sent when the categories view is created
 */
public class CategoriesViewCreated implements TrackingEvent {
    public final Bundle mSavedInstanceState;

    public CategoriesViewCreated(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public int getType() {
        return 6;
    }
}
