/*
 * Implements the brochure lookup by building one Retrofit client in the constructor and forwarding
 * every call to the StoreBrochuresRetroService that Retrofit creates from it. That client uses
 * Gson with default settings, the content v2 base URL, an HTTP client from the injected "no-cache"
 * builder and the RxJava call adapter.
 */
package com.taltatia.zenrorix.api.store_brochures;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class StoreBrochuresApiImpl implements StoreBrochuresApi {

    private final StoreBrochuresRetroService service;

    @Inject
    public StoreBrochuresApiImpl(@Named("no-cache") HttpClientBuilder httpClientBuilder,
                                 BaseUrlProvider baseUrlProvider) {
        final Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrlProvider.getContentV2ApiUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        service = retrofit.create(StoreBrochuresRetroService.class);
    }

    @Override
    public Observable<StoreBrochuresResponse> getStoreBrochures(long storeId) {
        // Retrofit's RxJava adapter makes the request when the returned Observable is subscribed,
        // and nothing is cached in this class.
        return service.getStoreBrochures(storeId);
    }

}
