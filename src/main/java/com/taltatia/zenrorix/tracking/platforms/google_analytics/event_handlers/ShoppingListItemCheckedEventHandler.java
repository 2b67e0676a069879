/*
 * Turns tracking events with type code 35 into a Google Analytics event in category ShoppingList
 * with action Checked, labelled with the item's title; shouldHandle picks the events by code and
 * map builds the result.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemChecked;

public class ShoppingListItemCheckedEventHandler extends GoogleAnalyticsEventHandler {

    public ShoppingListItemCheckedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 35;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent event) {
        // The cast relies on shouldHandle having accepted the event, so any other TrackingEvent
        // subclass throws ClassCastException here, and a null mItem throws NullPointerException
        // when the label is read.
        ShoppingListItemChecked shoppingListCheckedEvent = (ShoppingListItemChecked) event;
        GoogleAnalyticsEvent newEvent = new GoogleAnalyticsEvent();
        newEvent.setCategory("ShoppingList");
        newEvent.setAction("Checked");
        newEvent.setLabel(shoppingListCheckedEvent.mItem.getTitle());
        return newEvent;
    }

}
