/*
 * Turns any type 4 tracking event into a "Coupons" / "CouponRemoved" analytics event with no
 * label. map reads nothing from the incoming event, so it never casts.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

public class CouponRemovedEventHandler extends GoogleAnalyticsEventHandler {

    public CouponRemovedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // Selection is by numeric type only. That is enough here because map never depends on the
        // event's concrete class.
        return trackingEvent.getType() == 4;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();
        analyticsEvent.setCategory("Coupons");
        analyticsEvent.setAction("CouponRemoved");

        return analyticsEvent;
    }

}
