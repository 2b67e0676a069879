/*
 * Converts a type 18 tracking event into a "BrochureView" / "ShoppingList" analytics event,
 * labelled with the publisher name taken from the event's brochure.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.BrochureShoppingListAddTapped;

public class BrochureShoppingListAddTappedEventHandler extends GoogleAnalyticsEventHandler {

    public BrochureShoppingListAddTappedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // Selection is by numeric type only, so map's cast to BrochureShoppingListAddTapped
        // assumes every type 18 event is that class. Any other class throws ClassCastException
        // there.
        return trackingEvent.getType() == 18;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final BrochureShoppingListAddTapped event = (BrochureShoppingListAddTapped) trackingEvent;
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();
        analyticsEvent.setCategory("BrochureView");
        analyticsEvent.setAction("ShoppingList");
        // The label is read through the public mBrochure field, and a null brochure throws
        // NullPointerException here.
        analyticsEvent.setLabel(event.mBrochure.getPublisherName());

        return analyticsEvent;
    }
}
