package com.taltatia.zenrorix.search;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchInteractor_Factory implements Factory<SearchInteractor> {
  /**
   * Fields hold Providers rather than the dependencies, so dependencies are fetched at each get()
   * call rather than when the factory is built.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<SearchResultToBrochureGroupVMConverter>
      searchResultToBrochureGroupVMConverterProvider;

  public SearchInteractor_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<SearchResultToBrochureGroupVMConverter>
          searchResultToBrochureGroupVMConverterProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException in get().
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert searchResultToBrochureGroupVMConverterProvider != null;
    this.searchResultToBrochureGroupVMConverterProvider =
        searchResultToBrochureGroupVMConverterProvider;
  }

  @Override
  public SearchInteractor get() {
    // Argument order must match the SearchInteractor constructor: repository, settings, converter.
    return new SearchInteractor(
        searchRepositoryProvider.get(),
        settingsStorageProvider.get(),
        searchResultToBrochureGroupVMConverterProvider.get());
  }

  /**
   * Does the same as calling the constructor, but returns the result typed as the Factory
   * interface.
   */
  public static Factory<SearchInteractor> create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<SearchResultToBrochureGroupVMConverter>
          searchResultToBrochureGroupVMConverterProvider) {
    return new SearchInteractor_Factory(
        searchRepositoryProvider,
        settingsStorageProvider,
        searchResultToBrochureGroupVMConverterProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold the three dependencies.
   */
  public static SearchInteractor newSearchInteractor(
      SearchRepository searchRepository,
      SettingsStorage settingsStorage,
      SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter) {
    return new SearchInteractor(
        searchRepository, settingsStorage, searchResultToBrochureGroupVMConverter);
  }
}
