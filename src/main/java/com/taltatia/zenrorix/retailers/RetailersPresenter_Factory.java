/*
 * Builds RetailersPresenter instances from five providers. Each get() asks every provider for a
 * value and calls the package-private constructor, and no presenter is cached, so each call
 * returns a new instance. Whether the dependencies are shared depends on the providers passed in.
 * create wraps the providers in a factory, while newRetailersPresenter calls the constructor with
 * ready values.
 */
package com.taltatia.zenrorix.retailers;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetailersPresenter_Factory implements Factory<RetailersPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Retailers.Interactor> retailersInteractorProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public RetailersPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<Retailers.Interactor> retailersInteractorProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and only fails at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert retailersInteractorProvider != null;
    this.retailersInteractorProvider = retailersInteractorProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RetailersPresenter get() {
    // Argument order must match the constructor: context, interactor, favorite manager, location
    // helper, schedulers.
    return new RetailersPresenter(
        contextProvider.get(),
        retailersInteractorProvider.get(),
        favoriteManagerProvider.get(),
        locationHelperProvider.get(),
        schedulersProvider.get());
  }

  public static Factory<RetailersPresenter> create(
      Provider<Context> contextProvider,
      Provider<Retailers.Interactor> retailersInteractorProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new RetailersPresenter_Factory(
        contextProvider,
        retailersInteractorProvider,
        favoriteManagerProvider,
        locationHelperProvider,
        schedulersProvider);
  }

  /**
   * Lets code in other packages build a presenter from plain values without providers, since the
   * constructor itself is package-private.
   */
  public static RetailersPresenter newRetailersPresenter(
      Context context,
      Retailers.Interactor retailersInteractor,
      FavoriteManager favoriteManager,
      LocationHelper locationHelper,
      SchedulersProvider schedulersProvider) {
    return new RetailersPresenter(
        context, retailersInteractor, favoriteManager, locationHelper, schedulersProvider);
  }
}
