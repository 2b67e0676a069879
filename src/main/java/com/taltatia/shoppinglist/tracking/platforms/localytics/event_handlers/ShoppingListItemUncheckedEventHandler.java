/*
 * Turns type-36 tracking events into a Localytics SLItemUnchecked event that holds the item title
 * and its idle time in minutes. The idle time is measured from the item's last state change to the
 * moment map runs.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemUnchecked;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListItemUncheckedEventHandler extends LocalyticsEventHandler {

    public ShoppingListItemUncheckedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 36;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // A type-36 event that is not a ShoppingListItemUnchecked throws ClassCastException here.
        ShoppingListItemUnchecked event = (ShoppingListItemUnchecked) trackingEvent;
        Map<String, String> attributes = new HashMap<>(1);
        // String.valueOf turns a null title into the text "null" instead of a null value.
        attributes.put("ItemName", String.valueOf(event.mItem.getTitle()));
        attributes.put("IdleTime", setIdleTimeInMinutes(event.mItem.getLastStateChanged()));
        return new LocalyticsEvent("SLItemUnchecked", attributes);
    }

    /**
     * Returns the elapsed minutes since the timestamp, formatted with two decimals; for example,
     * 30000 ms gives "0.50".
     */
    private String setIdleTimeInMinutes(long previousStateChange) {
        long now = System.currentTimeMillis();
        // The difference is held as a double so the division keeps fractions of a minute.
        double intervalInMilliseconds = now - previousStateChange;
        return String.format("%.2f", intervalInMilliseconds / 60000);
    }
}
