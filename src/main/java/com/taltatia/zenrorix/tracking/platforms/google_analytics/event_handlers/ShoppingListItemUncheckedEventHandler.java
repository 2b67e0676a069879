/*
 * Maps tracking events with type code 36 to a Google Analytics event in category ShoppingList,
 * labelled with the item's title; shouldHandle selects by type code and map reads the item from
 * the cast event.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemUnchecked;

public class ShoppingListItemUncheckedEventHandler extends GoogleAnalyticsEventHandler {

    public ShoppingListItemUncheckedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 36;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent event) {
        // map depends on shouldHandle here: the cast throws ClassCastException unless events of
        // type 36 are ShoppingListItemUnchecked instances, and the label reads mItem without a
        // null check.
        ShoppingListItemUnchecked itemUncheckedEvent = (ShoppingListItemUnchecked) event;
        GoogleAnalyticsEvent newEvent = new GoogleAnalyticsEvent();
        newEvent.setCategory("ShoppingList");
        newEvent.setAction("Uncheked");
        newEvent.setLabel(itemUncheckedEvent.mItem.getTitle());
        return newEvent;
    }

}
