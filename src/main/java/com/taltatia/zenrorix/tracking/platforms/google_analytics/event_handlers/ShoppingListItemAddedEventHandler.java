/*
 * Reports each tracking event of type 37 as a ShoppingList ItemAdded event with the
 * ShoppingListScreen label, carrying the list's size as the event value.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemAdded;

public class ShoppingListItemAddedEventHandler extends GoogleAnalyticsEventHandler {

    public ShoppingListItemAddedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 37;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
        googleAnalyticsEvent.setCategory("ShoppingList");
        googleAnalyticsEvent.setAction("ItemAdded");
        googleAnalyticsEvent.setLabel("ShoppingListScreen");
        // The cast requires type 37 events to be ShoppingListItemAdded; the size is sent as
        // decimal text, so a size of 3 becomes the value "3".
        googleAnalyticsEvent.setValue(String.valueOf(((ShoppingListItemAdded) trackingEvent).shoppingListSize));
        return googleAnalyticsEvent;
    }
}
