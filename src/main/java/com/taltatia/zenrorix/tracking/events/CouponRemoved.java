/*
 * Tracking event that wraps the removed coupon's view model in a public final field, stored
 * without a null check; getType always returns 4.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.coupon.CouponViewModel;

/**
 * Indicates that the coupon was removed.
 */
public class CouponRemoved implements TrackingEvent {

    public final CouponViewModel mCoupon;

    public CouponRemoved(final CouponViewModel coupon) {
        mCoupon = coupon;
    }

    @Override
    public int getType() {
        return 4;
    }
}
