/*
 * Tracking event of type 98 that copies name, program id and card number out of a program view
 * model when built; the program id lands in the cardId field.
 */
package com.taltatia.zenrorix.tracking.events.loyalty_cards;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;

public class LoyaltyProgramCardScanned implements TrackingEvent {

    public final String programName;
    public final String cardId;
    public final String cardNumber;

    /**
     * A null view model makes the first accessor call throw NullPointerException.
     */
    public LoyaltyProgramCardScanned(LoyaltyProgramViewModel loyaltyProgramViewModel) {
        this.programName = loyaltyProgramViewModel.name();
        this.cardId = loyaltyProgramViewModel.loyaltyProgramId();
        this.cardNumber = loyaltyProgramViewModel.cardNumber();
    }

    @Override
    public int getType() {
        return 98;
    }
}
