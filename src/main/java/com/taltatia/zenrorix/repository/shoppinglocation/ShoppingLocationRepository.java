package com.taltatia.zenrorix.repository.shoppinglocation;

import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;

import rx.Observable;

/**
 * Interface for a repository class which fetches and manages {@link ShoppingLocation}s.
 */
public interface ShoppingLocationRepository {

    /**
     * Fetches malls and stores for specific filters and bounding box.
     *
     * @param latitude     The latitude of the current location.
     * @param longitude    The longitude of the current location.
     * @param minLatitude  The minimal latitude of the visible area.
     * @param minLongitude The minimal longitude of the visible area.
     * @param maxLatitude  The maximal latitude of the visible area.
     * @param maxLongitude The maximal longitude of the visible area.
     * @param filter       The filter for the search.
     * @return Returns an observable of shopping locations.
     */
    Observable<ShoppingLocation> fetchShoppingLocations(double latitude, double longitude,
                                                        double minLatitude, double minLongitude,
                                                        double maxLatitude, double maxLongitude,
                                                        MallsAndStoresApi.Filter filter);

    /**
     * Fetches all store infos from the details mall request.
     *
     * @param mallId    The id of the mall whose stores should be returned.
     * @param latitude  The latitude of the current location.
     * @param longitude The longitude of the current location.
     * @return Returns an observable of shopping locations.
     */
    Observable<ShoppingLocation> getMallShoppingLocations(long mallId, Double latitude, Double longitude);
}
