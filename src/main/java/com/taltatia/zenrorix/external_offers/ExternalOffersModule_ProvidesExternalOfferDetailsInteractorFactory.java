/*
 * Produces ExternalOfferHeaderContract.Interactor by taking an ExternalOfferHeaderInteractor from
 * its provider and passing it to the module's providesExternalOfferDetailsInteractor, which
 * returns it unchanged. The result is checked for null before it is returned. create() and the
 * proxy method give the same path without building an instance of this class by hand, and the
 * proxy skips the null check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderContract;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferDetailsInteractorFactory
  implements Factory<ExternalOfferHeaderContract.Interactor>
{
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferHeaderInteractor> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferDetailsInteractorFactory(ExternalOffersModule module, Provider<ExternalOfferHeaderInteractor> implProvider)
  {
    // The asserts guard only runs that have assertions enabled.
    assert (module != null);
    this.module = module;
    assert (implProvider != null);
    this.implProvider = implProvider;
  }

  @Override
  public final ExternalOfferHeaderContract.Interactor get()
  {
    // Each call fetches from implProvider again. checkNotNull turns a null return from the module
    // into a NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.providesExternalOfferDetailsInteractor(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalOfferHeaderContract.Interactor> create(ExternalOffersModule module, Provider<ExternalOfferHeaderInteractor> implProvider)
  {
    return new ExternalOffersModule_ProvidesExternalOfferDetailsInteractorFactory(module, implProvider);
  }

  public static ExternalOfferHeaderContract.Interactor proxyProvidesExternalOfferDetailsInteractor(ExternalOffersModule instance, ExternalOfferHeaderInteractor impl)
  {
    return instance.providesExternalOfferDetailsInteractor(impl);
  }
}
