/*
 * Loyalty-program operations exposed as Completables that complete on success, with the user token
 * passed on every call.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import rx.Completable;

public interface LoyaltyProgramsApi {

    Completable addLoyaltyProgram(String userToken, long merchantId, String cardId);

    Completable deleteLoyaltyProgram(String userToken, long merchantId);

    Completable clipCoupon(String userToken, long couponId);

    /**
     * Integer error codes for adding a program; fields in an interface are implicitly public
     * static final.
     */
    interface AddProgramError {
        int CARD_ID_MERCHANT_ID_MISMATCH = -1;
        int CARD_EXISTS = -2;
        int PROVIDER_ERROR = -3;
    }
}
