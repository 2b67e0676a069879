/*
 * Gives the injector an ExternalOfferLoginContract.Interactor. The factory pulls an
 * ExternalOfferLoginInteractor from implProvider, passes it through
 * ExternalOffersModule.providesExternalOfferLoginInteractor, and verifies the result is not null.
 * create() wraps the constructor; the proxy method calls the module method directly and skips that
 * check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginContract;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferLoginInteractorFactory
  implements Factory<ExternalOfferLoginContract.Interactor>
{
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferLoginInteractor> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferLoginInteractorFactory(ExternalOffersModule module, Provider<ExternalOfferLoginInteractor> implProvider)
  {
    // These assertions take effect only when the JVM runs with assertions enabled.
    assert (module != null);
    this.module = module;
    assert (implProvider != null);
    this.implProvider = implProvider;
  }

  @Override
  public final ExternalOfferLoginContract.Interactor get()
  {
    // A fresh provider lookup happens on each call. A null from the module throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(this.module.providesExternalOfferLoginInteractor(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalOfferLoginContract.Interactor> create(ExternalOffersModule module, Provider<ExternalOfferLoginInteractor> implProvider)
  {
    return new ExternalOffersModule_ProvidesExternalOfferLoginInteractorFactory(module, implProvider);
  }

  public static ExternalOfferLoginContract.Interactor proxyProvidesExternalOfferLoginInteractor(ExternalOffersModule instance, ExternalOfferLoginInteractor impl)
  {
    return instance.providesExternalOfferLoginInteractor(impl);
  }
}
