/*
 * Turns type-34 tracking events into a Localytics WelcomeAddItemTapped event that has no
 * attributes. No data is read from the event.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.Collections;

public class ShoppingListWelcomeEventHandler extends LocalyticsEventHandler {

    public ShoppingListWelcomeEventHandler(final LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(final TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 34;
    }

    @Override
    protected LocalyticsEvent map(final TrackingEvent trackingEvent) {
        // An empty map is passed so the event carries a name and no attributes.
        return new LocalyticsEvent("WelcomeAddItemTapped", Collections.<String, String>emptyMap());
    }
}
