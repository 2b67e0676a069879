/*
 * Turns type-60 tracking events into a Localytics event named SLAddItemScreenDismissTap with one
 * attribute, ItemsAdded. shouldHandle filters by type, and map then reads the count from the event
 * object.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.shoppinglist.tracking.events.ShoppingListAddItemScreenDismissTap;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListAddItemScreenDismissTapEventHandler extends LocalyticsEventHandler {

    public ShoppingListAddItemScreenDismissTapEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        // This type check is what makes the cast in map valid.
        return trackingEvent.getType() == 60;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // A type-60 event that is not a ShoppingListAddItemScreenDismissTap would throw
        // ClassCastException here.
        ShoppingListAddItemScreenDismissTap event = (ShoppingListAddItemScreenDismissTap) trackingEvent;
        Map<String, String> attributes = new HashMap<>(1);
        // Attribute values must be Strings, so the count is converted; for example, 3 items added
        // becomes "3".
        attributes.put("ItemsAdded", String.valueOf(event.getItemsAdded()));
        return new LocalyticsEvent("SLAddItemScreenDismissTap", attributes);
    }
}
