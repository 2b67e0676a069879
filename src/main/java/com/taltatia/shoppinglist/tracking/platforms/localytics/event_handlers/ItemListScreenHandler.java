/*
 * Maps tracking events of type 65 to the Localytics screen name ShoppingListScreen. It overrides
 * the LocalyticsScreenHandler hooks shouldHandle, which filters the events, and localyticsScreen,
 * which names them.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;

public class ItemListScreenHandler extends LocalyticsScreenHandler {

    public ItemListScreenHandler(final LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(final TrackingEvent screen) {
        // The filter is by type number only, with no cast or field access.
        return screen.getType() == 65;
    }

    @Override
    protected String localyticsScreen(final TrackingEvent screen) {
        // A constant name is returned whatever the event holds.
        return "ShoppingListScreen";
    }
}
