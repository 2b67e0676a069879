/*
 * Tracking event with no payload, recognised only by its type code 44.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User unclipped the offer.
 */
public class ClippingRemoved implements TrackingEvent {
    @Override
    public int getType() {
        return 44;
    }
}
