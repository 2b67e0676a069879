/*
 * Converts a type 25 tracking event into a "Coupons" / "CouponAllClipped" analytics event,
 * labelled with the publisher name of the brochure carried by the event.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.CouponAllClipped;

public class CouponAllClippedEventHandler extends GoogleAnalyticsEventHandler {

    public CouponAllClippedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // There is no instanceof test, so map's cast to CouponAllClipped relies on every type 25
        // event being that class. Any other class throws ClassCastException.
        return trackingEvent.getType() == 25;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final CouponAllClipped event = (CouponAllClipped) trackingEvent;
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();
        analyticsEvent.setCategory("Coupons");
        analyticsEvent.setAction("CouponAllClipped");
        // The brochure is read through the public mBrochure field, and a null brochure throws
        // NullPointerException here.
        analyticsEvent.setLabel(event.mBrochure.getPublisherName());

        return analyticsEvent;
    }
}
