/*
 * Dependency-injection factory that builds a SearchInteractorImpl from four providers. The
 * constructor stores the providers, get() asks each provider for its dependency at call time and
 * builds a new interactor, and the static create method is a shorthand for the constructor.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link SearchInteractorImpl} instances from the providers of its dependencies.
 */
public final class SearchInteractorImpl_Factory implements Factory<SearchInteractorImpl> {
  /**
   * Providers are held rather than resolved, so dependencies are looked up at each get() call and
   * not at construction.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<FavoriteManager> favoriteManagerProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<SearchResultToBrochureGroupVMConverter> searchResultToBrochureGroupVMConverterProvider;

  public SearchInteractorImpl_Factory(Provider<SearchRepository> searchRepositoryProvider,
                                      Provider<FavoriteManager> favoriteManagerProvider,
                                      Provider<SettingsStorage> settingsStorageProvider,
                                      Provider<SearchResultToBrochureGroupVMConverter> searchResultToBrochureGroupVMConverterProvider) {
    // These null checks only run when the JVM has assertions enabled; otherwise a null provider
    // goes unnoticed until get() calls it.
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert searchResultToBrochureGroupVMConverterProvider != null;
    this.searchResultToBrochureGroupVMConverterProvider =
        searchResultToBrochureGroupVMConverterProvider;
  }

  @Override
  public final SearchInteractorImpl get() {
    // Each call creates a new interactor; whether its dependencies are shared depends on how each
    // provider is scoped.
    return new SearchInteractorImpl(
        searchRepositoryProvider.get(),
        favoriteManagerProvider.get(),
        settingsStorageProvider.get(),
        searchResultToBrochureGroupVMConverterProvider.get());
  }

  /**
   * Returns the factory typed as its Factory interface so callers depend only on get().
   */
  public static Factory<SearchInteractorImpl> create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<SearchResultToBrochureGroupVMConverter> searchResultToBrochureGroupVMConverterProvider) {
    return new SearchInteractorImpl_Factory(searchRepositoryProvider, favoriteManagerProvider,
        settingsStorageProvider, searchResultToBrochureGroupVMConverterProvider);
  }
}
