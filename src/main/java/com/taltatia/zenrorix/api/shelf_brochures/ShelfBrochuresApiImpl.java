/*
 * Loads shelf brochures through two Retrofit services on the portal API, one with the no-cache
 * client and one with the cached client. getBrochures first looks in a small in-memory
 * ExpiringLruCache keyed by the request parameters. On a miss it calls the no-cache service and
 * passes the result through CacheAndForwardFunction with that cache and key. getBrochuresFromCache
 * never touches that cache and relies only on the cached HTTP client. Both paths convert the
 * service Observable to a Single and log on success.
 */
package com.taltatia.zenrorix.api.shelf_brochures;

import com.taltatia.common.caching.CacheAndForwardFunction;
import com.taltatia.common.caching.CacheKeyBuilder;
import com.taltatia.common.caching.CacheUtils;
import com.taltatia.common.caching.ExpiringLruCache;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Single;

public class ShelfBrochuresApiImpl implements ShelfBrochuresApi {
    /**
     * Built with the no-cache client; getBrochures uses it on an in-memory cache miss.
     */
    private final ShelfBrochuresRetroService service;
    /**
     * Same base URL and converter as service; only the HTTP client differs, and
     * getBrochuresFromCache is the only method that uses it.
     */
    private final ShelfBrochuresRetroService serviceWithCache;
    /**
     * Constructed with 15 and an expiry of TimeUnit.MINUTES.toMillis(2), which is 120000 ms; it is
     * per instance, so separate ApiImpl objects do not share entries.
     */
    private ExpiringLruCache<String, List<ShelfBrochureResponse>> responseCache = new ExpiringLruCache<>(15, TimeUnit.MINUTES.toMillis(2));

    @Inject
    ShelfBrochuresApiImpl(@Named("no-cache") HttpClientBuilder httpClientBuilder,
                          @Named("cached") HttpClientBuilder httpClientBuilderCached,
                          BaseUrlProvider baseUrlProvider) {
        // The shelf converter factory is registered instead of Gson, so every response of this
        // service is decoded by ShelfBrochuresConverter.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(new ShelfBrochuresApiConverterFactory())
                .baseUrl(baseUrlProvider.getPortalApiUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()
                ).build();

        service = retrofit.create(ShelfBrochuresRetroService.class);

        // This second Retrofit setup is built directly into a service proxy, because only the
        // proxy is needed afterwards.
        serviceWithCache = new Retrofit.Builder()
                .addConverterFactory(new ShelfBrochuresApiConverterFactory())
                .baseUrl(baseUrlProvider.getPortalApiUrl())
                .client(httpClientBuilderCached.build())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()
                ).build()
                .create(ShelfBrochuresRetroService.class);
    }

    @Override
    public Single<List<ShelfBrochureResponse>> getBrochures(String sortingQuery,
                                                            String device,
                                                            double lat,
                                                            double lng,
                                                            double maxRadius,
                                                            String filterSectorIds) {
        // Holds the query parameters that are only sent when present; it stays empty when there is
        // no sector filter.
        final HashMap<String, String> optionalArgs = new HashMap<>();
        // The coordinates are appended with the %.4f pattern; under String.format 52.52004 and
        // 52.52001 both render as 52.5200, so points that close share a key. maxRadius goes in as
        // full String.valueOf text, for example 5000.0.
        final CacheKeyBuilder cacheKeyBuilder = new CacheKeyBuilder()
                .append(sortingQuery)
                .append(device)
                .append("%.4f", lat)
                .append("%.4f", lng)
                .append(String.valueOf(maxRadius));

        // Null and an empty string are treated alike: the filter is neither sent nor added to the
        // key, so both share one cache entry with an unfiltered request.
        if (filterSectorIds != null && !filterSectorIds.isEmpty()) {
            optionalArgs.put("sectorFilter", filterSectorIds);
            cacheKeyBuilder.append(filterSectorIds);
        }

        // The key is fixed here, before the cache is checked, so the lookup and any later store
        // use the same string.
        final String cacheKey = cacheKeyBuilder.build();

        // The hit-or-miss choice is made when getBrochures is called, not on subscription, and
        // Single.just reads the cached list eagerly. On a miss the fixed argument 200 is passed
        // along with the request parameters. CacheAndForwardFunction receives the cache and key,
        // which is the only path in this class by which fresh results reach responseCache.
        // toSingle makes the Single fail if the Observable completes without a value or emits more
        // than one.
        return CacheUtils.<String, List<ShelfBrochureResponse>>containsItem(responseCache, cacheKey)
                ? Single.just(responseCache.get(cacheKey))
                : service.getShelfBrochures(sortingQuery, lat, lng, maxRadius, 200, device, optionalArgs)
                .map(new CacheAndForwardFunction<>(responseCache, cacheKey))
                .toSingle()
                .doOnSuccess(shelfBrochureResponses -> Hipster.d("Shelf loaded from api."));
    }

    @Override
    public Single<List<ShelfBrochureResponse>> getBrochuresFromCache(String sortingQuery,
                                                                     String device,
                                                                     double lat,
                                                                     double lng,
                                                                     double maxRadius,
                                                                     String filterSectorIds) {
        // The sector filter is handled as in getBrochures, but no in-memory key is built because
        // this path never reads or writes responseCache.
        final HashMap<String, String> optionalArgs = new HashMap<>();

        if (filterSectorIds != null && !filterSectorIds.isEmpty()) {
            optionalArgs.put("sectorFilter", filterSectorIds);
        }

        // Any caching on this path comes from the cached HTTP client; a success logs "Shelf loaded
        // from cache." even when the response came over the network.
        return serviceWithCache.getShelfBrochures(sortingQuery, lat, lng, maxRadius, 200, device, optionalArgs)
                .toSingle()
                .doOnSuccess(shelfBrochureResponses -> Hipster.d("Shelf loaded from cache."));
    }
}
