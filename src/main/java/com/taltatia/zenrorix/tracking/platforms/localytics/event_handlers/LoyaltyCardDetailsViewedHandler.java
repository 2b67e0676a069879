/*
 * Turns each type-99 event, a tap on one of the user's own cards, into a CardDetailsView analytics
 * event. The event carries the card number and program, plus the card's name when it is a custom
 * card. No state is kept.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.MyLoyaltyCardFromListTapped;

import java.util.HashMap;
import java.util.Map;

public class LoyaltyCardDetailsViewedHandler extends LocalyticsEventHandler {

    public LoyaltyCardDetailsViewedHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // card tapped in the list of own cards
        return event.getType() == 99;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent event) {
        // The cast requires type-99 events to be MyLoyaltyCardFromListTapped; any other class
        // throws ClassCastException.
        MyLoyaltyCardFromListTapped myLoyaltyCardFromListTapped = (MyLoyaltyCardFromListTapped) event;
        MyCardViewModel cardViewModel = myLoyaltyCardFromListTapped.myCardViewModel;

        Map<String, String> attributes = new HashMap<>();

        // This key is spelled CardID, unlike the CardId key the other card handlers send.
        attributes.put("CardID", cardViewModel.cardNumber());

        // Keys are added only when they apply: a program card gets no CustomCardName entry at all,
        // and no colour is sent for either kind of card.
        if(cardViewModel.isCustomCard()) {
            attributes.put("CustomCardName", cardViewModel.name());
            attributes.put("ProgramName", "CustomCard");
        } else {
            attributes.put("ProgramName", cardViewModel.name());
        }

        return new LocalyticsEvent("CardDetailsView", attributes);
    }

}
