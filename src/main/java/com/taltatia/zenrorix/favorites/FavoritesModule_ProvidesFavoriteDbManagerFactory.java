/*
 * Supplies the FavoriteDbManager binding through Dagger. get() obtains a FavoriteDbManagerImpl
 * from its provider, lets FavoritesModule turn it into the interface, and rejects a null result.
 */
package com.taltatia.zenrorix.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesModule_ProvidesFavoriteDbManagerFactory implements Factory<FavoriteDbManager> {
  private final FavoritesModule module;
  private final Provider<FavoriteDbManagerImpl> favoriteDbManagerImplProvider;

  public FavoritesModule_ProvidesFavoriteDbManagerFactory(FavoritesModule module, Provider<FavoriteDbManagerImpl> favoriteDbManagerImplProvider) {
    assert module != null;
    this.module = module;
    assert favoriteDbManagerImplProvider != null;
    this.favoriteDbManagerImplProvider = favoriteDbManagerImplProvider;
  }

  @Override
  public final FavoriteDbManager get() {
      // When the module returns null, checkNotNull throws NullPointerException carrying the
      // message below. Nothing is cached here, so each call repeats the provider lookup and the
      // module call.
      return Preconditions.checkNotNull(
            module.providesFavoriteDbManager(favoriteDbManagerImplProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<FavoriteDbManager> create(FavoritesModule module, Provider<FavoriteDbManagerImpl> favoriteDbManagerImplProvider) {
    return new FavoritesModule_ProvidesFavoriteDbManagerFactory(module, favoriteDbManagerImplProvider);
  }

  /** Proxies {@link FavoritesModule#providesFavoriteDbManager(FavoriteDbManagerImpl)}. */
  public static FavoriteDbManager proxyProvidesFavoriteDbManager(FavoritesModule instance, FavoriteDbManagerImpl favoriteDbManagerImpl) {
    // Lets callers invoke the module method directly with an instance they already hold, skipping
    // the null check that get() performs.
    return instance.providesFavoriteDbManager(favoriteDbManagerImpl);
  }
}
