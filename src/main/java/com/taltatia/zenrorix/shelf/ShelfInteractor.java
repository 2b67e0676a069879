/*
 * Serves the shelf screen's data requests by pairing the user's location with repository and API
 * calls. Brochure previews and the SIO feature flag read the helper's current location. The cache
 * path reads the helper's cached location instead. Each of these fails its stream with
 * LocationNotSetException when its location is null. A live brochure load that completes writes
 * the location it used back through cacheUserLocation. The offer banner path needs no location: it
 * picks the first banner valid at the repository's own clock and resolves its slot link.
 */
package com.taltatia.zenrorix.shelf;

import android.support.annotation.NonNull;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.api.sio.SioFeatureApi;
import com.taltatia.zenrorix.api.sio.SioFeatureResponse;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.repository.offer_banner.OfferBanner;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepository;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;

public class ShelfInteractor implements Shelf.Interactor {
    @NonNull
    private final LocationHelper locationHelper;

    @NonNull
    private final BrochuresRepository brochuresRepository;

    @NonNull
    private final OfferBannerRepository offerBannerRepository;

    @NonNull
    private final SioFeatureApi sioFeatureApi;

    @Inject
    ShelfInteractor(@NonNull final LocationHelper locationHelper,
                    @NonNull final BrochuresRepository brochuresRepository,
                    @NonNull OfferBannerRepository offerBannerRepository,
                    @NonNull final SioFeatureApi sioFeatureApi) {
        this.locationHelper = locationHelper;
        this.brochuresRepository = brochuresRepository;
        this.offerBannerRepository = offerBannerRepository;
        this.sioFeatureApi = sioFeatureApi;
    }

    @Override
    public Observable<List<BrochurePreview>> getShelfBrochurePreviews(final FilterAndSortingSettings.Sorting sorting) {
        // The location is read once, when this method is called, not when the stream is
        // subscribed, so a later subscription still queries these coordinates.
        final UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation == null) {
            return Observable.error(new LocationNotSetException("No location configured on shelf. "));
        }
        // toList emits one list only after the repository stream completes. doOnCompleted then
        // caches the location, so an error or an unfinished load leaves the previous cache as it
        // was.
        return brochuresRepository
                .loadBrochurePreviews(sorting, userLocation.getLatitude(), userLocation.getLongitude())
                .toList()
                .doOnCompleted(() -> locationHelper.cacheUserLocation(userLocation));
    }

    @Override
    public Observable<List<BrochurePreview>> getShelfBrochurePreviewsFromCache(
            final FilterAndSortingSettings.Sorting sorting) {
        final UserLocation userLocation = locationHelper.getCachedUserLocation();
        if (userLocation == null) {
            return Observable.error(new LocationNotSetException("No location configured on shelf. "));
        }
        // This path writes nothing back, so repeated cache reads keep using the same cached
        // location until a live load completes.
        return brochuresRepository
                .loadBrochurePreviewsFromCache(sorting, userLocation.getLatitude(), userLocation.getLongitude())
                .toList();
    }

    @Override
    public Single<SioFeatureResponse> getSioFeatureFlag() {
        final UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation == null) {
            return Single.error(new LocationNotSetException("No location configured for SIO flag"));
        }
        return sioFeatureApi.getFeatureFlag(userLocation.getLatitude(), userLocation.getLongitude());
    }

    @Override
    public Observable<OfferBanner> getOfferBanner() {
        // Each emitted banner list is flattened into single banners and filtered by validity, then
        // first() takes the first match. If no banner passes, first() fails with
        // NoSuchElementException rather than completing empty. The match then goes to
        // resolveSlotLink.
        return offerBannerRepository.getOfferBanners()
                .flatMap(Observable::from)
                .filter(offerBanner -> {
                    // now() is called again for every banner tested, not once per stream.
                    Date currentData = offerBannerRepository.now();
                    Date validFrom = offerBanner.getValidFrom();
                    Date validUntil = offerBanner.getValidUntil();
                    // Both bounds are strict. A banner whose validFrom equals now, or whose
                    // validUntil equals now, is rejected.
                    return validFrom.before(currentData) && validUntil.after(currentData);
                })
                .first()
                .flatMap(offerBannerRepository::resolveSlotLink);
    }
}
