/*
 * Declares a single-result fetch of categories for a device, around a coordinate and within a
 * maximum distance.
 */
package com.taltatia.zenrorix.api.categories;

import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;

import rx.Single;

public interface CategoriesApi {

	Single<CategoriesApiResponse> getCategories(String deviceType, String deviceId, double latitude, double longitude, double maxDistance);
}
