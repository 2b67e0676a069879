/*
 * Tracking event that carries a name and a list count, both fixed at construction. Neither is
 * checked, so a null name is stored and returned as given.
 */
package com.taltatia.shoppinglist.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShoppingListCreated implements TrackingEvent {
    private final String mName;
    private final int mNumberOfLists;

    public ShoppingListCreated(String name, int numberOfLists) {
        mName = name;
        mNumberOfLists = numberOfLists;
    }

    @Override
    public int getType() {
        return 57;
    }

    public String getName() {
        return mName;
    }

    public int getNumberOfLists() {
        return mNumberOfLists;
    }
}
