/*
 * Fetches last-page brochure suggestions over HTTP through a Retrofit service and keeps each
 * parsed response in an expiring cache keyed by brochure id and rounded coordinates. The
 * constructor builds the Retrofit stack once. getBrochures then either replays a cached response
 * or issues the request and stores its result on the way through.
 */
package com.taltatia.zenrorix.api.last_page;

import com.taltatia.common.caching.CacheAndForwardFunction;
import com.taltatia.common.caching.CacheKeyBuilder;
import com.taltatia.common.caching.CacheUtils;
import com.taltatia.common.caching.ExpiringLruCache;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.zenrorix.api.last_page.response.LastPageBrochureResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class LastPageBrochuresApiImpl implements LastPageBrochuresApi {

    final private LastPageBrochuresRetroService service;

    /**
     * Created with 15 and two minutes in milliseconds (120000); as an instance field, the cache
     * lives only as long as this object.
     */
    private ExpiringLruCache<String, LastPageBrochureResponse> responseCache = new ExpiringLruCache<>(15, TimeUnit.MINUTES.toMillis(2));

    @Inject
    LastPageBrochuresApiImpl(final TaltatiaHttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {
        // Only fields marked @Expose are read, so every response class field that should be filled
        // must carry that annotation.
        final Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrlProvider.getPortalApiUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        service = retrofitBuilder.build().create(LastPageBrochuresRetroService.class);
    }

    @Override
    public Observable<LastPageBrochureResponse> getBrochures(final long brochureId, final double latitude, final double longitude) {
        // Coordinates are formatted to four decimals, so nearby positions share one entry:
        // 52.52001 and 52.52004 both become 52.5200.
        final String cacheKey = new CacheKeyBuilder()
                .append(String.valueOf(brochureId))
                .append("%.4f", latitude)
                .append("%.4f", longitude)
                .build();

        if (CacheUtils.containsItem(responseCache, cacheKey)) {
            return Observable.just(responseCache.get(cacheKey));
        } else {
            // On a miss the request goes out with device fixed to "android". The map step stores
            // each emitted response under cacheKey before passing it on, and RxJava's map never
            // sees errors, so failures are not cached.
            return service.getShelfBrochures(latitude, longitude, "android", brochureId)
                    .map(new CacheAndForwardFunction<>(responseCache, cacheKey));
        }
    }
}
