/*
 * Tracking event that carries a single int count, fixed at construction and read through
 * getItemsAdded, alongside its constant type code.
 */
package com.taltatia.shoppinglist.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShoppingListAddItemScreenDismissTap implements TrackingEvent {
    private final int mItemsAdded;

    public ShoppingListAddItemScreenDismissTap(int itemsAdded) {
        mItemsAdded = itemsAdded;
    }

    @Override
    public int getType() {
        return 60;
    }

    public int getItemsAdded() {
        return mItemsAdded;
    }
}
