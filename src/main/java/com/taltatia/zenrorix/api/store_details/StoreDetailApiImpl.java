/*
 * Fetches store details from the portal API and keeps recent responses in an in-memory expiring
 * LRU cache owned by each instance. getStoreDetails builds a key from its arguments. On a hit it
 * answers from the cache, and on a miss it calls the Retrofit service and maps the result through
 * a function that is given the cache and the key.
 */
package com.taltatia.zenrorix.api.store_details;

import com.taltatia.common.caching.CacheAndForwardFunction;
import com.taltatia.common.caching.CacheKeyBuilder;
import com.taltatia.common.caching.CacheUtils;
import com.taltatia.common.caching.ExpiringLruCache;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.zenrorix.api.store_details.reponse.StoreDetailsResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class StoreDetailApiImpl implements StoreDetailsApi {

    private final StoreDetailsRetroService service;
    /**
     * Created with 5 and 120000 ms (two minutes), keyed by the string built in getStoreDetails;
     * separate instances do not share entries.
     */
    private final ExpiringLruCache<String, StoreDetailsResponse> mReponseCache = new ExpiringLruCache<>(5,
            TimeUnit.MINUTES.toMillis(2));

    @Inject
    StoreDetailApiImpl(BaseUrlProvider baseUrlProvider, @Named("no-cache") HttpClientBuilder taltatiaHttpClientBuilder) {

        // only fields annotated with @Expose are (de)serialized
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        // Unlike the brochure client, this one uses the portal API base URL and the Expose-only
        // Gson.
        final Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrlProvider.getPortalApiUrl())
                .client(taltatiaHttpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        service = retrofit.create(StoreDetailsRetroService.class);
    }

    @Override
    public Observable<StoreDetailsResponse> getStoreDetails(long storeId, boolean provideOpeningHours, Double lat, Double lng) {
        // The key joins the store id, both coordinates formatted to four decimals, and the flag,
        // so 52.52001 and 52.52004 both become 52.5200 and share one entry.
        final String cacheKey = new CacheKeyBuilder()
                .append(String.valueOf(storeId))
                .append("%.4f", lat)
                .append("%.4f", lng)
                .append(String.valueOf(provideOpeningHours))
                .build();

        // The cache is checked when this method is called, not when the Observable is subscribed,
        // so a hit captures the value present at call time; on a miss the path version is fixed at
        // "v1.0".
        return CacheUtils.containsItem(mReponseCache, cacheKey) ?
                Observable.just(mReponseCache.get(cacheKey)) :
                service.getStoreDetails("v1.0", storeId, provideOpeningHours, lat, lng)
                        .map(new CacheAndForwardFunction<>(mReponseCache, cacheKey));
    }
}
