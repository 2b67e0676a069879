/*
 * Contract for a content search by text query and location, with a field filter and page size,
 * returning one response.
 */
package com.taltatia.zenrorix.api.sio.search;

import com.taltatia.zenrorix.api.sio.search.response.SioSearchResponse;

import rx.Single;

public interface SioSearchApi {

    Single<SioSearchResponse> performQuery(String query, double latitude, double longitude,
                                           String fieldQuery, Integer pageSize);
}
