/*
 * Exposes publisher lookup over a Retrofit service that is created once in the constructor. The
 * service targets the content API base URL, uses the no-cache client and decodes JSON with a
 * default Gson converter. getPublisherInfo only forwards the id, so the instance holds no state
 * beyond that service.
 */
package com.taltatia.zenrorix.api.publisher;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.zenrorix.api.publisher.response.PublisherApiResponse;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class PublisherApiImpl implements PublisherApi {
    private final PublisherRetroService service;

    @Inject
    public PublisherApiImpl(@Named("no-cache") HttpClientBuilder httpClientBuilder,
                            BaseUrlProvider baseUrlProvider) {

        // The Gson converter and RxJava adapter together let the service return an Observable of
        // the decoded PublisherApiResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrlProvider.getContentApiUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Only the generated proxy is kept; the Retrofit object is reachable through it.
        service = retrofit.create(PublisherRetroService.class);
    }

    @Override
    public Observable<PublisherApiResponse> getPublisherInfo(long publisherId) {
        // The id is passed through unchanged and becomes the path segment; the request runs when
        // the returned Observable is subscribed.
        return service.getPublisherInfo(publisherId);
    }
}
