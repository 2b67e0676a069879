/*
 * Asks the portal API whether the SIO feature is enabled at a location, building one Retrofit
 * client in the constructor and delegating each call to it.
 */
package com.taltatia.zenrorix.api.sio;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Single;

public class SioFeatureApiImpl implements SioFeatureApi {

    private final SioFeatureRetroService service;

    @Inject
    SioFeatureApiImpl(@Named("no-cache") HttpClientBuilder httpClientBuilder,
                      BaseUrlProvider baseUrlProvider) {

        // Gson parses the JSON into SioFeatureResponse, and the RxJava adapter lets the service
        // return a Single. The adapter is created without a scheduler, so the request runs on the
        // subscribing thread once subscribed.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrlProvider.getPortalApiUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        service = retrofit.create(SioFeatureRetroService.class);
    }


    @Override
    public Single<SioFeatureResponse> getFeatureFlag(double latitude, double longitude) {
        // The feature id is fixed to "SIO" here, so callers cannot query other features.
        return service.getFeatureFlag("SIO", latitude, longitude);
    }
}
