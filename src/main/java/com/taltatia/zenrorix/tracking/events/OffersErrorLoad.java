package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * In case of any errors during offers load
 */

public final class OffersErrorLoad implements TrackingEvent {

    /**
     * Records wall-clock creation time in milliseconds; no error details or cause are attached.
     */
    private final long createTime = System.currentTimeMillis();

    public final long getCreateTime() {
        return createTime;
    }

    @Override
    public final int getType() {
        return 174;
    }
}
