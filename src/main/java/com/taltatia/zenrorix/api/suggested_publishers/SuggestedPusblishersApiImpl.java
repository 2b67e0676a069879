/*
 * Implements the suggested-publishers contract by building a Retrofit client once, at
 * construction, and delegating each call to the generated service proxy.
 */
package com.taltatia.zenrorix.api.suggested_publishers;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

@ApplicationScope
public class SuggestedPusblishersApiImpl implements SuggestedPublishersApi {

    private final SuggestedPublishersRetroService service;

    @Inject
    SuggestedPusblishersApiImpl(@Named("no-cache") HttpClientBuilder httpClientBuilder,
                                BaseUrlProvider baseUrlProvider) {
        // Uses the injected no-cache HTTP client, the portal API base URL and a dedicated
        // converter factory; the RxJava adapter lets service methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(new SuggestedPublishersApiConverterFactory())
                .baseUrl(baseUrlProvider.getPortalApiUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(SuggestedPublishersRetroService.class);
    }

    @Override
    public Observable<List<SuggestedPublisherResponse>> getSuggestedPublishers(double lat, double lng, String deviceType) {
        // Each subscription to the returned Observable issues a new request; nothing is cached in
        // this class.
        return service.getSuggestedPublishers(lat, lng, deviceType);
    }

}
