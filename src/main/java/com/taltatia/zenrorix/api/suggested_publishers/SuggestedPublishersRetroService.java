/*
 * Retrofit declaration of the suggested-publisher request, with the coordinates and device sent as
 * query parameters.
 */
package com.taltatia.zenrorix.api.suggested_publishers;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SuggestedPublishersRetroService {

    /**
     * The leading slash resolves against the base URL's host, discarding any path segment the base
     * URL has.
     */
    @GET("/api/publisher/suggest/v1")
    Observable<List<SuggestedPublisherResponse>> getSuggestedPublishers(@Query("lat") double lat,
                                                                        @Query("lng") double lng,
                                                                        @Query("device") String device);

}
