/*
 * Adapts FavoritesModule's presenter binding into a Dagger Factory. Each get() pulls a
 * FavoritesPresenter from the injected provider, passes it through the module, and returns it as
 * the Favorites.Presenter interface. It fails if the module hands back null.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.zenrorix.favorites.presenter.FavoritesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesModule_ProvideFavoritePresenterFactory implements Factory<Favorites.Presenter> {
  private final FavoritesModule module;
  private final Provider<FavoritesPresenter> favoritesPresenterProvider;

  public FavoritesModule_ProvideFavoritePresenterFactory(FavoritesModule module, Provider<FavoritesPresenter> favoritesPresenterProvider) {
    // These asserts only run when assertions are enabled, so a null argument usually gets through
    // here and fails later in get().
    assert module != null;
    this.module = module;
    assert favoritesPresenterProvider != null;
    this.favoritesPresenterProvider = favoritesPresenterProvider;
  }

  @Override
  public final Favorites.Presenter get() {
      // The provider is asked again on every call, so whether this yields a new presenter depends
      // on the provider's scope.
      return Preconditions.checkNotNull(
            module.provideFavoritePresenter(favoritesPresenterProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<Favorites.Presenter> create(FavoritesModule module, Provider<FavoritesPresenter> favoritesPresenterProvider) {
    return new FavoritesModule_ProvideFavoritePresenterFactory(module, favoritesPresenterProvider);
  }

  /** Proxies {@link FavoritesModule#provideFavoritePresenter(FavoritesPresenter)}. */
  public static Favorites.Presenter proxyProvideFavoritePresenter(FavoritesModule instance, FavoritesPresenter favoritesPresenter) {
    return instance.provideFavoritePresenter(favoritesPresenter);
  }
}
