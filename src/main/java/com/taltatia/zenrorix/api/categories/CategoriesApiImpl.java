/*
 * Fetches categories through Retrofit and keeps responses in an in-memory ExpiringLruCache keyed
 * by rounded location and distance. A repeated nearby request can be answered without a network
 * call.
 */
package com.taltatia.zenrorix.api.categories;

import com.taltatia.common.caching.CacheAndForwardFunction;
import com.taltatia.common.caching.CacheKeyBuilder;
import com.taltatia.common.caching.CacheUtils;
import com.taltatia.common.caching.ExpiringLruCache;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Single;

public class CategoriesApiImpl implements CategoriesApi {

	private final CategoriesRetroService service;
	/**
	 * Built with 15 and 120000 ms (two minutes). The cache belongs to this instance, so only calls
	 * on the same instance share entries.
	 */
	private ExpiringLruCache<String, CategoriesApiResponse> cache = new ExpiringLruCache<>(
		15,
		TimeUnit.MINUTES.toMillis(2)
	);

	@Inject
	public CategoriesApiImpl(@Named("no-cache") HttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {
		// Uses the default Gson converter, the portal API base URL and the HTTP client named
		// "no-cache".
		Retrofit retrofit = new Retrofit.Builder()
			.addConverterFactory(GsonConverterFactory.create())
			.baseUrl(baseUrlProvider.getPortalApiUrl())
			.client(httpClientBuilder.build())
			.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
			.build();

		service = retrofit.create(CategoriesRetroService.class);
	}

	@Override
	public Single<CategoriesApiResponse> getCategories(String device, String deviceId, double latitude, double longitude, double maxDistanceInMeter) {
		// The key uses latitude, longitude and maxDistance, each rounded to four decimals, so 52.52001 and
		// 52.52004 both become "52.5200". Device and deviceId are not in the key, so
		// calls differing only in those get the cached response.
		String cacheKey = new CacheKeyBuilder()
			.append("%.4f", latitude)
			.append("%.4f", longitude)
			.append("%.4f", maxDistanceInMeter)
			.build();
		// A hit is read eagerly, at call time, while a miss sends the request only on
		// subscription. The result is then stored under the same key by CacheAndForwardFunction.
		// toSingle errors if the Observable emits no item or more than one.
		return CacheUtils.containsItem(cache, cacheKey)
			? Single.just(cache.get(cacheKey))
			: service.getCategories(device, deviceId, latitude, longitude, maxDistanceInMeter)
			         .map(new CacheAndForwardFunction<>(cache, cacheKey))
			         .toSingle();
	}
}
