package com.taltatia.zenrorix.api.store_details;

import com.taltatia.zenrorix.api.store_details.reponse.StoreDetailsResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Package-private, so only classes in this package can use it.
 */
interface StoreDetailsRetroService {

    /**
     * Relative to the portal API base URL; version and storeId fill the path, and the boolean and
     * coordinates go into the query string (a null coordinate is left out).
     */
    @GET("api/shoppingLocation/storeDetails/{version}/{storeId}")
    Observable<StoreDetailsResponse> getStoreDetails(@Path("version") String version,
                                                     @Path("storeId") long storeId,
                                                     @Query("provideOpeningHours") boolean provideOpeningHours,
                                                     @Query("lat") Double lat,
                                                     @Query("lng") Double lng);
}
