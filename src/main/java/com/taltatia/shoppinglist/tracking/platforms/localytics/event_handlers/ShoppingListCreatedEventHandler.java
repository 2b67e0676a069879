/*
 * Turns type-57 tracking events into a Localytics event named SLListCreated, which carries the
 * list name and the number of lists. map reads both values from the cast ShoppingListCreated
 * event.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.shoppinglist.tracking.events.ShoppingListCreated;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListCreatedEventHandler extends LocalyticsEventHandler {

    public ShoppingListCreatedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 57;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // The cast depends on shouldHandle having accepted only type 57, and it fails if a
        // different class carries that type.
        ShoppingListCreated event = (ShoppingListCreated) trackingEvent;
        Map<String, String> attributes = new HashMap<>(2);
        // The name goes in unchanged, so a null name is stored as a null map value.
        attributes.put("ListName", event.getName());
        // The list count is stringified; for example, 2 becomes "2".
        attributes.put("ListQuantity", String.valueOf(event.getNumberOfLists()));
        return new LocalyticsEvent("SLListCreated", attributes);
    }
}
