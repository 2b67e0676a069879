/*
 * Payload-free tracking event; only its type code, 112, identifies it.
 */
package com.taltatia.zenrorix.tracking.events.loyalty_cards;

import com.taltatia.common.tracking.events.TrackingEvent;

public class LoyaltyCardLoginView implements TrackingEvent {
    @Override
    public int getType() {
        return 112;
    }
}
