/*
 * Tracking event that stores the list reference it is given, with no copy. Later changes to that
 * list therefore show through mShoppingListItemList.
 */
package com.taltatia.shoppinglist.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.List;

public class ShoppingListLoaded implements TrackingEvent {

    public final List<ShoppingListItem> mShoppingListItemList;

    public ShoppingListLoaded(List<ShoppingListItem> shoppingListItemList) {
        mShoppingListItemList = shoppingListItemList;
    }

    @Override
    public int getType() {
        return 61;
    }
}
