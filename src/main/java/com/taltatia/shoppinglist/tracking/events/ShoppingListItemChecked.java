/*
 * Tracking event that holds a reference to the item as given, with no copy, and exposes it through
 * a public field.
 */
package com.taltatia.shoppinglist.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.shoppinglist.model.ShoppingListItem;

public class ShoppingListItemChecked implements TrackingEvent {

    public final ShoppingListItem mItem;

    public ShoppingListItemChecked(ShoppingListItem item) {
        mItem = item;
    }

    @Override
    public int getType() {
        return 35;
    }
}
