/*
 * Builds ShelfInteractor instances for Dagger from four providers, one per constructor argument.
 * The constructor only stores the providers, so no dependency is created until get() is called.
 * Each get() asks every provider again and returns a new interactor, and this factory caches
 * nothing itself. create() wraps the same constructor behind the Factory interface.
 * newShelfInteractor skips providers and calls the constructor with ready values.
 */
package com.taltatia.zenrorix.shelf;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.api.sio.SioFeatureApi;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfInteractor_Factory implements Factory<ShelfInteractor> {
    private final Provider<LocationHelper> locationHelperProvider;
    private final Provider<BrochuresRepository> brochuresRepositoryProvider;
    private final Provider<OfferBannerRepository> offerBannerRepositoryProvider;
    private final Provider<SioFeatureApi> sioFeatureApiProvider;

    public ShelfInteractor_Factory(
            Provider<LocationHelper> locationHelperProvider,
            Provider<BrochuresRepository> brochuresRepositoryProvider,
            Provider<OfferBannerRepository> offerBannerRepositoryProvider,
            Provider<SioFeatureApi> sioFeatureApiProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider
        // passes silently and fails later with a NullPointerException inside get().
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
        assert brochuresRepositoryProvider != null;
        this.brochuresRepositoryProvider = brochuresRepositoryProvider;
        assert offerBannerRepositoryProvider != null;
        this.offerBannerRepositoryProvider = offerBannerRepositoryProvider;
        assert sioFeatureApiProvider != null;
        this.sioFeatureApiProvider = sioFeatureApiProvider;
    }

    @Override
    public ShelfInteractor get() {
        // Arguments are resolved in constructor order. Whether two interactors share a repository
        // or helper depends on how each provider scopes its instance.
        return new ShelfInteractor(
                locationHelperProvider.get(),
                brochuresRepositoryProvider.get(),
                offerBannerRepositoryProvider.get(),
                sioFeatureApiProvider.get());
    }

    /**
     * Returns the Factory interface, so callers hold no reference to this class.
     */
    public static Factory<ShelfInteractor> create(
            Provider<LocationHelper> locationHelperProvider,
            Provider<BrochuresRepository> brochuresRepositoryProvider,
            Provider<OfferBannerRepository> offerBannerRepositoryProvider,
            Provider<SioFeatureApi> sioFeatureApiProvider) {
        return new ShelfInteractor_Factory(
                locationHelperProvider,
                brochuresRepositoryProvider,
                offerBannerRepositoryProvider,
                sioFeatureApiProvider);
    }

    /**
     * Proxies {@link ShelfInteractor#ShelfInteractor(LocationHelper, BrochuresRepository, OfferBannerRepository, SioFeatureApi)}.
     */
    public static ShelfInteractor newShelfInteractor(LocationHelper locationHelper,
                                                     BrochuresRepository brochuresRepository,
                                                     OfferBannerRepository offerBannerRepository,
                                                     SioFeatureApi sioFeatureApi) {
        // No providers and no null checks here: the caller owns the four instances and gets
        // exactly one interactor.
        return new ShelfInteractor(locationHelper, brochuresRepository, offerBannerRepository, sioFeatureApi);
    }
}
