/*
 * Supplies the OfferSearchContract.Presenter binding: get() takes an OfferSearchPresenter from the
 * provider and returns whatever the module's providesSioSearchPresenter makes of it. The module
 * and provider are fixed at construction, so every get() call reuses both.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.zenrorix.search.offers.OfferSearchContract;
import com.taltatia.zenrorix.search.offers.OfferSearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This is a Dagger2 generated class
 */
public final class SearchUIModule_ProvidesSioSearchPresenterFactory
    implements Factory<OfferSearchContract.Presenter> {
  private final SearchUIModule module;
  private final Provider<OfferSearchPresenter> sioSearchPresenterProvider;

  public SearchUIModule_ProvidesSioSearchPresenterFactory(
      final SearchUIModule module,
      final Provider<OfferSearchPresenter> sioSearchPresenterProvider) {
    assert module != null;
    this.module = module;
    assert sioSearchPresenterProvider != null;
    this.sioSearchPresenterProvider = sioSearchPresenterProvider;
  }

  @Override
  public final OfferSearchContract.Presenter get() {
    // A null result from the module becomes a NullPointerException carrying the message below, so
    // nothing injected through this factory is null.
    return Preconditions.checkNotNull(
        module.providesSioSearchPresenter(sioSearchPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfferSearchContract.Presenter> create(
      final SearchUIModule module,
      final Provider<OfferSearchPresenter> sioSearchPresenterProvider) {
    return new SearchUIModule_ProvidesSioSearchPresenterFactory(module, sioSearchPresenterProvider);
  }
}
