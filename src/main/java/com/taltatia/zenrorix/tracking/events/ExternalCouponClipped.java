/*
 * Tracking event recording one attempt to clip an external offer, built only through the success
 * and failure factories since the constructor is private. success sets isSuccess true and error
 * null; failure sets isSuccess false and stores the given Throwable, which is not checked for
 * null.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;

/**
 * This events represents attempt of clipping an external offer.
 */
public class ExternalCouponClipped implements TrackingEvent {

    public final LoyaltyProgramViewModel selectedOffer;

    /**
     * Callers should branch on this flag rather than on error being null, since failure may also
     * store a null error.
     */
    public final boolean isSuccess;

    public final Throwable error;

    public static ExternalCouponClipped success(LoyaltyProgramViewModel selectedOffer) {
        return new ExternalCouponClipped(selectedOffer, true /*isSuccess*/, null /*error*/);
    }

    public static ExternalCouponClipped failure(LoyaltyProgramViewModel selectedOffer,
                                                Throwable error) {
        return new ExternalCouponClipped(selectedOffer, false /*isSuccess*/, error);
    }

    private ExternalCouponClipped(LoyaltyProgramViewModel selectedOffer,
                                  boolean isSuccess,
                                  Throwable error) {
        this.selectedOffer = selectedOffer;
        this.isSuccess = isSuccess;
        this.error = error;
    }

    @Override
    public int getType() {
        return 121;
    }
}
