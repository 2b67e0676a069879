package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * sent when clipped offers have been viewed on the card details screen
 */
public class CardDetailsOffersClippedView implements TrackingEvent {
    /**
     * Stored unchecked, so zero or negative counts pass through as given.
     */
    private final int offerAmount;

    public CardDetailsOffersClippedView(int offerAmount) {
        this.offerAmount = offerAmount;
    }

    @Override
    public int getType() {
        return 122;
    }

    public int getOfferAmount() {
        return offerAmount;
    }
}
