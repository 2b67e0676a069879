/*
 * Fills the two injected fields of StarButton.FavoriteInteractor from Dagger providers.
 * injectMembers sets both fields after a null check, while the static inject methods each set one
 * field without that check.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarButton_FavoriteInteractor_MembersInjector implements MembersInjector<StarButton.FavoriteInteractor> {
  private final Provider<FavoriteManager> favoriteManagerProvider;
  private final Provider<SchedulersProvider> schedulersProvider;

  public StarButton_FavoriteInteractor_MembersInjector(Provider<FavoriteManager> favoriteManagerProvider, Provider<SchedulersProvider> schedulersProvider) {
    // These asserts only fire when assertions are enabled.
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<StarButton.FavoriteInteractor> create(Provider<FavoriteManager> favoriteManagerProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new StarButton_FavoriteInteractor_MembersInjector(favoriteManagerProvider, schedulersProvider);
  }

  @Override
  public final void injectMembers(StarButton.FavoriteInteractor instance) {
    // A null target fails fast here with NullPointerException instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so whether repeated injections get the same
    // instances depends on the providers.
    instance.favoriteManager = favoriteManagerProvider.get();
    instance.schedulersProvider = schedulersProvider.get();
  }

  /**
   * Takes the provider rather than the value and calls get() once; a null instance throws
   * NullPointerException at the field write.
   */
  public static void injectFavoriteManager(StarButton.FavoriteInteractor instance, Provider<FavoriteManager> favoriteManagerProvider) {
    instance.favoriteManager = favoriteManagerProvider.get();
  }

  public static void injectSchedulersProvider(StarButton.FavoriteInteractor instance, Provider<SchedulersProvider> schedulersProvider) {
    instance.schedulersProvider = schedulersProvider.get();
  }
}
