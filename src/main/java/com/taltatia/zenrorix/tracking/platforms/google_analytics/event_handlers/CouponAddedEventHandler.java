/*
 * Converts a type 3 tracking event into a "Coupons" / "CouponAdded" analytics event, labelled with
 * the publisher name of the brochure the event carries.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.CouponAdded;

public class CouponAddedEventHandler extends GoogleAnalyticsEventHandler {

    public CouponAddedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // Only the type is compared, so map's cast to CouponAdded throws ClassCastException if
        // another class reports type 3.
        return trackingEvent.getType() == 3;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final CouponAdded event = (CouponAdded) trackingEvent;
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();
        analyticsEvent.setCategory("Coupons");
        analyticsEvent.setAction("CouponAdded");
        // The label is taken from mBrochure, and a null brochure throws NullPointerException here.
        analyticsEvent.setLabel(event.mBrochure.getPublisherName());

        return analyticsEvent;
    }

}
