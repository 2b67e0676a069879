package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User selected offer without being logged in
 */
public class OfferDetailsLoginView implements TrackingEvent {

    /**
     * An explicit empty constructor that behaves like the default, with no fields set.
     */
    public OfferDetailsLoginView() {
    }

    @Override
    public int getType() {
        return 115;
    }
}
