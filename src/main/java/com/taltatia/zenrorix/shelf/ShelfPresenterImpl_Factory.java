/*
 * Dagger factory that builds a new ShelfPresenterImpl on each get() call. It passes the
 * constructor the current values of its five providers. The static create method wraps those
 * providers in a factory. Each get() yields a separate presenter with its own subscriptions and
 * observer state.
 */
package com.taltatia.zenrorix.shelf;

import android.content.Context;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfPresenterImpl_Factory implements Factory<ShelfPresenterImpl> {
  /**
   * The provider order here matches the ShelfPresenterImpl constructor: context, favorites,
   * interactor, tracking, settings.
   */
  private final Provider<Context> contextProvider;
  private final Provider<FavoriteManager> favoriteManagerProvider;
  private final Provider<ShelfInteractor> shelfInteractorProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<FilterAndSortingSettings> filterAndSortingSettingsProvider;

  public ShelfPresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<ShelfInteractor> shelfInteractorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<FilterAndSortingSettings> filterAndSortingSettingsProvider) {    
    // These asserts only check when assertions are enabled. Otherwise a null provider surfaces on
    // the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;    
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;    
    assert shelfInteractorProvider != null;
    this.shelfInteractorProvider = shelfInteractorProvider;    
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;    
    assert filterAndSortingSettingsProvider != null;
    this.filterAndSortingSettingsProvider = filterAndSortingSettingsProvider;
  }

  /**
   * Each call returns a new presenter, which then needs its own onCreate before any other
   * lifecycle call.
   */
  @Override
  public final ShelfPresenterImpl get() {  
    return new ShelfPresenterImpl(
        contextProvider.get(), 
        favoriteManagerProvider.get(), 
        shelfInteractorProvider.get(), 
        trackingEventNotifierProvider.get(), 
        filterAndSortingSettingsProvider.get());
  }

  /**
   * Static entry point that forwards the five providers to the constructor unchanged.
   */
  public static Factory<ShelfPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<ShelfInteractor> shelfInteractorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<FilterAndSortingSettings> filterAndSortingSettingsProvider) {  
    return new ShelfPresenterImpl_Factory(contextProvider, favoriteManagerProvider, shelfInteractorProvider, trackingEventNotifierProvider, filterAndSortingSettingsProvider);
  }
}
