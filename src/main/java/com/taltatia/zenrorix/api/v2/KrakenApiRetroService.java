/*
 * Describes for Retrofit one POST to v3/compound-event that carries a raw request body. There are
 * two overloads, one with an Authorization header and one without, and both report only
 * completion.
 */
package com.taltatia.zenrorix.api.v2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Completable;

public interface KrakenApiRetroService
{
    @POST("v3/compound-event")
    Completable sendEvent(@Body RequestBody trackingRequest);

    @POST("v3/compound-event")
    Completable sendEvent(@Body RequestBody trackingRequest, @Header("Authorization") String token);
}
