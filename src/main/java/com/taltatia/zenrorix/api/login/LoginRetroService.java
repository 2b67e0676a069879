/*
 * Declares the GET login endpoint: social fills the {social} path segment, and the tokens and
 * installation id are sent as query parameters, which Retrofit omits when null.
 */
package com.taltatia.zenrorix.api.login;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Completable;

interface LoginRetroService {
    @GET("v1/login/{social}")
    Completable loginSocial(
            @Path("social") final String social,
            @Query("cognitoOpenIdToken") final String cognitoOpenIdToken,
            @Query("googleToken") final String googleToken,
            @Query("installationId") final String installationId);
}
