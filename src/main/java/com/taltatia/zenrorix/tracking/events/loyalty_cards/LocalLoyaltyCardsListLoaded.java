/*
 * Tracking event of type 101 that carries a list of card view models, stored by reference exactly
 * as passed in, so handlers read that same list object.
 */
package com.taltatia.zenrorix.tracking.events.loyalty_cards;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;

import java.util.List;

public class LocalLoyaltyCardsListLoaded implements TrackingEvent {

    public final List<MyCardViewModel> myCardViewModels;

    public LocalLoyaltyCardsListLoaded(List<MyCardViewModel> myCardViewModels) {
        this.myCardViewModels = myCardViewModels;
    }


    @Override
    public int getType() {
        return 101;
    }
}
