/*
 * Reports SLItemDeleted when a type-38 event completes, with the item's title, whether it was
 * checked, and how many unchecked items remain. aggregate keeps that count up to date across
 * events of types 35, 36, 37, 38 and 61, and stores the deleted item for map to read.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemDeleted;
import com.taltatia.shoppinglist.tracking.events.ShoppingListLoaded;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListItemDeletedEventHandler extends AggregatedLocalyticsEventHandler {

    private int mUncheckedItemCount;
    /**
     * Null until a type-38 event is aggregated, and map dereferences it without a check.
     */
    private ShoppingListItem mItem;

    private static final String CHECKED = "checked";
    private static final String UNCHECKED = "unchecked";

    public ShoppingListItemDeletedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldComplete(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 38;
    }

    @Override
    protected LocalyticsEvent map() {
        Map<String, String> attributes = new HashMap<>(3);
        attributes.put("ItemsInList", String.valueOf(mUncheckedItemCount));
        // Needs mItem to be set already; otherwise getTitle throws NullPointerException.
        attributes.put("ItemName", mItem.getTitle());
        attributes.put("ItemState", mItem.isChecked() ? CHECKED : UNCHECKED);
        return new LocalyticsEvent("SLItemDeleted", attributes);
    }

    @Override
    protected void aggregate(TrackingEvent trackingEvent) {
        switch (trackingEvent.getType()) {
            case 37:
                mUncheckedItemCount++;
                break;
            // The remaining count excludes the deleted item only if that item was unchecked. For
            // example, 3 unchecked items minus 1 unchecked deletion gives "2".
            case 38:
                ShoppingListItem item = ((ShoppingListItemDeleted) trackingEvent).mItem;
                if (!item.isChecked()) {
                    mUncheckedItemCount--;
                }
                mItem = ((ShoppingListItemDeleted) trackingEvent).mItem;
                break;
            case 35:
                mUncheckedItemCount--;
                break;
            case 36:
                mUncheckedItemCount++;
                break;
            // Recounts the unchecked items from the loaded list and discards the earlier deltas.
            case 61:
                mUncheckedItemCount = 0;
                for (ShoppingListItem shoppingListItem : ((ShoppingListLoaded) trackingEvent).mShoppingListItemList) {
                    if (!shoppingListItem.isChecked()) {
                        mUncheckedItemCount++;
                    }
                }
                break;
            default:
                break;
        }
    }
}
