/*
 * Implements the interface by building one Retrofit client in the constructor and then forwarding
 * each call to the service proxy that client creates. The client parses JSON with Gson, resolves
 * paths against the portal API base URL, uses the no-cache HTTP client and adapts calls to RxJava.
 * The returned Observable is the one Retrofit produces, so the request runs only when something
 * subscribes to it.
 */
package com.taltatia.zenrorix.api.traffic_control;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.zenrorix.api.traffic_control.response.TrafficControlApiResponse;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class TrafficControlApiImpl implements TrafficControlApi
{
    private final TrafficControlRetroService service;

    @Inject
    public TrafficControlApiImpl(@Named("no-cache") HttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider)
    {
        // The RxJava call adapter lets service methods return Observable; without it Retrofit
        // cannot produce that return type.
        Retrofit retrofit = new Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrlProvider.getPortalApiUrl())
        .client(httpClientBuilder.build())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();

        service = retrofit.create(TrafficControlRetroService.class);
    }

    @Override
    public Observable<TrafficControlApiResponse> getBrochureForCampaign(String slotId, double lat, double lng) {
        // The arguments pass through unchanged and become the query parameters of the request.
        return service.getBrochureForCampaign(slotId, lat, lng);
    }
}
