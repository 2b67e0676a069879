/*
 * Retrofit description of the geofence endpoint: a GET to v2/geoFencesV4, relative to the
 * service's base URL, with four query parameters.
 */
package com.taltatia.zenrorix.api.geofences;

import com.taltatia.zenrorix.api.geofences.response.GeofencesApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GeofencesRetroService {

    /**
     * The distance argument is sent under the query name limit, not distance.
     */
    @GET("v2/geoFencesV4")
    Observable<GeofencesApiResponse> getGeofencingData(@Query("lat") double lat,
                                                       @Query("lng") double lng,
                                                       @Query("favoriteRetailerIds") String favoriteRetailerIds,
                                                       @Query("limit") int distance);
}
