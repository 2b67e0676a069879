/*
 * Declares the Retrofit GET endpoint for last-page brochures; the four arguments become the lat,
 * lng, device and brochureId query parameters.
 */
package com.taltatia.zenrorix.api.last_page;

import com.taltatia.zenrorix.api.last_page.response.LastPageBrochureResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

interface LastPageBrochuresRetroService {
    @GET("iphone/api/v1/brochures/lastPage")
    Observable<LastPageBrochureResponse> getShelfBrochures(@Query("lat") final double latitude, @Query("lng") final double longitude, @Query("device") final String device, @Query("brochureId") final long brochureId);
}
