/*
 * Declares the Retrofit brochure list endpoint. The sorting value fills the path segment;
 * location, distance, limit and device become fixed query parameters; and any entries in options
 * are appended as further query parameters.
 */
package com.taltatia.zenrorix.api.shelf_brochures;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ShelfBrochuresRetroService {

    @GET("iphone/api/v2/brochures/listView/{sorting}")
    Observable<List<ShelfBrochureResponse>> getShelfBrochures(
            @Path("sorting") String sorting,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("maxDistance") double maxDistance,
            @Query("limit") int limit,
            @Query("device") String device,
            @QueryMap Map<String, String> options);

}
