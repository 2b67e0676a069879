package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when user goes to edit coupons.
 */
public class CouponEdit implements TrackingEvent {
    /**
     * Carries no data; only the constant type code identifies it.
     */
    @Override
    public int getType() {
        return 68;
    }
}
