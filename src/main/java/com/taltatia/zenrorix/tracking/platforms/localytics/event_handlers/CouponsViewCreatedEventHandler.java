package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.CouponsOverflowViewCreated;

import java.util.Collections;

/**
 * Tags a localytics event when the coupons view is freshly created (no saved instance state).
 */
public class CouponsViewCreatedEventHandler extends LocalyticsEventHandler {

    public CouponsViewCreatedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        // All three checks must hold: type 11, the concrete CouponsOverflowViewCreated class for the cast,
        // and a null saved state so recreated views are not tagged again.
        return trackingEvent.getType() == 11
                && trackingEvent instanceof CouponsOverflowViewCreated
                && ((CouponsOverflowViewCreated) trackingEvent).mSavedInstanceState == null;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // The event carries no attributes, so every freshly created coupons view is tagged
        // identically.
        return new LocalyticsEvent("CouponsView", Collections.<String, String>emptyMap());
    }
}
