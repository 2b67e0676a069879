/*
 * Creates a new RetailersPresenterImpl on each get() call. The context, interactor and favorite
 * manager are taken from their providers, in constructor order.
 */
package com.taltatia.zenrorix.retailers;

import android.content.Context;

import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetailersPresenterImpl_Factory implements Factory<RetailersPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<RetailersInteractor> retailersInteractorProvider;
  private final Provider<FavoriteManager> favoriteManagerProvider;

  public RetailersPresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<RetailersInteractor> retailersInteractorProvider,
      Provider<FavoriteManager> favoriteManagerProvider) {
    // The asserts only run with assertions enabled; a null provider otherwise fails at the first
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert retailersInteractorProvider != null;
    this.retailersInteractorProvider = retailersInteractorProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
  }

  /**
   * Each call builds a separate presenter, with its own LocationFormatter and its own subscription
   * fields.
   */
  @Override
  public final RetailersPresenterImpl get() {
    return new RetailersPresenterImpl(
        contextProvider.get(), retailersInteractorProvider.get(), favoriteManagerProvider.get());
  }

  /**
   * Static shortcut for the constructor, returned as a Factory.
   */
  public static Factory<RetailersPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<RetailersInteractor> retailersInteractorProvider,
      Provider<FavoriteManager> favoriteManagerProvider) {
    return new RetailersPresenterImpl_Factory(contextProvider, retailersInteractorProvider, favoriteManagerProvider);
  }
}
