/*
 * Tracking event of type 99 holding a card view model, stored by reference in a final field.
 */
package com.taltatia.zenrorix.tracking.events.loyalty_cards;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;

public class MyLoyaltyCardFromListTapped implements TrackingEvent {

    public final MyCardViewModel myCardViewModel;

    public MyLoyaltyCardFromListTapped(MyCardViewModel myCardViewModel) {
        this.myCardViewModel = myCardViewModel;
    }

    @Override
    public int getType() {
        return 99;
    }
}
