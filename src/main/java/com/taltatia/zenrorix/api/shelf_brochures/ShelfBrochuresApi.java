/*
 * Declares two ways of loading the brochure shelf for a location, each returning an RxJava Single
 * with the whole list. Both methods take the same parameters, so callers can switch between them
 * without changing arguments.
 */
package com.taltatia.zenrorix.api.shelf_brochures;

import java.util.List;

import rx.Single;

public interface ShelfBrochuresApi {
    /**
     * Takes the sort query, device string, coordinates, maximum radius and an optional sector
     * filter, and emits the brochure list once or an error.
     */
    Single<List<ShelfBrochureResponse>> getBrochures(String sortingQuery,
                                                     String device,
                                                     double lat,
                                                     double lng,
                                                     double maxRadius,
                                                     String filterSectorIds);

    /**
     * Takes the same arguments as getBrochures, but the implementation serves it through a
     * separate caching HTTP client.
     */
    Single<List<ShelfBrochureResponse>> getBrochuresFromCache(String sortingQuery,
                                                              String device,
                                                              double lat,
                                                              double lng,
                                                              double maxRadius,
                                                              String filterSectorIds);
}
