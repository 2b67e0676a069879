/*
 * Provides ExternalOfferNewCardContract.Interactor by fetching an ExternalOfferNewCardInteractor
 * from implProvider and sending it through
 * ExternalOffersModule.providesExternalOfferNewCardInteractor. The result is null-checked before
 * it is returned. create() wraps the constructor; the proxy method calls the module method
 * directly and does not check the result.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardContract;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferNewCardInteractorFactory
  implements Factory<ExternalOfferNewCardContract.Interactor>
{
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferNewCardInteractor> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferNewCardInteractorFactory(ExternalOffersModule module, Provider<ExternalOfferNewCardInteractor> implProvider)
  {
    // Effective only with assertions enabled; otherwise null arguments are kept and only fail
    // inside get().
    assert (module != null);
    this.module = module;
    assert (implProvider != null);
    this.implProvider = implProvider;
  }

  @Override
  public final ExternalOfferNewCardContract.Interactor get()
  {
    // Every call queries the provider again. checkNotNull throws a NullPointerException with this
    // message when the module returns null.
    return Preconditions.checkNotNull(this.module.providesExternalOfferNewCardInteractor(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalOfferNewCardContract.Interactor> create(ExternalOffersModule module, Provider<ExternalOfferNewCardInteractor> implProvider)
  {
    return new ExternalOffersModule_ProvidesExternalOfferNewCardInteractorFactory(module, implProvider);
  }

  public static ExternalOfferNewCardContract.Interactor proxyProvidesExternalOfferNewCardInteractor(ExternalOffersModule instance, ExternalOfferNewCardInteractor impl)
  {
    return instance.providesExternalOfferNewCardInteractor(impl);
  }
}
