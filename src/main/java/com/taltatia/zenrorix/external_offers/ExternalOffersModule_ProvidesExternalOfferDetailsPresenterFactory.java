/*
 * Produces ExternalOfferHeaderContract.Presenter. Each get() fetches an
 * ExternalOfferHeaderPresenter from the provider, hands it to the module's
 * providesExternalOfferDetailsPresenter, and rejects a null result. The static create() wraps the
 * constructor. proxyProvidesExternalOfferDetailsPresenter calls the module method directly with a
 * supplied instance and does not check for null.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderContract;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferDetailsPresenterFactory
  implements Factory<ExternalOfferHeaderContract.Presenter>
{
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferHeaderPresenter> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferDetailsPresenterFactory(ExternalOffersModule module, Provider<ExternalOfferHeaderPresenter> implProvider)
  {
    // With assertions disabled, a null module or provider passes these checks and fails later, in
    // get().
    assert (module != null);
    this.module = module;
    assert (implProvider != null);
    this.implProvider = implProvider;
  }

  @Override
  public final ExternalOfferHeaderContract.Presenter get()
  {
    // Fails with a NullPointerException and this message if the module method yields null.
    return Preconditions.checkNotNull(this.module.providesExternalOfferDetailsPresenter(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalOfferHeaderContract.Presenter> create(ExternalOffersModule module, Provider<ExternalOfferHeaderPresenter> implProvider)
  {
    return new ExternalOffersModule_ProvidesExternalOfferDetailsPresenterFactory(module, implProvider);
  }

  public static ExternalOfferHeaderContract.Presenter proxyProvidesExternalOfferDetailsPresenter(ExternalOffersModule instance, ExternalOfferHeaderPresenter impl)
  {
    return instance.providesExternalOfferDetailsPresenter(impl);
  }
}
