/*
 * Reports each type-4 CouponRemoved event to Localytics as CouponRemoved, with the publisher name
 * and id from the coupon's header and the coupon's brochure id. Both the type and the class are
 * checked, so the cast in map only sees CouponRemoved instances.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.CouponRemoved;

import java.util.HashMap;
import java.util.Map;

public class CouponRemovedEventHandler extends LocalyticsEventHandler {

    public CouponRemovedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 4 && event instanceof CouponRemoved;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        final CouponRemoved event = (CouponRemoved) trackingEvent;

        Map<String, String> attributes = new HashMap<>();
        attributes.put("PublisherName", event.mCoupon.getHeader().getPublisherName());
        attributes.put("PublisherID", Long.toString(event.mCoupon.getHeader().getPublisherId()));
        // The brochure id is converted with Integer.toString, while the publisher id above uses
        // Long.toString.
        attributes.put("BrochureID", Integer.toString(event.mCoupon.getBrochureId()));

        return new LocalyticsEvent("CouponRemoved", attributes);
    }
}
