/*
 * Reports an edited shopping-list item title as a "ShoppingList" / "ShoppingListItemEditText"
 * analytics event. Only type 17 events whose title actually changed and whose final title is
 * non-empty are reported.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import android.text.TextUtils;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.BrochureShoppingListTitleChanged;

public class BrochureShoppingListItemTitleChangedEventHandler extends GoogleAnalyticsEventHandler {

    public BrochureShoppingListItemTitleChangedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // The conditions short-circuit in order, so the instanceof test runs before either cast.
        // TextUtils.isEmpty rejects both a null and an empty final title, so map is never reached
        // with an empty label.
        return trackingEvent.getType() == 17 &&
               trackingEvent instanceof BrochureShoppingListTitleChanged &&
               ((BrochureShoppingListTitleChanged) trackingEvent).mHasTitleChanged &&
               !TextUtils.isEmpty(((BrochureShoppingListTitleChanged) trackingEvent).mFinalTitle);
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final BrochureShoppingListTitleChanged event = (BrochureShoppingListTitleChanged) trackingEvent;
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();
        analyticsEvent.setCategory("ShoppingList");
        analyticsEvent.setAction("ShoppingListItemEditText");
        // The label carries the final title text itself, exactly as stored in the event.
        analyticsEvent.setLabel(event.mFinalTitle);

        return analyticsEvent;
    }
}
