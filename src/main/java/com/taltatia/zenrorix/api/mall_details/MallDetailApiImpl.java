/*
 * Loads mall details from the portal API and keeps recent responses in a small expiring in-memory
 * cache. The constructor builds one Retrofit service with a Gson converter and an RxJava call
 * adapter. getMallDetails turns its arguments into a cache key and answers from the cache on a
 * hit. On a miss it maps the network result through CacheAndForwardFunction, which is given that
 * same cache and key.
 */
package com.taltatia.zenrorix.api.mall_details;

import com.taltatia.common.caching.CacheAndForwardFunction;
import com.taltatia.common.caching.CacheKeyBuilder;
import com.taltatia.common.caching.CacheUtils;
import com.taltatia.common.caching.ExpiringLruCache;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.zenrorix.api.mall_details.response.MallDetailsResponse;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class MallDetailApiImpl implements MallDetailsApi {

    /**
     * Built with a size argument of 5 and an expiry of TimeUnit.MINUTES.toMillis(2), which is
     * 120000 ms.
     */
    private final ExpiringLruCache<String, MallDetailsResponse> mReponseCache =
            new ExpiringLruCache<>(5, TimeUnit.MINUTES.toMillis(2));

    private final MallDetailsRetroService service;

    @Inject
    MallDetailApiImpl(BaseUrlProvider baseUrlProvider, @Named("no-cache") HttpClientBuilder taltatiaHttpClientBuilder) {
        // This Gson instance reads only fields marked @Expose, so every response field in this
        // package carries that annotation.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .baseUrl(baseUrlProvider.getPortalApiUrl())
                .client(taltatiaHttpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(MallDetailsRetroService.class);
    }

    @Override
    public Observable<MallDetailsResponse> getMallDetails(final long mallId, boolean provideOpeningHours, Double lat, Double lng) {
        // For mall 42 at lat 52.52 and lng 13.405 with hours requested, the key parts are 42,
        // 52.5200, 13.4050 and true, so two points that round to the same four decimals share one
        // cache entry.
        final String cacheKey = new CacheKeyBuilder().append(String.valueOf(mallId)).append("%.4f", lat).append("%.4f", lng).append(String.valueOf(provideOpeningHours)).build();
        // Serve a cached response if present, otherwise fetch and cache the result
        return CacheUtils.containsItem(mReponseCache, cacheKey) ? Observable.just(mReponseCache.get(cacheKey)) : service.getStoreDetails("v1.0", mallId, provideOpeningHours, lat, lng).map(new CacheAndForwardFunction<MallDetailsResponse>(mReponseCache, cacheKey));
    }
}
