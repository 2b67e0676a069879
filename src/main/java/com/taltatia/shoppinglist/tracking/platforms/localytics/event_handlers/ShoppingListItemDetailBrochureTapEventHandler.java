/*
 * Turns type-59 tracking events into a Localytics SLBrochureTapped event that carries the brochure
 * id, the publisher id and the publisher name. Every value is read from the cast
 * ShoppingListItemDetailBrochureTap event.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemDetailBrochureTap;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListItemDetailBrochureTapEventHandler extends LocalyticsEventHandler {

    public ShoppingListItemDetailBrochureTapEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 59;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // This cast depends on shouldHandle passing only type 59.
        ShoppingListItemDetailBrochureTap event = (ShoppingListItemDetailBrochureTap) trackingEvent;
        Map<String, String> attributes = new HashMap<>(3);
        // The numeric ids go through String.valueOf because attribute values are Strings.
        attributes.put("BrochureId", String.valueOf(event.getBrochureId()));
        attributes.put("PublisherId", String.valueOf(event.getPublisherId()));
        // The publisher name is stored unchanged and is not converted.
        attributes.put("PublisherName", event.getPublisherName());
        return new LocalyticsEvent("SLBrochureTapped", attributes);
    }
}
