/*
 * Dagger factory for CategoriesInteractorImpl that holds one provider per constructor dependency
 * and asks each of them for a value on every get(). Each call therefore builds a new interactor.
 * Whether the dependencies are shared between interactors depends on how the supplied providers
 * are scoped, since this class keeps no instances of its own.
 */
package com.taltatia.zenrorix.categories;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.api.categories.CategoriesApi;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesInteractorImpl_Factory implements Factory<CategoriesInteractorImpl> {
  private final Provider<CategoriesApi> categoriesApiProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<InstallationManager> installationManagerProvider;
  private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;
  private final Provider<FavoriteManager> favoriteManagerProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;

  public CategoriesInteractorImpl_Factory(Provider<CategoriesApi> categoriesApiProvider, Provider<LocationHelper> locationHelperProvider, Provider<InstallationManager> installationManagerProvider, Provider<BasicConfigWrapper> basicConfigWrapperProvider, Provider<FavoriteManager> favoriteManagerProvider, Provider<SettingsStorage> settingsStorageProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails later inside get().
    assert categoriesApiProvider != null;
    this.categoriesApiProvider = categoriesApiProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert basicConfigWrapperProvider != null;
    this.basicConfigWrapperProvider = basicConfigWrapperProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public final CategoriesInteractorImpl get() {
    // Provider order must match the constructor's parameter order: categories API, location
    // helper, installation manager, config wrapper, favorite manager, then settings storage.
    return new CategoriesInteractorImpl(categoriesApiProvider.get(), locationHelperProvider.get(), installationManagerProvider.get(), basicConfigWrapperProvider.get(), favoriteManagerProvider.get(), settingsStorageProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as Factory so
   * callers need not name this class.
   */
  public static Factory<CategoriesInteractorImpl> create(Provider<CategoriesApi> categoriesApiProvider, Provider<LocationHelper> locationHelperProvider, Provider<InstallationManager> installationManagerProvider, Provider<BasicConfigWrapper> basicConfigWrapperProvider, Provider<FavoriteManager> favoriteManagerProvider, Provider<SettingsStorage> settingsStorageProvider) {
    return new CategoriesInteractorImpl_Factory(categoriesApiProvider, locationHelperProvider, installationManagerProvider, basicConfigWrapperProvider, favoriteManagerProvider, settingsStorageProvider);
  }
}
