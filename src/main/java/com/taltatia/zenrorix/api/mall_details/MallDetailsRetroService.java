package com.taltatia.zenrorix.api.mall_details;

import com.taltatia.zenrorix.api.mall_details.response.MallDetailsResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

interface MallDetailsRetroService {




    /**
     * The version and mallId fill the path, and the implementation always passes "v1.0". The flag,
     * lat and lng are sent as query parameters; a null lat or lng is left out.
     */
    @GET("api/shoppingLocation/mallDetails/{version}/{mallId}")
    Observable<MallDetailsResponse> getStoreDetails(@Path("version") String version, @Path("mallId") long id,
                                                    @Query("provideOpeningHours") boolean provideOpeningHours,
                                                    @Query("lat") Double lat, @Query("lng") Double lng);
}
