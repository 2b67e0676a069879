/*
 * Converts a clipping-created tracking event into a Google Analytics event. The event has category
 * ShoppingList, action ItemAdded and label BrochureViewerScreen, and its value is the number of
 * shopping list items as a string. shouldHandle() accepts only type 23 ClippingCreated events that
 * carry a non-null clipping.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.ClippingCreated;

public class ClippingCreatedEventHandler extends GoogleAnalyticsEventHandler {
    public ClippingCreatedEventHandler(SettingsStorage settingsStorage,
                                       GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent event) {
        // The instanceof test comes before the cast and field access, so && short-circuits and no
        // cast is tried on another event class that reports type 23.
        return event.getType() == 23
                && event instanceof ClippingCreated
                && ((ClippingCreated)event).mClipping != null;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent event) {
        // This cast can only be relied on for events that passed shouldHandle().
        ClippingCreated clippingCreatedEvent = (ClippingCreated) event;

        GoogleAnalyticsEvent gaEvent = new GoogleAnalyticsEvent();
        gaEvent.setCategory("ShoppingList");
        gaEvent.setAction("ItemAdded");
        gaEvent.setLabel("BrochureViewerScreen");
        // toList().toBlocking().first() blocks the calling thread until the item observable
        // completes, then counts what it emitted: three items give the value "3" and an empty
        // observable gives "0".
        gaEvent.setValue(Integer.toString(clippingCreatedEvent.mShoppingListItemsObservable
                .toList()
                .toBlocking()
                .first()
                .size()));

        return gaEvent;
    }
}
