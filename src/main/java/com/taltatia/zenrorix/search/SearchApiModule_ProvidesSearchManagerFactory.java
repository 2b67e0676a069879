/*
 * Supplies SearchRepository by taking a SearchRepositoryImpl from its provider and passing it
 * through SearchApiModule.providesSearchManager. A null result is rejected.
 */
package com.taltatia.zenrorix.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchApiModule_ProvidesSearchManagerFactory
    implements Factory<SearchRepository> {
  private final SearchApiModule module;
  private final Provider<SearchRepositoryImpl> searchManagerImplProvider;

  public SearchApiModule_ProvidesSearchManagerFactory(
      SearchApiModule module, Provider<SearchRepositoryImpl> searchManagerImplProvider) {
    assert module != null;
    this.module = module;
    assert searchManagerImplProvider != null;
    this.searchManagerImplProvider = searchManagerImplProvider;
  }

  @Override
  public SearchRepository get() {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, so consumers of get() never receive null.
    return Preconditions.checkNotNull(
        module.providesSearchManager(searchManagerImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchRepository> create(
      SearchApiModule module, Provider<SearchRepositoryImpl> searchManagerImplProvider) {
    return new SearchApiModule_ProvidesSearchManagerFactory(module, searchManagerImplProvider);
  }

  /**
   * Takes the implementation as Object and casts it, so any other type throws ClassCastException.
   * Unlike get(), it does no null check on the result.
   */
  public static SearchRepository proxyProvidesSearchManager(
      SearchApiModule instance, Object searchManagerImpl) {
    return instance.providesSearchManager((SearchRepositoryImpl) searchManagerImpl);
  }
}
