/*
 * Builds a Retrofit client for the REST API and exposes three lookups as RxJava Observables. The
 * brochure and publisher id lookups split the requested ids into cached and missing ones and
 * request only the missing ones. They then cache fetched results and append the cached ones. The
 * page preview lookup bypasses the caches. Every request passes REST_API_VERSION as the path
 * version.
 */
package com.taltatia.common.restapi;

import android.util.Pair;

import com.taltatia.common.caching.ExpiringLruCache;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Use in conjunction with {@code Dagger2}
 * Retrofit2 api manager, results are cached for a short time
 * {@code mService} used to fire calls to receive data
 */
@ApplicationScope
public class RestApiManager {

	public static final String REST_API_VERSION = "v1";

	private RestApiRetroService mService;

	/**
	 * Constructed with 200 and two minutes in milliseconds (120000). Entries are written only
	 * inside the map steps below.
	 */
	private ExpiringLruCache<Long, BrochureRestResult> mBrochureResultsCache =
			new ExpiringLruCache<>(200, TimeUnit.MINUTES.toMillis(2));

	private ExpiringLruCache<Long, PublisherRestResult> mPublishersResultsCache =
			new ExpiringLruCache<>(50, TimeUnit.MINUTES.toMillis(2));

	@Inject
	public RestApiManager(BaseUrlProvider baseUrlProvider, @Named("no-cache") HttpClientBuilder httpClientBuilder) {
		// The custom converter factory parses the List return types of RestApiRetroService, and
		// the RxJava adapter lets those methods return Observables.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrlProvider.getRestApiUrl())
				.addConverterFactory(new RestApiConverterFactory())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.client(httpClientBuilder.build())
				.build();
		mService = retrofit.create(RestApiRetroService.class);
	}

	public Observable<List<BrochureRestResult>> getBrochuresById(final Long... brochureId) {
		List<Long> idList = new LinkedList<>(Arrays.asList(brochureId));
		Map<Long, BrochureRestResult> snapshot = mBrochureResultsCache.snapshot();
		final Map<Long, BrochureRestResult> cached = new HashMap<>();
		for (Long aBrochureId : brochureId) {
			if (snapshot.containsKey(aBrochureId)) {
				cached.put(aBrochureId, snapshot.get(aBrochureId));
			}
		}
		// removeAll drops every occurrence of each cached id, while a repeated uncached id is
		// requested twice. For example, ids 1,2,3 with 2 cached request "1,3".
		idList.removeAll(cached.keySet());
		// When every id is cached or none was passed, no request is made. An empty list is emitted
		// instead, so the map step still runs and returns only the cached results.
		Observable<List<BrochureRestResult>> observable = idList.isEmpty() ?
				Observable.just(Collections.<BrochureRestResult>emptyList()) :
				mService.getBrochuresById(REST_API_VERSION, getIdStringFromArray(idList), "mobile");
		// Fetched results are cached under their ids and come first, then the cached ones in
		// HashMap order, so output order need not match request order. In the example above the
		// output is fetched 1 and 3, then cached 2.
		return observable.map(new Func1<List<BrochureRestResult>, List<BrochureRestResult>>() {
			@Override
			public List<BrochureRestResult> call(List<BrochureRestResult> brochureRestResults) {
				List<BrochureRestResult> combinedResults = new LinkedList<>();
				for (BrochureRestResult brr : brochureRestResults) {
					mBrochureResultsCache.put(brr.getId(), brr);
					combinedResults.add(brr);
				}
				combinedResults.addAll(cached.values());
				return combinedResults;
			}
		});
	}

	/**
	 * Same cache-then-fetch flow as getBrochuresById, using the publisher cache and endpoint.
	 */
	public Observable<List<PublisherRestResult>> getPublishersById(Long... publisherId) {
		List<Long> idList = new LinkedList<>(Arrays.asList(publisherId));
		Map<Long, PublisherRestResult> snapshot = mPublishersResultsCache.snapshot();
		final Map<Long, PublisherRestResult> cached = new HashMap<>();
		for (Long aPublisherId : publisherId) {
			if (snapshot.containsKey(aPublisherId)) {
				cached.put(aPublisherId, snapshot.get(aPublisherId));
			}
		}
		idList.removeAll(cached.keySet());
		Observable<List<PublisherRestResult>> observable = idList.isEmpty() ?
				Observable.just(Collections.<PublisherRestResult>emptyList()) :
				mService.getPublishersById(REST_API_VERSION, getIdStringFromArray(idList), "mobile");
		return observable.map(new Func1<List<PublisherRestResult>, List<PublisherRestResult>>() {
			@Override
			public List<PublisherRestResult> call(List<PublisherRestResult> publisherRestResults) {
				List<PublisherRestResult> combinedResults = new LinkedList<>();
				for (PublisherRestResult prr : publisherRestResults) {
					mPublishersResultsCache.put(prr.getId(), prr);
					combinedResults.add(prr);
				}
				combinedResults.addAll(cached.values());
				return combinedResults;
			}
		});
	}

	/**
	 * Get list of brochure previews
	 * Brochure id & brochure page pairs should be specified
	 *
	 * @param brochureIdPagePairs id & page number pairs
	 * @return observable with brochure preview image URLs
	 */
	public Observable<List<BrochureIdPagePairsRestResult>> getBrochureIdPagePairs(
			List<Pair<String, String>> brochureIdPagePairs) {
		Observable<List<BrochureIdPagePairsRestResult>> observable;
		// An empty list must not reach the joiner below, whose deleteCharAt(-1) would throw.
		// Unlike the id lookups, this returns an observable that completes without emitting any
		// list.
		if (brochureIdPagePairs.size() == 0) {
			Hipster.w("getBrochureIdPagePairs(): empty brochureIdPagePairs");
			observable = Observable.empty();
		} else {
			String commaSeparatedBrochureIdPagePairs =
					getCommaSeparatedBrochureIdPagePairs(brochureIdPagePairs);
			observable = mService.getBrochureIdPagePairs(REST_API_VERSION, commaSeparatedBrochureIdPagePairs);
		}
		return observable;
	}

	/**
	 * Pairs ("12","3") and ("45","1") give "12:3,45:1". Each pair appends a trailing comma and the
	 * last one is removed afterwards, so at least one pair is required.
	 */
	private String getCommaSeparatedBrochureIdPagePairs(List<Pair<String, String>> brochureIdPagePairs) {
		StringBuilder builder = new StringBuilder();
		for (Pair<String, String> brochureIdPagePair : brochureIdPagePairs) {
			builder.append(brochureIdPagePair.first).append(':').append(brochureIdPagePair.second).append(',');
		}
		builder.deleteCharAt(builder.lastIndexOf(","));

		return builder.toString();
	}

	//convert list into comma separated values
	private String getIdStringFromArray(List<Long> ids) {
		// Commas go only between elements: [5, 7, 9] gives "5,7,9", and an empty list gives an
		// empty string.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < ids.size(); i++) {
			builder.append(ids.get(i));
			if (i + 1 != ids.size()) {
				builder.append(",");
			}
		}
		return builder.toString();
	}

}
