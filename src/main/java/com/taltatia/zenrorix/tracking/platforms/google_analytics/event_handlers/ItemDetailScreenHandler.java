/*
 * Reports tracking events of type 62 as the ShoppingListDetailScreen screen, using the base
 * class's duplicate check; the name is constant whatever the event holds, and the @Inject
 * constructor lets Dagger build it.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

import javax.inject.Inject;

public class ItemDetailScreenHandler extends GoogleAnalyticsScreenHandler {

    @Inject
    public ItemDetailScreenHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker tracker) {
        super(settingsStorage, tracker);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent screen) {
        return screen.getType() == 62;
    }

    @Override
    protected String googleAnalyticsScreenName(TrackingEvent screen) {
        return "ShoppingListDetailScreen";
    }
}
