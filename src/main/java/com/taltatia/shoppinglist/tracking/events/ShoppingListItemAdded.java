/*
 * Tracking event describing an added item, with a size, a source label and a brochure click id
 * held in public final fields.
 */
package com.taltatia.shoppinglist.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.shoppinglist.model.ShoppingListItem;

public class ShoppingListItemAdded implements TrackingEvent {
    public final ShoppingListItem item;
    public final int shoppingListSize;
    public final String source;
    public final String brochureClickUuid;

    public ShoppingListItemAdded(ShoppingListItem item, int shoppingListSize, String source,
            String brochureClickUuid) {
        this.item = item;
        this.shoppingListSize = shoppingListSize;
        this.source = source;
        this.brochureClickUuid = brochureClickUuid;
    }

    @Override
    public int getType() {
        return 37;
    }

    /**
     * Fills shoppingListSize with the number of clippings on the given item and sets source to the
     * literal "brochureviewer". The item and its clippings list must be non-null.
     */
    public static ShoppingListItemAdded createFromNewClipping(ShoppingListItem item,
            String brochureClickUuid) {
        return new ShoppingListItemAdded(item, item.getClippings().size(),
                "brochureviewer", brochureClickUuid);
    }
}
