/*
 * Supplies ExternalOfferDetailContainerContract.Interactor to the injector. Each get() asks a
 * provider for an ExternalOfferDetailContainerInteractor and passes it through
 * ExternalOffersModule.providesExternalOfferDetailContainerInteractor. The module and provider are
 * fixed at construction. create() only wraps the constructor, and the proxy method calls the
 * module directly, without the null check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerContract;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferDetailContainerInteractorFactory
  implements Factory<ExternalOfferDetailContainerContract.Interactor>
{
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferDetailContainerInteractor> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferDetailContainerInteractorFactory(ExternalOffersModule module, Provider<ExternalOfferDetailContainerInteractor> implProvider)
  {
    // These asserts fire only with assertions enabled; without them a null module or provider
    // shows up later as a NullPointerException in get().
    assert (module != null);
    this.module = module;
    assert (implProvider != null);
    this.implProvider = implProvider;
  }

  @Override
  public final ExternalOfferDetailContainerContract.Interactor get()
  {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(this.module.providesExternalOfferDetailContainerInteractor(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalOfferDetailContainerContract.Interactor> create(ExternalOffersModule module, Provider<ExternalOfferDetailContainerInteractor> implProvider)
  {
    return new ExternalOffersModule_ProvidesExternalOfferDetailContainerInteractorFactory(module, implProvider);
  }

  public static ExternalOfferDetailContainerContract.Interactor proxyProvidesExternalOfferDetailContainerInteractor(ExternalOffersModule instance, ExternalOfferDetailContainerInteractor impl)
  {
    return instance.providesExternalOfferDetailContainerInteractor(impl);
  }
}
