/*
 * Turns tracking events with type code 38 into a Google Analytics event in category ShoppingList
 * with action ItemRemoved, labelled with the removed item's title; shouldHandle selects the events
 * and map builds the result.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemDeleted;

public class ShoppingListItemRemovedEventHandler extends GoogleAnalyticsEventHandler {

    public ShoppingListItemRemovedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 38;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent event) {
        // The cast assumes that only events accepted by shouldHandle reach map, so every event
        // with type code 38 has to be a ShoppingListItemDeleted for this to succeed.
        ShoppingListItemDeleted itemDeletedEvent = (ShoppingListItemDeleted) event;
        GoogleAnalyticsEvent newEvent = new GoogleAnalyticsEvent();
        newEvent.setCategory("ShoppingList");
        newEvent.setAction("ItemRemoved");
        newEvent.setLabel(itemDeletedEvent.mItem.getTitle());
        return newEvent;
    }

}
