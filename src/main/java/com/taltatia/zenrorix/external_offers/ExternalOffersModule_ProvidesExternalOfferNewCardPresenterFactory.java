/*
 * Provides ExternalOfferNewCardContract.Presenter. Each get() pulls an
 * ExternalOfferNewCardPresenter from implProvider, passes it through
 * ExternalOffersModule.providesExternalOfferNewCardPresenter, and rejects a null result. create()
 * wraps the constructor. proxyProvidesExternalOfferNewCardPresenter runs the module method on a
 * given instance without the null check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardContract;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferNewCardPresenterFactory
  implements Factory<ExternalOfferNewCardContract.Presenter>
{
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferNewCardPresenter> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferNewCardPresenterFactory(ExternalOffersModule module, Provider<ExternalOfferNewCardPresenter> implProvider)
  {
    // These asserts are skipped unless assertions are enabled, so a null argument is then stored
    // and only fails inside get().
    assert (module != null);
    this.module = module;
    assert (implProvider != null);
    this.implProvider = implProvider;
  }

  @Override
  public final ExternalOfferNewCardContract.Presenter get()
  {
    // The provider is consulted on each call. A null module result throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(this.module.providesExternalOfferNewCardPresenter(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalOfferNewCardContract.Presenter> create(ExternalOffersModule module, Provider<ExternalOfferNewCardPresenter> implProvider)
  {
    return new ExternalOffersModule_ProvidesExternalOfferNewCardPresenterFactory(module, implProvider);
  }

  public static ExternalOfferNewCardContract.Presenter proxyProvidesExternalOfferNewCardPresenter(ExternalOffersModule instance, ExternalOfferNewCardPresenter impl)
  {
    return instance.providesExternalOfferNewCardPresenter(impl);
  }
}
