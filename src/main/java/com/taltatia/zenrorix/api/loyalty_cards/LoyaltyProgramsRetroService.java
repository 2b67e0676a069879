/*
 * Retrofit description of three HTTP endpoints. Each returns a Completable that signals only
 * success or failure, so response bodies are never handed back.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Completable;

interface LoyaltyProgramsRetroService {

    @POST("v2/loyaltyProgram/{provider}")
    Completable addLoyaltyProgram(@Path("provider") String provider,
                                  @Body LoyaltyProgramRequest payload);

    @HTTP(method = "DELETE", path = "v2/loyaltyProgram/{provider}", hasBody = true)
    Completable deleteLoyaltyProgram(@Path("provider") String provider,
                                     @Query("merchantId") long merchantProgramId);

    /**
     * Both path segments are filled from arguments, with the coupon id rendered as a decimal
     * number.
     */
    @POST("v2/clippedCoupons/{provider}/{id}")
    Completable clipCoupon(@Path("provider") String provider,
                           @Path("id") long couponId);
}
