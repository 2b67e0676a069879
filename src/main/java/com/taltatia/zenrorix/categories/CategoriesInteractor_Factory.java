/*
 * Dagger factory that builds CategoriesInteractor from six dependency providers. Each get() call
 * creates a new interactor and pulls every dependency from its provider at that moment. Whether
 * those dependencies are shared between interactors depends on the providers, not on this class.
 * create is a static shortcut for the constructor, returned as the Factory interface.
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

public final class CategoriesInteractor_Factory implements Factory<CategoriesInteractor> {
	private final Provider<CategoriesApi> categoriesApiProvider;

	private final Provider<LocationHelper> locationHelperProvider;

	private final Provider<InstallationManager> installationManagerProvider;

	private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;

	private final Provider<FavoriteManager> favoriteManagerProvider;

	private final Provider<SettingsStorage> settingsStorageProvider;

	/**
	 * These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
	 * stored here and fails later with a NullPointerException when get() calls it.
	 */
	public CategoriesInteractor_Factory(Provider<CategoriesApi> categoriesApiProvider, Provider<LocationHelper> locationHelperProvider, Provider<InstallationManager> installationManagerProvider, Provider<BasicConfigWrapper> basicConfigWrapperProvider, Provider<FavoriteManager> favoriteManagerProvider, Provider<SettingsStorage> settingsStorageProvider) {  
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
	public final CategoriesInteractor get() {  
		// Arguments are passed in the order of the CategoriesInteractor constructor, so any change
		// to that constructor's parameters must be matched here.
		return new CategoriesInteractor(categoriesApiProvider.get(), locationHelperProvider.get(), installationManagerProvider.get(), basicConfigWrapperProvider.get(), favoriteManagerProvider.get(), settingsStorageProvider.get());
	}

	/**
	 * Builds the same object as the constructor but returns it typed as Factory, so callers depend
	 * only on the interface.
	 */
	public static Factory<CategoriesInteractor> create(Provider<CategoriesApi> categoriesApiProvider, Provider<LocationHelper> locationHelperProvider, Provider<InstallationManager> installationManagerProvider, Provider<BasicConfigWrapper> basicConfigWrapperProvider, Provider<FavoriteManager> favoriteManagerProvider, Provider<SettingsStorage> settingsStorageProvider) {  
		return new CategoriesInteractor_Factory(categoriesApiProvider, locationHelperProvider, installationManagerProvider, basicConfigWrapperProvider, favoriteManagerProvider, settingsStorageProvider);
	}
}
