/*
 * Declares the Retrofit feature eligibility check, sending the feature id and coordinates as query
 * parameters.
 */
package com.taltatia.zenrorix.api.sio;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface SioFeatureRetroService {

    @GET("iphone/api/v2/featureEligible")
    Single<SioFeatureResponse> getFeatureFlag(
            @Query("feature") String featureId,
            @Query("lat") double latitude,
            @Query("lng") double longitude);
}
