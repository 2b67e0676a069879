/*
 * Builds BrochuresPresenter instances for dependency injection, asking the FavoriteManager
 * provider for a manager on each get() call.
 */
package com.taltatia.zenrorix.brochures;

import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochuresPresenter_Factory implements Factory<BrochuresPresenter> {
  private final Provider<FavoriteManager> favoriteManagerProvider;

  public BrochuresPresenter_Factory(Provider<FavoriteManager> favoriteManagerProvider) {  
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
  }

  @Override
  public BrochuresPresenter get() {  
    // Creates a new presenter on every call; this factory keeps no instance of its own.
    return new BrochuresPresenter(favoriteManagerProvider.get());
  }

  public static Factory<BrochuresPresenter> create(Provider<FavoriteManager> favoriteManagerProvider) {  
    return new BrochuresPresenter_Factory(favoriteManagerProvider);
  }

  /**
   * Builds a presenter from a manager the caller already has, without going through a provider.
   */
  public static BrochuresPresenter newBrochuresPresenter(FavoriteManager favoriteManager) {
    return new BrochuresPresenter(favoriteManager);
  }
}
