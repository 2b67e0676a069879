/*
 * Adapts the offer banner contract onto a Retrofit service that is built once in the constructor.
 * The constructor points Retrofit at the static web base URL, uses the no-cache HTTP client,
 * decodes with a default Gson converter and returns RxJava Observables. After that, getOfferBanner
 * only forwards to the generated service. Each instance therefore holds one immutable service and
 * no other state.
 */
package com.taltatia.zenrorix.api.offer_banner;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.zenrorix.api.offer_banner.response.OfferBannerApiResponse;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class OfferBannerApiImpl implements OfferBannerApi {
    private final OfferBannerRetroService service;

    @Inject
    public OfferBannerApiImpl(@Named("no-cache") HttpClientBuilder httpClientBuilder,
                              BaseUrlProvider baseUrlProvider) {
        // The converter factory decodes the JSON body into the declared List of responses, and the
        // call adapter lets the interface return an Observable instead of a Call.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrlProvider.getStaticWebBaseUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // The generated proxy keeps a reference to this Retrofit setup, so the local variable need
        // not be stored.
        service = retrofit.create(OfferBannerRetroService.class);
    }

    @Override
    public Observable<List<OfferBannerApiResponse>> getOfferBanner() {
        // Each call returns a new Observable from the Retrofit proxy; with the RxJava adapter the
        // HTTP request runs on subscription, not here.
        return service.getOfferBanner();
    }
}
