/*
 * Maps each type-102 tracking event straight to a DeleteCard analytics event. It reads the
 * program, the card number and, for custom cards, the name and background colour from the deleted
 * card's view model. No state is kept between events.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardDeleted;

import java.util.HashMap;
import java.util.Map;

public class LoyaltyCardDeletedHandler extends LocalyticsEventHandler {
    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // loyalty card deleted
        return event.getType() == 102;
    }

    public LoyaltyCardDeletedHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent event) {
        // The cast assumes every type-102 event is a LoyaltyCardDeleted; any other class throws
        // ClassCastException.
        MyCardViewModel cardViewModel = ((LoyaltyCardDeleted) event).cardViewModel;

        Map<String, String> attributes = new HashMap<>();
        String programName = null;
        String cardId = cardViewModel.cardNumber();
        String customCardName = null;
        String customCardColor = null;

        // For a custom card the view model's name is the user's card name, so the program is
        // reported as CustomCard. For a program card the name is the program, and both custom
        // attributes stay null.
        if(cardViewModel.isCustomCard()) {
            programName = "CustomCard";
            customCardName = cardViewModel.name();
            customCardColor = cardViewModel.imageBgColor();
        } else {
            programName = cardViewModel.name();
        }

        // All four keys are always present, with null values where they do not apply; this is the
        // CardAdded attribute set without Method.
        attributes.put("ProgramName", programName);
        attributes.put("CardId", cardId);
        attributes.put("CustomCardName", customCardName);
        attributes.put("CustomCardColor", customCardColor);

        return new LocalyticsEvent("DeleteCard", attributes);
    }
}
