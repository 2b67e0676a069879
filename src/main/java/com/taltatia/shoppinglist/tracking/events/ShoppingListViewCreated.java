/*
 * Tracking event that stores the saved-state Bundle as passed. It is null when there is no saved
 * state.
 */
package com.taltatia.shoppinglist.tracking.events;

import android.os.Bundle;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShoppingListViewCreated implements TrackingEvent {
    public final Bundle mSavedInstanceState;

    public ShoppingListViewCreated(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public int getType() {
        return 8;
    }
}
