/*
 * Fetches malls and stores from the portal API through a Retrofit service and keeps recent
 * responses in a small in-memory cache keyed on every request argument. Each call first builds the
 * key; a hit is emitted directly, while a miss builds extra query parameters from the filter mode
 * and issues the request. Filtered requests first read the max distance from the basic config.
 * Both network paths route the response through CacheAndForwardFunction with the same cache and
 * key.
 */
package com.taltatia.zenrorix.api.malls_and_stores;

import com.taltatia.common.caching.CacheAndForwardFunction;
import com.taltatia.common.caching.CacheKeyBuilder;
import com.taltatia.common.caching.CacheUtils;
import com.taltatia.common.caching.ExpiringLruCache;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.zenrorix.api.malls_and_stores.response.MallsAndStoresResponse;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class MallsAndStoresApiImpl implements MallsAndStoresApi {
    /**
     * Constructed with 5 and TimeUnit.MINUTES.toMillis(2), i.e. 120000 ms, and shared by every
     * call on this instance.
     */
    private final ExpiringLruCache<String, MallsAndStoresResponse> reponseCache = new ExpiringLruCache<>(5, TimeUnit.MINUTES.toMillis(2));

    private final MallsAndStoresRetroService              service;
    private final BasicConfigWrapper                      basicConfigWrapper;

    @Inject
    MallsAndStoresApiImpl(BaseUrlProvider baseUrlProvider, @Named("no-cache") HttpClientBuilder taltatiaHttpClientBuilder, BasicConfigWrapper basicConfigWrapper) {
        this.basicConfigWrapper = basicConfigWrapper;

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .baseUrl(baseUrlProvider.getPortalApiUrl())
                .client(taltatiaHttpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        service = retrofit.create(MallsAndStoresRetroService.class);
    }

    @Override
    public Observable<MallsAndStoresResponse> gatMallsAndStores(boolean provideOpeningHours, double lat, double lng, double minLat, double minLng, double maxLat, double maxLng, int limit, Filter filter) {
        // Coordinates enter the key through the %.4f pattern, so inputs agreeing to four decimals
        // share one cached response, e.g. 52.52001 and 52.52004 both give 52.5200. The bounds and
        // the filter id are part of the key in every mode, even though a request sends only one of
        // them.
        String cacheKey = new CacheKeyBuilder()
                .append(String.valueOf(provideOpeningHours))
                .append("%.4f", lat)
                .append("%.4f", lng)
                .append("%.4f", minLat)
                .append("%.4f", minLng)
                .append("%.4f", maxLat)
                .append("%.4f", maxLng)
                .append(filter.getId())
                .append(filter.getMode().name())
                .append(String.valueOf(limit))
                .build();

        Observable<MallsAndStoresResponse> responseObs;
        if (CacheUtils.containsItem(reponseCache, cacheKey)) {
            // A hit emits the stored response without any network call.
            responseObs = Observable.just(reponseCache.get(cacheKey));

        } else {

            final Map<String, String> optionalExtras = new HashMap<>();
            // Only NONE sends the bounding box; every other mode sends just the id under its own
            // parameter name and no box.
            if (filter.getMode() == FilterMode.NONE) {
                optionalExtras.put("maxLat", String.valueOf(maxLat));
                optionalExtras.put("maxLng", String.valueOf(maxLng));
                optionalExtras.put("minLat", String.valueOf(minLat));
                optionalExtras.put("minLng", String.valueOf(minLng));

            } else if (filter.getMode() == FilterMode.PUBLISHER) {
                optionalExtras.put("publisherFilter", filter.getId());

            } else if (filter.getMode() == FilterMode.MALL) {
                optionalExtras.put("mallFilter", filter.getId());

            } else if (filter.getMode() == FilterMode.STORE) {
                optionalExtras.put("storeFilter", filter.getId());

            } else if (filter.getMode() == FilterMode.BROCHURE) {
                optionalExtras.put("brochureFilter", filter.getId());

            } else if (filter.getMode() == FilterMode.RETAILER) {
                optionalExtras.put("retailerFilter", filter.getId());
            }

            if (filter.getMode() != FilterMode.NONE) {
                // Filtered requests are bounded by the configured max distance, defaulting to 120 if the config fails
                responseObs = basicConfigWrapper.getBasicConfigObservable()
                        .toObservable()
                        .map(basicConfig -> basicConfig.getMaxDistance())
                        .onErrorReturn(throwable -> 120.0)
                        .flatMap(maxDistance -> {
                            // The map is filled here, inside flatMap, because maxDistance is only
                            // known once the config emits; a resubscription puts the key again,
                            // overwriting the earlier value, e.g. with "120.0" after a config
                            // failure.
                            optionalExtras.put("maxDistance", String.valueOf(maxDistance));
                            return service.getMallsAndStores("v1.0", true, lat, lng, limit, "android", provideOpeningHours, optionalExtras)
                                    .map(new CacheAndForwardFunction<>(reponseCache, cacheKey));
                        });
            } else {
                // Version "v1.0", mergeLimit true and device "android" are fixed for every
                // request, and lat, lng and limit are sent in every mode.
                responseObs = service.getMallsAndStores("v1.0", true, lat, lng, limit, "android", provideOpeningHours, optionalExtras)
                        .map(new CacheAndForwardFunction<>(reponseCache, cacheKey));
            }

        }

        return responseObs;
    }
}
