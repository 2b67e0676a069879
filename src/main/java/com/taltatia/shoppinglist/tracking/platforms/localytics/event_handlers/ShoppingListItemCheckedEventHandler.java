/*
 * Counts checked items across events and reports SLItemChecked when a type-35 event completes.
 * aggregate keeps the checked count and records the name of the last checked item and how long it
 * sat idle. A load event (type 61) recounts the checked items from the full list, while events of
 * types 36 and 38 adjust the count by one.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemChecked;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemDeleted;
import com.taltatia.shoppinglist.tracking.events.ShoppingListLoaded;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListItemCheckedEventHandler extends AggregatedLocalyticsEventHandler {

    private String mItemName;
    /**
     * Stored already formatted as a string of minutes with two decimals, so map can use it
     * directly.
     */
    private String mIdleTimeInMinutes;
    /**
     * Starts at zero and is rebuilt completely by each type-61 load.
     */
    private int mCheckedCount = 0;

    public ShoppingListItemCheckedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldComplete(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 35;
    }

    @Override
    protected LocalyticsEvent map() {
        Map<String, String> attributes = new HashMap<>(2);
        // The count is converted to a String; for example, 4 becomes "4".
        attributes.put("ItemsChecked", String.valueOf(mCheckedCount));
        attributes.put("ItemName", mItemName);
        attributes.put("IdleTime", mIdleTimeInMinutes);
        return new LocalyticsEvent("SLItemChecked", attributes);
    }

    @Override
    protected void aggregate(TrackingEvent trackingEvent) {
        // Keeps the number of checked items in the list up to date
        switch (trackingEvent.getType()) {
            // The idle time comes from the item's last state change, read when aggregate runs.
            case 35:
                mItemName = ((ShoppingListItemChecked) trackingEvent).mItem.getTitle();
                setIdleTimeInMinutes(((ShoppingListItemChecked) trackingEvent).mItem.getLastStateChanged());
                mCheckedCount++;
                break;
            case 36:
                mCheckedCount--;
                break;
            // A deleted item lowers the count only if it was checked.
            case 38:
                boolean itemChecked = ((ShoppingListItemDeleted) trackingEvent).mItem.isChecked();
                if (itemChecked) {
                    mCheckedCount--;
                }
                break;
            // Adds one for each checked item, so a list with two of its five items checked gives
            // 2.
            case 61:
                mCheckedCount = 0;
                for (ShoppingListItem item : ((ShoppingListLoaded) trackingEvent).mShoppingListItemList) {
                    mCheckedCount += item.isChecked() ? 1 : 0;
                }
                break;
        }
    }

    /**
     * Computes the minutes between the given timestamp and now, and stores them in
     * mIdleTimeInMinutes.
     */
    private void setIdleTimeInMinutes(long previousStateChange) {
        long now = System.currentTimeMillis();
        // Widening the difference to double keeps the fractional minutes in the division below.
        double intervalInMilliseconds = now - previousStateChange;
        // For example, a 90000 ms interval gives 1.5 minutes and so "1.50". String.format uses the
        // default locale, so the decimal separator can vary.
        mIdleTimeInMinutes = String.format("%.2f", intervalInMilliseconds / 60000);
    }
}
