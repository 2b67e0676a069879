/*
 * Turns responses from the malls-and-stores and mall-details APIs into one stream of
 * ShoppingLocation objects. fetchShoppingLocations makes one bounding-box request with
 * LOAD_LIMIT_STORES as its limit and fans the response out into its stores followed by its malls.
 * getMallShoppingLocations fetches one mall's details and emits only that mall's stores. Each path
 * copies the API fields one to one into ShoppingLocation and puts empty strings where the source
 * has no value.
 */
package com.taltatia.zenrorix.repository.shoppinglocation;

import com.taltatia.zenrorix.api.mall_details.MallDetailsApi;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.api.malls_and_stores.response.Mall;
import com.taltatia.zenrorix.api.malls_and_stores.response.Store;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ShoppingLocationRepositoryImpl implements ShoppingLocationRepository {

    private final MallsAndStoresApi mallsAndStoresApi;
    private final MallDetailsApi mallDetailsApi;
    /**
     * Sent as the limit argument of every bounding-box request, so changing it changes how many
     * results that request asks for.
     */
    private static final int LOAD_LIMIT_STORES = 50;

    @Inject
    ShoppingLocationRepositoryImpl(
            MallsAndStoresApi mallsAndStoresApi,
            MallDetailsApi mallDetailsApi
    ) {
        this.mallsAndStoresApi = mallsAndStoresApi;
        this.mallDetailsApi = mallDetailsApi;
    }

    /**
     * Stores and malls from the same response are merged into one stream, and because both inner
     * streams emit synchronously from lists, all stores of a response come out before its malls.
     */
    @Override
    public Observable<ShoppingLocation> fetchShoppingLocations(
            double latitude,
            double longitude,
            double minLatitude,
            double minLongitude,
            double maxLatitude,
            double maxLongitude,
            MallsAndStoresApi.Filter filter
    ) {
        // The current position and the visible box are forwarded unchanged together with the fixed
        // true flag and LOAD_LIMIT_STORES; a response whose stores and malls lists are both empty
        // produces a stream that completes with no items.
        return mallsAndStoresApi.gatMallsAndStores(
                true,
                latitude,
                longitude,
                minLatitude,
                minLongitude,
                maxLatitude,
                maxLongitude,
                LOAD_LIMIT_STORES,
                filter
        ).flatMap(mallsAndStoresResponse ->
                        // Get All Stores
                        storesToShoppingLocationObservable(mallsAndStoresResponse.getStores())
                                // Merge with All Malls
                                .mergeWith(mallsToShoppingLocationObservable(mallsAndStoresResponse.getMalls()))
        );
    }

    /**
     * Emits one STORE entry per element of the mall's stores list and never the mall itself.
     * Latitude and longitude are boxed, so callers may pass null, which is forwarded as is. A null
     * status falls back to an empty string, but openingHoursDetail itself must be non-null, or the
     * map step throws and the stream ends with onError.
     */
    @Override
    public Observable<ShoppingLocation> getMallShoppingLocations(
            long mallId,
            Double latitude,
            Double longitude) {
        return mallDetailsApi.getMallDetails(mallId, false, latitude, longitude).flatMap(
                mallDetailsResponse -> Observable.from(mallDetailsResponse.stores)
        ).map(store -> new ShoppingLocation(
                        ShoppingLocation.Type.STORE,
                        store.id,
                        store.lat,
                        store.lng,
                        store.markerUrl,
                        store.street,
                        store.city,
                        store.zip,
                        store.markerWidth,
                        store.markerHeight,
                        store.publisherId,
                        store.publisherName,
                        store.openingHours,
                        store.telNumber,
                        store.title,
                        store.additionalInformation,
                        store.brochureCount,
                        (store.openingHoursDetail.status != null) ? store.openingHoursDetail.status : "",
                        store.largeLogoUrl,
                        store.publisherType,
                        store.showTitle
                )
        );
    }

    /**
     * Maps each mall to a MALL entry; telNumber, additionalInformation and openStatus get empty
     * strings because the mall response supplies none. The trailing empty braces create an
     * anonymous subclass, so getClass() for these objects is not ShoppingLocation.class.
     */
    private Observable<ShoppingLocation> mallsToShoppingLocationObservable(final List<Mall> malls) {
        return Observable.from(malls)
                .map(mall -> new ShoppingLocation(
                                ShoppingLocation.Type.MALL,
                                mall.getId(),
                                mall.getLat(),
                                mall.getLng(),
                                mall.getMarkerHighResUrl(),
                                mall.getStreet(),
                                mall.getCity(),
                                mall.getZip(),
                                mall.getMarkerWidth(),
                                mall.getMarkerHeight(),
                                mall.getPublisherId(),
                                mall.getPublisherName(),
                                mall.getOpeningHours(),
                                "", // not available for Malls
                                mall.getTitle(),
                                "", // not available for Malls
                                mall.getBrochureCount(),
                                "", // open status is not set for Malls
                                mall.getLargeLogoUrl(),
                                mall.getPublisherType(),
                                mall.shouldShowTitle()
                        ) {
                        }
                );

    }

    /**
     * Maps each store to a STORE entry through its getters; a null opening status becomes an empty
     * string, and getOpeningHoursDetail() must return non-null here as well. An empty list yields
     * an empty stream.
     */
    private Observable<ShoppingLocation> storesToShoppingLocationObservable(final List<Store> stores) {
        return Observable.from(stores)
                .map(store ->
                        new ShoppingLocation(ShoppingLocation.Type.STORE,
                                store.getId(),
                                store.getLat(),
                                store.getLng(),
                                store.getMarkerHighResUrl(),
                                store.getStreet(),
                                store.getCity(),
                                store.getZip(),
                                store.getMarkerWidth(),
                                store.getMarkerHeight(),
                                store.getPublisherId(),
                                store.getPublisherName(),
                                store.getOpeningHours(),
                                store.getTelNumber(),
                                store.getTitle(),
                                store.getAdditionalInformation(),
                                store.getBrochureCount(),
                                ((store.getOpeningHoursDetail().getStatus() != null)
                                        ? store.getOpeningHoursDetail().getStatus()
                                        : ""),
                                store.getLargeLogoUrl(),
                                store.getPublisherType(),
                                store.shouldShowTitle()
                        )
                );
    }

}
