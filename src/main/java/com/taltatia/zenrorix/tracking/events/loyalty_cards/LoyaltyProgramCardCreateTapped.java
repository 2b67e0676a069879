/*
 * Tracking event of type 96 carrying a program name, card id and card number as three final
 * strings, set once in the constructor in that order; none is checked for null.
 */
package com.taltatia.zenrorix.tracking.events.loyalty_cards;

import com.taltatia.common.tracking.events.TrackingEvent;

public class LoyaltyProgramCardCreateTapped implements TrackingEvent {

    public final String programName;
    public final String cardId;
    public final String cardNumber;

    public LoyaltyProgramCardCreateTapped(String programName, String cardId, String cardNumber) {
        this.programName = programName;
        this.cardId = cardId;
        this.cardNumber = cardNumber;
    }

    @Override
    public int getType() {
        return 96;
    }
}
