/*
 * Declares the Retrofit endpoint for the malls-and-stores listing, returning an Rx Observable of
 * the parsed response.
 */
package com.taltatia.zenrorix.api.malls_and_stores;

import com.taltatia.zenrorix.api.malls_and_stores.response.MallsAndStoresResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MallsAndStoresRetroService {
    /**
     * The version argument fills the {version} path segment, and each map entry becomes an
     * additional query parameter beside the fixed ones.
     */
    @GET("api/shoppingLocation/mallsAndStores/{version}")
    Observable<MallsAndStoresResponse> getMallsAndStores(@Path("version") String version, @Query("mergeLimit") boolean mergeLimit, @Query("lat") double lat, @Query("lng") double lng, @Query("limit") int limit, @Query("device") String device, @Query("provideOpeningHours") boolean provideOpeningHours, @QueryMap Map<String, String> optionalExtras);
}
