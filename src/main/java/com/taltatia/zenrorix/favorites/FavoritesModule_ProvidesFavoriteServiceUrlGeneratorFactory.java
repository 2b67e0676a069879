/*
 * Provides the FavoriteServiceUrlGenerator binding. get() takes a FavoriteServiceUrlGeneratorImpl
 * from its provider, hands it to FavoritesModule.providesFavoriteServiceUrlGenerator, and returns
 * the result as the interface type. The module and the provider are fixed at construction and
 * shared by every get() call.
 */
package com.taltatia.zenrorix.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesModule_ProvidesFavoriteServiceUrlGeneratorFactory implements Factory<FavoriteServiceUrlGenerator> {
  private final FavoritesModule module;
  private final Provider<FavoriteServiceUrlGeneratorImpl> favoriteServiceUrlGeneratorImplProvider;

  public FavoritesModule_ProvidesFavoriteServiceUrlGeneratorFactory(FavoritesModule module, Provider<FavoriteServiceUrlGeneratorImpl> favoriteServiceUrlGeneratorImplProvider) {
    // With assertions disabled, which is the JVM default, these checks do nothing and a null is
    // stored.
    assert module != null;
    this.module = module;
    assert favoriteServiceUrlGeneratorImplProvider != null;
    this.favoriteServiceUrlGeneratorImplProvider = favoriteServiceUrlGeneratorImplProvider;
  }

  @Override
  public final FavoriteServiceUrlGenerator get() {
      // Example: if the module method returns null, checkNotNull throws NullPointerException with
      // the message below rather than handing null to a consumer.
      return Preconditions.checkNotNull(
            module.providesFavoriteServiceUrlGenerator(favoriteServiceUrlGeneratorImplProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<FavoriteServiceUrlGenerator> create(FavoritesModule module, Provider<FavoriteServiceUrlGeneratorImpl> favoriteServiceUrlGeneratorImplProvider) {
    return new FavoritesModule_ProvidesFavoriteServiceUrlGeneratorFactory(module, favoriteServiceUrlGeneratorImplProvider);
  }

  /** Proxies {@link FavoritesModule#providesFavoriteServiceUrlGenerator(FavoriteServiceUrlGeneratorImpl)}. */
  public static FavoriteServiceUrlGenerator proxyProvidesFavoriteServiceUrlGenerator(FavoritesModule instance, FavoriteServiceUrlGeneratorImpl favoriteServiceUrlGeneratorImpl) {
    return instance.providesFavoriteServiceUrlGenerator(favoriteServiceUrlGeneratorImpl);
  }
}
