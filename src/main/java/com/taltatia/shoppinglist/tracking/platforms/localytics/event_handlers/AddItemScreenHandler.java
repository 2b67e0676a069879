/*
 * Maps tracking events of type 63 to the fixed Localytics screen name ShoppingListAddItemScreen.
 * It does this by overriding the two LocalyticsScreenHandler hooks: shouldHandle selects the
 * events and localyticsScreen names the screen.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;

public class AddItemScreenHandler extends LocalyticsScreenHandler {

    public AddItemScreenHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent screen) {
        // Matches on the numeric type alone and reads no subclass field, so no cast can fail here.
        return screen.getType() == 63;
    }

    @Override
    protected String localyticsScreen(TrackingEvent screen) {
        // The name is constant, and the event argument is never read.
        return "ShoppingListAddItemScreen";
    }
}
