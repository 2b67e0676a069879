/*
 * Dagger factory that builds a new FavoritesInteractorImpl on each get() call. It draws the
 * settings storage, database manager and favorite manager from their providers at that moment, so
 * whether these objects are shared depends on how the providers are scoped.
 */
package com.taltatia.zenrorix.favorites.interactor;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesInteractorImpl_Factory implements Factory<FavoritesInteractorImpl> {
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<FavoriteDbManager> favoriteDbManagerProvider;
  private final Provider<FavoriteManager> favoriteManagerProvider;

  public FavoritesInteractorImpl_Factory(Provider<SettingsStorage> settingsStorageProvider, Provider<FavoriteDbManager> favoriteDbManagerProvider, Provider<FavoriteManager> favoriteManagerProvider) {  
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null provider fails later, inside get().
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert favoriteDbManagerProvider != null;
    this.favoriteDbManagerProvider = favoriteDbManagerProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
  }

  @Override
  public final FavoritesInteractorImpl get() {  
    return new FavoritesInteractorImpl(settingsStorageProvider.get(), favoriteDbManagerProvider.get(), favoriteManagerProvider.get());
  }

  /**
   * Static entry point that wraps the three providers without calling any of them.
   */
  public static Factory<FavoritesInteractorImpl> create(Provider<SettingsStorage> settingsStorageProvider, Provider<FavoriteDbManager> favoriteDbManagerProvider, Provider<FavoriteManager> favoriteManagerProvider) {  
      return new FavoritesInteractorImpl_Factory(settingsStorageProvider, favoriteDbManagerProvider, favoriteManagerProvider);
  }
}
