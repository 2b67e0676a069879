/*
 * Tracking event that holds a reference to the item as given, with no copy, and exposes it through
 * a public field alongside its constant type code.
 */
package com.taltatia.shoppinglist.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.shoppinglist.model.ShoppingListItem;

public class ShoppingListItemUnchecked implements TrackingEvent {

    public final ShoppingListItem mItem;

    public ShoppingListItemUnchecked(ShoppingListItem item) {
        mItem = item;
    }

    @Override
    public int getType() {
        return 36;
    }
}
