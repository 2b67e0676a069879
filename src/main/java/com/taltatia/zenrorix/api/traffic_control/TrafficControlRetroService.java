/*
 * Describes the request for Retrofit: a GET to api/trafficControl/v1.0 relative to the base URL,
 * with slotId, lat and lng as query parameters.
 */
package com.taltatia.zenrorix.api.traffic_control;

import com.taltatia.zenrorix.api.traffic_control.response.TrafficControlApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TrafficControlRetroService
{
    @GET("api/trafficControl/v1.0")
    Observable<TrafficControlApiResponse> getBrochureForCampaign(
        @Query("slotId") String slotId,
        @Query("lat") double lat,
        @Query("lng") double lng);
}
