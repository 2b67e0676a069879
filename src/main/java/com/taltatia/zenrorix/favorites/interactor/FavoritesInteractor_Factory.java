/*
 * Dagger factory that builds a FavoritesInteractor by taking one instance from each of its three
 * providers. create is the static entry point that generated components call, and get runs the
 * constructor on every call.
 */
package com.taltatia.zenrorix.favorites.interactor;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesInteractor_Factory implements Factory<FavoritesInteractor> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<FavoriteDbManager> favoriteDbManagerProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  public FavoritesInteractor_Factory(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get.
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert favoriteDbManagerProvider != null;
    this.favoriteDbManagerProvider = favoriteDbManagerProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
  }

  @Override
  public FavoritesInteractor get() {
    // Every call builds a new FavoritesInteractor, so any reuse or scoping must come from the
    // component that wraps this factory.
    return new FavoritesInteractor(
        settingsStorageProvider.get(), 
        favoriteDbManagerProvider.get(), 
        favoriteManagerProvider.get());
  }

  /**
   * Returns the Factory type, so callers do not depend on this concrete class.
   */
  public static Factory<FavoritesInteractor> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider) {
    return new FavoritesInteractor_Factory(
        settingsStorageProvider, favoriteDbManagerProvider, favoriteManagerProvider);
  }
}
