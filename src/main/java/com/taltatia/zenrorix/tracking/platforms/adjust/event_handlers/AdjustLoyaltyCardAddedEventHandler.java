/*
 * Reports a CardAdded record, using the card id gathered from earlier card events, when an event
 * of type 97 arrives. aggregate keeps only the latest id: types 95, 96 and 98 take a card number,
 * type 114 takes the selected loyalty program's id, and types 105 and 106 clear it. onTagged
 * clears it after each record, so the next card starts empty.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.CustomLoyaltyCardCreateTapped;
import com.taltatia.zenrorix.tracking.events.OfferDetailsCreateCardView;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramCardCreateTapped;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramCardScanned;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AggregatedAdjustEvent;

import java.util.HashMap;
import java.util.Map;

public class AdjustLoyaltyCardAddedEventHandler extends AggregatedAdjustEventHandler {

    /**
     * Null when no id has been captured since the last reset; map then reports a null CardId.
     */
    private String cardId;

    public AdjustLoyaltyCardAddedEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 97;
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // Types 106 and 105 drop any id captured so far, so a later type-97 event without a new
        // card event reports null.
        if (event.getType() == 106) {
            resetAggregatedData();
        } else if (event.getType() == 105) {
            resetAggregatedData();
        } else if (event.getType() == 95) {
            CustomLoyaltyCardCreateTapped loyaltyCardCreateTapped = (CustomLoyaltyCardCreateTapped) event;
            this.cardId = loyaltyCardCreateTapped.cardNumber;
        } else if (event.getType() == 96) {
            LoyaltyProgramCardCreateTapped loyaltyCardCreateTapped = (LoyaltyProgramCardCreateTapped) event;
            this.cardId = loyaltyCardCreateTapped.cardNumber;
        } else if (event.getType() == 98) {
            LoyaltyProgramCardScanned loyaltyCardCreateTapped = (LoyaltyProgramCardScanned) event;
            this.cardId = loyaltyCardCreateTapped.cardNumber;
        } else if (event.getType() == 114) {
            OfferDetailsCreateCardView loyaltyCardCreateTapped = (OfferDetailsCreateCardView) event;
            // Here the id is the loyalty program's numeric id, converted to a string, not a card
            // number.
            this.cardId = String.valueOf(loyaltyCardCreateTapped.loyaltyProgramSelected.id());
        }
    }

    @Override
    AggregatedAdjustEvent map() {
        Map<String, String> attributes = new HashMap<>(1);
        attributes.put("CardId", cardId);
        return new AggregatedAdjustEvent("CardAdded", attributes);
    }

    @Override
    protected void onTagged(TrackingEvent event) {
        super.onTagged(event);
        resetAggregatedData();
    }

    private void resetAggregatedData() {
        cardId = null;
    }
}
