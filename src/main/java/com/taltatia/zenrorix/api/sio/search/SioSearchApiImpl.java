/*
 * Runs content searches against the content search host. The constructor builds one Retrofit
 * client on the no-cache HTTP client, and performQuery forwards its arguments unchanged.
 */
package com.taltatia.zenrorix.api.sio.search;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.zenrorix.api.sio.search.response.SioSearchResponse;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Single;

public class SioSearchApiImpl implements SioSearchApi {

    private final SioSearchRetroService service;

    @Inject
    SioSearchApiImpl(@Named("no-cache") HttpClientBuilder httpClientBuilder,
                     BaseUrlProvider baseUrlProvider) {

        // The base URL comes from getContentSearchBaseUrl, not the portal API URL used by the
        // feature check. Responses are parsed by Gson and wrapped in a Single that issues the
        // request on subscription, on the subscribing thread.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrlProvider.getContentSearchBaseUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        service = retrofit.create(SioSearchRetroService.class);
    }

    @Override
    public Single<SioSearchResponse> performQuery(String query, double latitude, double longitude,
                                                  String fieldQuery, Integer pageSize) {
        // Retrofit leaves a null fieldQuery or pageSize out of the query string.
        return service.performQuery(query, latitude, longitude, fieldQuery, pageSize);
    }
}
