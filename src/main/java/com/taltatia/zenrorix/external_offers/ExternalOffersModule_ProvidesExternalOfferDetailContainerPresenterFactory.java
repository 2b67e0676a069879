/*
 * Supplies ExternalOfferDetailContainerContract.Presenter. On each get(), an
 * ExternalOfferDetailContainerPresenter is pulled from the provider, routed through
 * ExternalOffersModule.providesExternalOfferDetailContainerPresenter, and checked for null. The
 * static create() builds the factory, and proxyProvidesExternalOfferDetailContainerPresenter calls
 * the module method on a given instance with no null check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerContract;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferDetailContainerPresenterFactory
  implements Factory<ExternalOfferDetailContainerContract.Presenter>
{
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferDetailContainerPresenter> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferDetailContainerPresenterFactory(ExternalOffersModule module, Provider<ExternalOfferDetailContainerPresenter> implProvider)
  {
    // Null checks here depend on assertions being enabled at runtime; when they are off, nulls are
    // stored without complaint.
    assert (module != null);
    this.module = module;
    assert (implProvider != null);
    this.implProvider = implProvider;
  }

  @Override
  public final ExternalOfferDetailContainerContract.Presenter get()
  {
    // The provider is queried first, and the module then returns it as the contract type. A null
    // result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.providesExternalOfferDetailContainerPresenter(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalOfferDetailContainerContract.Presenter> create(ExternalOffersModule module, Provider<ExternalOfferDetailContainerPresenter> implProvider)
  {
    return new ExternalOffersModule_ProvidesExternalOfferDetailContainerPresenterFactory(module, implProvider);
  }

  public static ExternalOfferDetailContainerContract.Presenter proxyProvidesExternalOfferDetailContainerPresenter(ExternalOffersModule instance, ExternalOfferDetailContainerPresenter impl)
  {
    return instance.providesExternalOfferDetailContainerPresenter(impl);
  }
}
