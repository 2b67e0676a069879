/*
 * Converts a type 69 tracking event into a "Coupons" / "CouponDetailsCard" analytics event,
 * labelled with the publisher name the event itself reports.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.CouponDetailsCard;

public class CouponDetailsCardEventHandler extends GoogleAnalyticsEventHandler {


    public CouponDetailsCardEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // Only the type is checked, so map's cast to CouponDetailsCard throws ClassCastException
        // if another class reports type 69.
        return trackingEvent.getType() == 69;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final CouponDetailsCard event = (CouponDetailsCard) trackingEvent;
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();
        analyticsEvent.setCategory("Coupons");
        analyticsEvent.setAction("CouponDetailsCard");
        // Unlike the other coupon handlers, the label comes from the event's own getPublisherName
        // getter rather than from an mBrochure field.
        analyticsEvent.setLabel(event.getPublisherName());

        return analyticsEvent;
    }
}
