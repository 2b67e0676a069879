/*
 * Tracking event stamped with its creation time; getType always returns 173.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the coupons view has been created
 */
public final class CouponsViewCreated implements TrackingEvent {

    /**
     * Wall-clock milliseconds captured when the instance is constructed, not when it is dispatched
     * or handled.
     */
    private final long createTime = System.currentTimeMillis();

    public final long getCreateTime() {
        return createTime;
    }

    @Override
    public final int getType() {
        return 173;
    }
}
