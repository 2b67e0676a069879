/*
 * Bridges the FavoriteManager binding for Dagger. An instance is built with create() or the
 * constructor, and each get() turns a FavoriteManagerImpl from the provider into a FavoriteManager
 * via FavoritesModule.
 */
package com.taltatia.zenrorix.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesModule_ProvidesFavoriteManagerFactory implements Factory<FavoriteManager> {
  private final FavoritesModule module;
  private final Provider<FavoriteManagerImpl> favoriteManagerImplProvider;

  public FavoritesModule_ProvidesFavoriteManagerFactory(FavoritesModule module, Provider<FavoriteManagerImpl> favoriteManagerImplProvider) {
    // Null arguments are only caught here when assertions are enabled.
    assert module != null;
    this.module = module;
    assert favoriteManagerImplProvider != null;
    this.favoriteManagerImplProvider = favoriteManagerImplProvider;
  }

  @Override
  public final FavoriteManager get() {
      // A null from providesFavoriteManager makes checkNotNull throw NullPointerException instead
      // of returning null to the caller.
      return Preconditions.checkNotNull(
            module.providesFavoriteManager(favoriteManagerImplProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<FavoriteManager> create(FavoritesModule module, Provider<FavoriteManagerImpl> favoriteManagerImplProvider) {
    return new FavoritesModule_ProvidesFavoriteManagerFactory(module, favoriteManagerImplProvider);
  }

  /** Proxies {@link FavoritesModule#providesFavoriteManager(FavoriteManagerImpl)}. */
  public static FavoriteManager proxyProvidesFavoriteManager(FavoritesModule instance, FavoriteManagerImpl favoriteManagerImpl) {
    // Unlike get(), this passes a null module result through unchecked.
    return instance.providesFavoriteManager(favoriteManagerImpl);
  }
}
