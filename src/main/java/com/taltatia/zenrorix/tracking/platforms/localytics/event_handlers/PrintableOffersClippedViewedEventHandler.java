/*
 * Reports a "PrintableOffersClippedView" event with no attributes when a tab-selection event of
 * type 117 selects the tab whose number matches the COUPONS section.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.coupon.CouponSection;
import com.taltatia.zenrorix.tracking.events.CouponsTabSelected;

import java.util.Collections;

public class PrintableOffersClippedViewedEventHandler extends LocalyticsEventHandler {
    public PrintableOffersClippedViewedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // The && short-circuits, so the cast to CouponsTabSelected runs only for type 117 events.
        // The tab number is compared with the enum ordinal, so reordering CouponSection changes
        // which tab matches.
        return (event.getType() == 117) && (((CouponsTabSelected) event).tabNumber == CouponSection.COUPONS.ordinal());
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent event) {
        return new LocalyticsEvent("PrintableOffersClippedView", Collections.<String, String>emptyMap());
    }
}
