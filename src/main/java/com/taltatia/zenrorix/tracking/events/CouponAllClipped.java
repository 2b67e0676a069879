package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Indicates that all coupons has been clipped from {@code mBrochure} brochure.
 */

public class CouponAllClipped implements TrackingEvent {
    public final Brochure mBrochure;

    public CouponAllClipped(final Brochure brochure) {
        mBrochure = brochure;
    }

    /**
     * The type code is the same for every instance; the brochure does not affect it.
     */
    @Override
    public int getType() {
        return 25;
    }
}
