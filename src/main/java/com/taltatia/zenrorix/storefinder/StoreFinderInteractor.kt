/*
 * Wraps the shopping-location and brochure repositories for the store-finder screen and gives
 * every query the same threading: it subscribes on the io scheduler and delivers on the ui
 * scheduler. Viewport queries pass the centre point, bounding box and filter to the repository
 * unchanged. Mall-store and brochure lookups add the user's position from LocationHelper.
 */
package com.taltatia.zenrorix.storefinder

import com.taltatia.common.location.LocationHelper
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi
import com.taltatia.zenrorix.repository.brochures.BrochurePreview
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocation
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepository
import com.taltatia.zenrorix.rx.SchedulersProvider
import javax.inject.Inject
import rx.Observable

class StoreFinderInteractor @Inject constructor(private val shoppingLocationRepository: ShoppingLocationRepository,
                                                private val brochuresRepository: BrochuresRepository,
                                                private val locationHelper: LocationHelper,
                                                private val schedulersProvider: SchedulersProvider
) : StoreFinderContract.Interactor {

    override fun getStoresAndMalls(lat: Double,
                    lng: Double,
                    minLat: Double,
                    minLng: Double,
                    maxLat: Double,
                    maxLng: Double,
                    filter: MallsAndStoresApi.Filter): Observable<ShoppingLocation> {
        // No checks are made here; the bounds and filter go straight to fetchShoppingLocations.
        return shoppingLocationRepository.fetchShoppingLocations(lat, lng, minLat, minLng, maxLat, maxLng, filter)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
    }

    override fun getStoresForMall(mallId: Long): Observable<ShoppingLocation> {
        // The location is read when this method is called, not when the Observable is subscribed.
        // If it is null, both latitude and longitude are passed as null.
        val userLocation = locationHelper.getUserLocation()
        return shoppingLocationRepository.getMallShoppingLocations(mallId, userLocation?.latitude, userLocation?.longitude)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
    }

    override fun getBrochuresForStore(storeId: Long): Observable<BrochurePreview> {
        // Same location handling as getStoresForMall: a null location gives null coordinates to
        // the brochure repository.
        val userLocation = locationHelper.getUserLocation()
        return brochuresRepository.getBrochuresForStore(storeId, userLocation?.latitude, userLocation?.longitude)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
    }
}
