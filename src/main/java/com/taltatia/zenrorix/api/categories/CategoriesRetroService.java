/*
 * Retrofit interface for one GET whose path has no leading slash, so it is appended to the portal
 * API base URL set in CategoriesApiImpl.
 */
package com.taltatia.zenrorix.api.categories;

import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CategoriesRetroService {

	/**
	 * Returns an Observable, which CategoriesApiImpl narrows to the Single its interface promises.
	 * The query names lat and lng differ from the Java parameter names.
	 */
	@GET("api/brochure/listBySectorOrderByWatchers/v1")
	Observable<CategoriesApiResponse> getCategories(@Query("device") String device,
	                                                @Query("deviceId") String deviceId,
	                                                @Query("lat") double latitude,
	                                                @Query("lng") double longitude,
	                                                @Query("maxDistance") double maxDistance);
}
