/*
 * Supplies Search.Interactor by passing a SearchInteractor from the stored provider through
 * SearchUIModule.providesSearchInteractor. get() rejects a null result. The static proxy calls the
 * module method directly with an untyped argument.
 */
package com.taltatia.zenrorix.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchUIModule_ProvidesSearchInteractorFactory implements Factory<Search.Interactor> {
  private final SearchUIModule module;

  private final Provider<SearchInteractor> searchInteractorProvider;

  public SearchUIModule_ProvidesSearchInteractorFactory(
      SearchUIModule module,
      Provider<SearchInteractor> searchInteractorProvider) {
    // These null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert searchInteractorProvider != null;
    this.searchInteractorProvider = searchInteractorProvider;
  }

  @Override
  public final Search.Interactor get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.providesSearchInteractor(searchInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Search.Interactor> create(
      SearchUIModule module,
      Provider<SearchInteractor> searchInteractorProvider) {
    return new SearchUIModule_ProvidesSearchInteractorFactory(module, searchInteractorProvider);
  }

  /** Proxies {@link SearchUIModule#providesSearchInteractor(SearchInteractor)}. */
  public static Search.Interactor proxyProvidesSearchInteractor(
      SearchUIModule instance,
      Object searchInteractor) {
    // The argument is untyped, so passing anything other than a SearchInteractor throws a
    // ClassCastException at this cast.
    return instance.providesSearchInteractor((SearchInteractor) searchInteractor);
  }
}
