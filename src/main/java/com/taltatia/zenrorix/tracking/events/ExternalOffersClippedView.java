/*
 * Tracking event without fields; every instance returns 119 from getType and carries no other
 * data.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User views clipped offers view
 */

public class ExternalOffersClippedView implements TrackingEvent {
    @Override
    public int getType() {
        return 119;
    }
}
