package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * It's triggered when the user navigates to ExternalOffersAllView
 */
public class ExternalOffersAllView implements TrackingEvent {

    /**
     * The count is passed by the caller; zero or negative values are not rejected.
     */
    public final int amount;

    public ExternalOffersAllView(int amount) {
        this.amount = amount;
    }

    @Override
    public int getType() {
        return 118;
    }
}
