package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;

/**
 * Triggered when the create card view is shown from offer details for the selected loyalty program.
 */
public class OfferDetailsCreateCardView implements TrackingEvent {

    /**
     * The same view model type that ExternalCouponClipped uses, stored as a reference rather than
     * copied.
     */
    public final LoyaltyProgramViewModel loyaltyProgramSelected;

    public OfferDetailsCreateCardView(LoyaltyProgramViewModel loyaltyProgramSelected) {
        this.loyaltyProgramSelected = loyaltyProgramSelected;
    }

    @Override
    public int getType() {
        return 114;
    }
}
