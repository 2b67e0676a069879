/*
 * Turns type-58 tracking events into a Localytics event named SLItemDetailQuantityEdited,
 * reporting the entered text and its length. Both values come from the cast
 * ShoppingListQuantityEdited event.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.shoppinglist.tracking.events.ShoppingListQuantityEdited;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListQuantityEditedEventHandler extends LocalyticsEventHandler {

    public ShoppingListQuantityEditedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 58;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // This cast is valid only because shouldHandle admits type 58 alone.
        ShoppingListQuantityEdited event = (ShoppingListQuantityEdited) trackingEvent;
        Map<String, String> attributes = new HashMap<>(2);
        // The length comes from the event's own getter rather than from the text, and is
        // stringified; for example, 5 becomes "5".
        attributes.put("CharLength", String.valueOf(event.getTextLength()));
        // The text is stored exactly as the event returns it.
        attributes.put("TextEntered", event.getText());
        return new LocalyticsEvent("SLItemDetailQuantityEdited", attributes);
    }
}
