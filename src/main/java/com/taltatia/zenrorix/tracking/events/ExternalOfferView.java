package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * It's triggered when the user view external offer
 */

public class ExternalOfferView implements TrackingEvent {

    /**
     * Not final, so the offer id can be reassigned after the event is built.
     */
    public long offerId;

    public ExternalOfferView(long offerId) {
        this.offerId = offerId;
    }

    @Override
    public int getType() {
        return 113;
    }
}
