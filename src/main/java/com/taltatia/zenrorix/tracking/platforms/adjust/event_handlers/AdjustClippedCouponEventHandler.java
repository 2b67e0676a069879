/*
 * Reports a ClippedCoupon record for events of type 121, carrying the coupon id of the selected
 * offer. aggregate stores the id as a string, map puts it into the attributes, and onTagged clears
 * it again.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.ExternalCouponClipped;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AggregatedAdjustEvent;

import java.util.HashMap;
import java.util.Map;

public class AdjustClippedCouponEventHandler extends AggregatedAdjustEventHandler {

    private String couponId;

    public AdjustClippedCouponEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 121;
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // Because of the instanceof test, a type-121 event of another class leaves couponId
        // unchanged, which may be null.
        if(event.getType() == 121 && event instanceof ExternalCouponClipped) {
            ExternalCouponClipped externalCouponClipped = (ExternalCouponClipped) event;
            // Without a selected offer the id is reported as "0" rather than left null.
            this.couponId = ((externalCouponClipped.selectedOffer != null ? Long.toString(externalCouponClipped.selectedOffer.couponId()) : "0"));
        }
    }

    @Override
    AggregatedAdjustEvent map() {
        Map<String, String> attributes = new HashMap<>(1);
        attributes.put("CouponID", couponId);
        return new AggregatedAdjustEvent("ClippedCoupon", attributes);
    }

    @Override
    protected void onTagged(TrackingEvent event) {
        super.onTagged(event);
        resetAggregatedData();
    }

    private void resetAggregatedData() {
        couponId = null;
    }
}
