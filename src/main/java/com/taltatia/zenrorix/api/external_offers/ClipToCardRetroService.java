/*
 * Declares the Retrofit endpoints used by ClipToCardApiImpl. Both search methods hit the same
 * path, and the retailer variant only adds externalRetailerIds. For example, lat 52.5 and lng 13.4
 * become ?lat=52.5&lng=13.4 on the search path, while getOffer substitutes the offer id into {id}.
 */
package com.taltatia.zenrorix.api.external_offers;

import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferDetails;
import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

interface ClipToCardRetroService {


    @GET("v2/externalOffers/search/byLocation")
    Single<ExternalOfferResponse> getOffers(
            @Query("lat") double lat,
            @Query("lng") double lng
    );

    @GET("v2/externalOffers/search/byLocation")

    Single<ExternalOfferResponse> getOffersByRetailer(
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("externalRetailerIds") long retailerId
    );

    @GET("v2/externalOffers/cellfire/{id}")
    Single<ExternalOfferDetails> getOffer(
            @Path("id") long offerId,
            @Query("lat") double lat,
            @Query("lng") double lng
    );


}
