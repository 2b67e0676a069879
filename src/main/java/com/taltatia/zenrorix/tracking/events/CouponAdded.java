/*
 * Immutable tracking event carrying a brochure and a coupon id, both stored as given and read
 * directly through public final fields.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Indicates if the coupon was clipped.
 */
public class CouponAdded implements TrackingEvent {

    public final long mCouponId;
    public final Brochure mBrochure;

    public CouponAdded(final Brochure brochure, final long couponId) {
        mCouponId = couponId;
        mBrochure = brochure;
    }

    @Override
    public int getType() {
        // Constant 3 for every instance.
        return 3;
    }
}
