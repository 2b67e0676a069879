/*
 * Reports events with type code 34 to Google Analytics as a fixed ShoppingList / Click event
 * labelled Welcome.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

public class ShoppingListWelcomeEventHandler extends GoogleAnalyticsEventHandler {

    public ShoppingListWelcomeEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 34;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent event) {
        // Nothing is read from the event, so no cast is made, and any event that reached map would
        // produce this same constant category, action and label.
        GoogleAnalyticsEvent newEvent = new GoogleAnalyticsEvent();
        newEvent.setCategory("ShoppingList");
        newEvent.setAction("Click");
        newEvent.setLabel("Welcome");

        return newEvent;
    }

}
