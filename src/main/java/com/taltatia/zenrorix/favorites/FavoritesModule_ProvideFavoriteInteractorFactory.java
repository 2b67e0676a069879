/*
 * Adapts FavoritesModule's provideFavoriteInteractor method to Dagger's Factory interface. The
 * factory keeps the module instance and a provider for the concrete FavoritesInteractor. Each get
 * call pulls an interactor from that provider and passes it through the module method, which
 * returns it typed as Favorites.Interactor.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesModule_ProvideFavoriteInteractorFactory implements Factory<Favorites.Interactor> {
  private final FavoritesModule module;

  private final Provider<FavoritesInteractor> favoritesInteractorProvider;

  public FavoritesModule_ProvideFavoriteInteractorFactory(
      FavoritesModule module, Provider<FavoritesInteractor> favoritesInteractorProvider) {
    assert module != null;
    this.module = module;
    assert favoritesInteractorProvider != null;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
  }

  @Override
  public Favorites.Interactor get() {
    return Preconditions.checkNotNull(
        module.provideFavoriteInteractor(favoritesInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Favorites.Interactor> create(
      FavoritesModule module, Provider<FavoritesInteractor> favoritesInteractorProvider) {
    return new FavoritesModule_ProvideFavoriteInteractorFactory(module, favoritesInteractorProvider);
  }

  /** Proxies {@link FavoritesModule#provideFavoriteInteractor(FavoritesInteractor)}. */
  public static Favorites.Interactor proxyProvideFavoriteInteractor(
      FavoritesModule instance, FavoritesInteractor favoritesInteractor) {
    return instance.provideFavoriteInteractor(favoritesInteractor);
  }
}
