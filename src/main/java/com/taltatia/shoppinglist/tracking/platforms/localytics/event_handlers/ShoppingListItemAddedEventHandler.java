/*
 * Tracks list state across several event types and reports SLItemAdded when a type-37 event
 * completes the aggregation. aggregate updates the unchecked-item count and the name and source of
 * the last added item, and map then copies those fields into the attributes. A ShoppingListLoaded
 * event (type 61) resets the count from the full item list. For example, loading three items with
 * one of them checked gives 2, and one add then reports ItemsInList "3".
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemAdded;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemDeleted;
import com.taltatia.shoppinglist.tracking.events.ShoppingListLoaded;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListItemAddedEventHandler extends AggregatedLocalyticsEventHandler {

    /**
     * Set only by type-37 events and null until the first one arrives.
     */
    private String mItemName;
    private String mSource;
    /**
     * Running count that is only adjusted by deltas between loads, so it depends on seeing every
     * relevant event.
     */
    private int mUncheckedItemCount;

    public ShoppingListItemAddedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldComplete(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 37;
    }

    @Override
    protected LocalyticsEvent map() {
        // Builds the attributes from the aggregated fields alone, without looking at the
        // triggering event.
        Map<String, String> attributes = new HashMap<>(3);
        attributes.put("ItemName", mItemName);
        attributes.put("Source", mSource);
        attributes.put("ItemsInList", String.valueOf(mUncheckedItemCount));
        return new LocalyticsEvent("SLItemAdded", attributes);
    }

    @Override
    protected void aggregate(TrackingEvent trackingEvent) {
        // Keeps the number of unchecked items in the list up to date
        switch (trackingEvent.getType()) {
            // An added item counts as unchecked, and its title and source are kept for the report.
            case 37:
                mUncheckedItemCount++;
                mItemName = ((ShoppingListItemAdded) trackingEvent).item.getTitle();
                mSource = ((ShoppingListItemAdded) trackingEvent).source;
                break;
            // Only a deleted item that was still unchecked lowers the count.
            case 38:
                boolean itemChecked = ((ShoppingListItemDeleted) trackingEvent).mItem.isChecked();
                if (!itemChecked) {
                    mUncheckedItemCount--;
                }
                break;
            // The checked handler casts type 35 to ShoppingListItemChecked, so the item leaves the
            // unchecked count.
            case 35:
                mUncheckedItemCount--;
                break;
            // Type 36, which the unchecked handler casts to ShoppingListItemUnchecked, puts the
            // item back into the unchecked count.
            case 36:
                mUncheckedItemCount++;
                break;
            // Recounts from scratch so that earlier deltas do not carry over between lists.
            case 61:
                mUncheckedItemCount = 0;
                for (ShoppingListItem item : ((ShoppingListLoaded) trackingEvent).mShoppingListItemList) {
                    if (!item.isChecked()) {
                        mUncheckedItemCount++;
                    }
                }
                break;
        }
    }
}
