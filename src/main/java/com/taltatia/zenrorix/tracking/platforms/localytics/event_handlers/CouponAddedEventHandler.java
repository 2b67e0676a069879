/*
 * Turns each type-3 coupon-added event into a Localytics CouponAdded event that describes the
 * coupon's brochure: the publisher name and id, the brochure title and id, and the sector name
 * when one is set. All values are read from the brochure object held in event.mBrochure.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.network.model.BrochureSector;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.CouponAdded;

import java.util.HashMap;
import java.util.Map;

public class CouponAddedEventHandler extends LocalyticsEventHandler {

    public CouponAddedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // There is no instanceof check, so every type-3 event must be a CouponAdded, or the cast
        // in map throws ClassCastException.
        return event.getType() == 3;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        final CouponAdded event = (CouponAdded) trackingEvent;

        Map<String, String> attributes = new HashMap<>();
        attributes.put("PublisherName", event.mBrochure.getPublisherName());
        attributes.put("PublisherID", Long.toString(event.mBrochure.getPublisherId()));

        final BrochureSector brochureSector = event.mBrochure.getBrochureSector();
        // A brochure without a sector leaves out PublisherCategory instead of sending a null
        // value.
        if (brochureSector != null) {
            attributes.put("PublisherCategory", brochureSector.getName());
        }

        attributes.put("BrochureName", event.mBrochure.getTitle());
        attributes.put("BrochureID", Long.toString(event.mBrochure.getId()));

        return new LocalyticsEvent("CouponAdded", attributes);
    }
}
