/*
 * Tracking event of type 105 that keeps a reference to the whole program view model, not copies of
 * its fields, so handlers see that object as it is when they read it.
 */
package com.taltatia.zenrorix.tracking.events.loyalty_cards;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;

public class LoyaltyProgramFromListTapped implements TrackingEvent {

    public final LoyaltyProgramViewModel loyaltyProgramViewModel;

    public LoyaltyProgramFromListTapped(LoyaltyProgramViewModel loyaltyProgramViewModel) {
        this.loyaltyProgramViewModel = loyaltyProgramViewModel;
    }

    @Override
    public int getType() {
        return 105;
    }
}
