package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * sent when the offers have been viewed on the card details screen
 */
public class CardDetailsOffersView implements TrackingEvent {
    /**
     * Stored unchecked, so zero or negative counts pass through as given.
     */
    private final int offerAmount;

    public CardDetailsOffersView(int offerAmount) {
        this.offerAmount = offerAmount;
    }

    @Override
    public int getType() {
        return 120;
    }

    public int getOfferAmount() {
        return offerAmount;
    }
}
