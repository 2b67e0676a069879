package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Offer of the week has been clicked
 */
public class OfferOfTheWeekClicked implements TrackingEvent {

    @Override
    public int getType() {
        // Type id of this event, kept distinct from other event type ids.
        return 53;
    }
}
