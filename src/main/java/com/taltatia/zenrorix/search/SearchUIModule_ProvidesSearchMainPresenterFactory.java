/*
 * Supplies the Search.BasePresenter binding: get() pulls a SearchBasePresenter from the injected
 * provider, hands it to the module's providesSearchMainPresenter and rejects a null result. The
 * module and provider are fixed at construction, whether through create() or the constructor.
 */
package com.taltatia.zenrorix.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This is a Dagger2 generated class
 */
public final class SearchUIModule_ProvidesSearchMainPresenterFactory
        implements Factory<Search.BasePresenter> {
  private final SearchUIModule module;
  private final Provider<SearchBasePresenter> searchPresenterProvider;

  public SearchUIModule_ProvidesSearchMainPresenterFactory(
      final SearchUIModule module,
      final Provider<SearchBasePresenter> searchPresenterProvider) {
    assert module != null;
    this.module = module;
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
  }

  @Override
  public final Search.BasePresenter get() {
    // Both the provider and the module method run again on every get(). A null from the module
    // throws NullPointerException with the message below instead of injecting null.
    return Preconditions.checkNotNull(
        module.providesSearchMainPresenter(searchPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Search.BasePresenter> create(
      final SearchUIModule module,
      final Provider<SearchBasePresenter> searchPresenterProvider) {
    return new SearchUIModule_ProvidesSearchMainPresenterFactory(module, searchPresenterProvider);
  }
}
