/*
 * Tracking event of type 103 wrapping a card view model in a final field, so handlers read the
 * same reference that was passed in.
 */
package com.taltatia.zenrorix.tracking.events.loyalty_cards;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;

public class LoyaltyCardUpdated implements TrackingEvent{

    public final MyCardViewModel cardViewModel;

    public LoyaltyCardUpdated(MyCardViewModel cardViewModel) {
        this.cardViewModel = cardViewModel;
    }

    @Override
    public int getType() {
        return 103;
    }
}
