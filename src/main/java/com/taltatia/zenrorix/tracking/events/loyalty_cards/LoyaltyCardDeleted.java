/*
 * Tracking event of type 102 holding the card view model passed in; handlers tell it apart from
 * the update event, type 103, only by this code.
 */
package com.taltatia.zenrorix.tracking.events.loyalty_cards;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;

public class LoyaltyCardDeleted implements TrackingEvent {

    public final MyCardViewModel cardViewModel;

    public LoyaltyCardDeleted(MyCardViewModel cardViewModel) {
        this.cardViewModel = cardViewModel;
    }

    @Override
    public int getType() {
        return 102;
    }
}
