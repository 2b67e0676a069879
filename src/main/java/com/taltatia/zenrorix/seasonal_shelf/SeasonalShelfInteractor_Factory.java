/*
 * Creates SeasonalShelfInteractor instances for dependency injection from two providers held since
 * construction. get() builds a new interactor on every call and pulls the repository and converter
 * from their providers each time, so any sharing comes from how those providers are bound. create
 * wraps the constructor, and newSeasonalShelfInteractor calls the package-private interactor
 * constructor directly with ready dependencies, bypassing the providers.
 */
package com.taltatia.zenrorix.seasonal_shelf;

import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonalShelfInteractor_Factory implements Factory<SeasonalShelfInteractor> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SearchResultToBrochureGroupVMConverter> searchResultToBrochureGroupVMConverterProvider;

  public SeasonalShelfInteractor_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchResultToBrochureGroupVMConverter> searchResultToBrochureGroupVMConverterProvider) {  
    // These checks run only with JVM assertions enabled; without them a null provider is stored
    // and fails later inside get().
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;  
    assert searchResultToBrochureGroupVMConverterProvider != null;
    this.searchResultToBrochureGroupVMConverterProvider = searchResultToBrochureGroupVMConverterProvider;
  }

  @Override
  public final SeasonalShelfInteractor get() {  
    return new SeasonalShelfInteractor(
        searchRepositoryProvider.get(), searchResultToBrochureGroupVMConverterProvider.get());
  }

  public static Factory<SeasonalShelfInteractor> create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchResultToBrochureGroupVMConverter> searchResultToBrochureGroupVMConverterProvider) {  
    return new SeasonalShelfInteractor_Factory(searchRepositoryProvider, searchResultToBrochureGroupVMConverterProvider);
  }

  /**
   * Proxies {@link SeasonalShelfInteractor#SeasonalShelfInteractor(SearchRepository, SearchResultToBrochureGroupVMConverter)}.
   */
  public static SeasonalShelfInteractor newSeasonalShelfInteractor(SearchRepository searchRepository, SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter) {  
    // Being in the interactor's package is what allows this call to the package-private
    // constructor.
    return new SeasonalShelfInteractor(searchRepository, searchResultToBrochureGroupVMConverter);
  }
}
