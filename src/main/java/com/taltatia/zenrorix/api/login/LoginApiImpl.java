/*
 * Performs social login by passing its four arguments unchanged to a Retrofit service built once
 * in the constructor. It uses the client builder qualified as "no-cache" and the user tracking
 * base URL. Because the call is exposed as a Completable, any response body is discarded and only
 * success or failure reaches the caller.
 */
package com.taltatia.zenrorix.api.login;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Completable;

public class LoginApiImpl implements LoginApi {

    private final LoginRetroService service;

    @Inject
    LoginApiImpl(@Named("no-cache") final HttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {
        // Uses a default Gson converter, so unlike the brochure client no @Expose filtering
        // applies.
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrlProvider.getUserTrackingBaseUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        service = retrofitBuilder.build()
                .create(LoginRetroService.class);
    }

    @Override
    public Completable loginSocial(
        final String social,
        final String cognitoOpenIdToken,
        final String googleToken,
        final String installationId) {
        return service.loginSocial(social, cognitoOpenIdToken, googleToken, installationId);
    }
}
