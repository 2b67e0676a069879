/*
 * Declares the Retrofit content search endpoint.
 */
package com.taltatia.zenrorix.api.sio.search;

import com.taltatia.zenrorix.api.sio.search.response.SioSearchResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface SioSearchRetroService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. Null query arguments are omitted.
     */
    @GET("/v1/contents/search")
    Single<SioSearchResponse> performQuery(@Query("q") String query,
                                            @Query("lat") double latitude,
                                            @Query("lng") double longitude,
                                            @Query("fq") String fieldQuery,
                                            @Query("size") Integer pageSize);
}
