package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User selected string card number entering instead of scanning physical card
 */

public class EnterCardIdManuallyTapped implements TrackingEvent {

    /**
     * No payload; the typed card number is not carried here.
     */
    @Override
    public int getType() {
       return 104;
    }
}
