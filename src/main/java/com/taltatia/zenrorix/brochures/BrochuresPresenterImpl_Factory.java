/*
 * Dagger factory that builds a new BrochuresPresenterImpl on each get() call, fetching the
 * FavoriteManager from its provider at that moment rather than at construction.
 */
package com.taltatia.zenrorix.brochures;

import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochuresPresenterImpl_Factory implements Factory<BrochuresPresenterImpl> {
  private final Provider<FavoriteManager> favoriteManagerProvider;

  public BrochuresPresenterImpl_Factory(Provider<FavoriteManager> favoriteManagerProvider) {
    // This check runs only with Java assertions enabled; then a null provider fails here instead
    // of on the first get().
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
  }

  @Override
  public final BrochuresPresenterImpl get() {
    return new BrochuresPresenterImpl(favoriteManagerProvider.get());
  }

  public static Factory<BrochuresPresenterImpl> create(Provider<FavoriteManager> favoriteManagerProvider) {
    return new BrochuresPresenterImpl_Factory(favoriteManagerProvider);
  }
}
