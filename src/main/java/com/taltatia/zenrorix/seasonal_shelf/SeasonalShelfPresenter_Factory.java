/*
 * Dagger factory that creates SeasonalShelfPresenter from five providers, one for each constructor
 * argument. get() calls every provider each time and passes the results in constructor order.
 * create() wraps the providers in a factory. newSeasonalShelfPresenter skips the providers and
 * takes dependencies the caller has already resolved.
 */
package com.taltatia.zenrorix.seasonal_shelf;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonalShelfPresenter_Factory implements Factory<SeasonalShelfPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<SeasonalShelfContract.Interactor> shelfInteractorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public SeasonalShelfPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SeasonalShelfContract.Interactor> shelfInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // Java assert statements run only when assertions are enabled; otherwise a null provider is
    // stored and fails later in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert shelfInteractorProvider != null;
    this.shelfInteractorProvider = shelfInteractorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SeasonalShelfPresenter get() {
    // The argument order must match the constructor: context, favorites, location, interactor,
    // schedulers. Each get() call asks every provider again, so whether instances are shared
    // depends on those providers.
    return new SeasonalShelfPresenter(
        contextProvider.get(),
        favoriteManagerProvider.get(),
        locationHelperProvider.get(),
        shelfInteractorProvider.get(),
        schedulersProvider.get());
  }

  public static Factory<SeasonalShelfPresenter> create(
      Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SeasonalShelfContract.Interactor> shelfInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new SeasonalShelfPresenter_Factory(
        contextProvider,
        favoriteManagerProvider,
        locationHelperProvider,
        shelfInteractorProvider,
        schedulersProvider);
  }

  /** Proxies {@link SeasonalShelfPresenter#SeasonalShelfPresenter} */
  public static SeasonalShelfPresenter newSeasonalShelfPresenter(
      Context context,
      FavoriteManager favoriteManager,
      LocationHelper locationHelper,
      SeasonalShelfContract.Interactor shelfInteractor,
      SchedulersProvider schedulersProvider) {
    // Builds the presenter directly with no provider involved, for callers that already hold the
    // dependencies.
    return new SeasonalShelfPresenter(
        context, favoriteManager, locationHelper, shelfInteractor, schedulersProvider);
  }
}
