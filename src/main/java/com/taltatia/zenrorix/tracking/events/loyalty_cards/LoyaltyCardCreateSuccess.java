/*
 * Tracking event of type 97 carrying a card number; unlike its sibling events the field is not
 * final and can be reassigned.
 */
package com.taltatia.zenrorix.tracking.events.loyalty_cards;

import com.taltatia.common.tracking.events.TrackingEvent;

public class LoyaltyCardCreateSuccess implements TrackingEvent {

    public String cardNumber;

    public LoyaltyCardCreateSuccess(String cardNumber){
        this.cardNumber = cardNumber;
    }

    @Override
    public int getType() {
        return 97;
    }
}
