/*
 * Dagger factory that builds StoreFinderPresenter from seven providers, one per constructor
 * argument. The constructor and create store the providers. Each get() call pulls one value from
 * every provider and passes them in the presenter constructor's order, so the presenter receives
 * whatever instance each provider's scope yields at that moment. newStoreFinderPresenter skips
 * providers and takes ready-made values.
 */
package com.taltatia.zenrorix.storefinder;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFinderPresenter_Factory implements Factory<StoreFinderPresenter> {
  /**
   * When wired through StoreFinderModule's scoped binding, this provider hands back the same
   * interactor instance on repeated calls within that scope, so presenters built by this factory
   * can share it.
   */
  private final Provider<StoreFinderContract.Interactor> interactorProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  private final Provider<ValidityFormatter> validityFormatterProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

  public StoreFinderPresenter_Factory(
      Provider<StoreFinderContract.Interactor> interactorProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<ValidityFormatter> validityFormatterProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
    // These asserts only run when the JVM has assertions enabled. With them off, a null provider
    // is stored silently and the failure shows up as a NullPointerException on the first get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
    assert validityFormatterProvider != null;
    this.validityFormatterProvider = validityFormatterProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
  }

  /**
   * Builds a new presenter on every call, since nothing is cached here. The providers are called
   * in argument order, so any work done to create a dependency happens in that order.
   */
  @Override
  public StoreFinderPresenter get() {
    return new StoreFinderPresenter(
        interactorProvider.get(),
        locationHelperProvider.get(),
        favoriteManagerProvider.get(),
        brochureViewStatsSettingsProvider.get(),
        validityFormatterProvider.get(),
        schedulersProvider.get(),
        apptimizeWrapperProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns the result typed as Factory, so callers
   * depend only on the interface.
   */
  public static Factory<StoreFinderPresenter> create(
      Provider<StoreFinderContract.Interactor> interactorProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<ValidityFormatter> validityFormatterProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
    return new StoreFinderPresenter_Factory(
        interactorProvider,
        locationHelperProvider,
        favoriteManagerProvider,
        brochureViewStatsSettingsProvider,
        validityFormatterProvider,
        schedulersProvider,
        apptimizeWrapperProvider);
  }

  /** Proxies {@link StoreFinderPresenter(StoreFinderContract.Interactor, LocationHelper, FavoriteManager, BrochureViewStatsSettings, ValidityFormatter, SchedulersProvider, ApptimizeWrapper)}. */
  public static StoreFinderPresenter newStoreFinderPresenter(
      StoreFinderContract.Interactor interactor,
      LocationHelper locationHelper,
      FavoriteManager favoriteManager,
      BrochureViewStatsSettings brochureViewStatsSettings,
      ValidityFormatter validityFormatter,
      SchedulersProvider schedulersProvider,
      ApptimizeWrapper apptimizeWrapper) {
    // Direct construction for callers that already hold each dependency. No provider is involved,
    // so any sharing or scoping of the arguments is up to the caller.
    return new StoreFinderPresenter(
        interactor,
        locationHelper,
        favoriteManager,
        brochureViewStatsSettings,
        validityFormatter,
        schedulersProvider,
        apptimizeWrapper);
  }
}
