/*
 * Retrofit endpoint for fetching one publisher from the content API.
 */
package com.taltatia.zenrorix.api.publisher;

import com.taltatia.zenrorix.api.publisher.response.PublisherApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface PublisherRetroService {

    /**
     * The long id is written into the {publisherId} placeholder, so publisher 42 requests
     * v1/publishers/42 relative to the base URL.
     */
    @GET("v1/publishers/{publisherId}")
    Observable<PublisherApiResponse> getPublisherInfo(@Path("publisherId") long publisherId);

}
