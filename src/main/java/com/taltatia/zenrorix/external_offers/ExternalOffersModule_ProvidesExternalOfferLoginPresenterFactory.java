/*
 * Gives the injector an ExternalOfferLoginContract.Presenter. get() pulls an
 * ExternalOfferLoginPresenter from implProvider, routes it through
 * ExternalOffersModule.providesExternalOfferLoginPresenter, and rejects null. create() wraps the
 * constructor. The proxy calls the module method with a supplied instance and no null check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginContract;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferLoginPresenterFactory
  implements Factory<ExternalOfferLoginContract.Presenter>
{
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferLoginPresenter> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferLoginPresenterFactory(ExternalOffersModule module, Provider<ExternalOfferLoginPresenter> implProvider)
  {
    // Skipped entirely when assertions are disabled, so null arguments are then stored as given.
    assert (module != null);
    this.module = module;
    assert (implProvider != null);
    this.implProvider = implProvider;
  }

  @Override
  public final ExternalOfferLoginContract.Presenter get()
  {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(this.module.providesExternalOfferLoginPresenter(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalOfferLoginContract.Presenter> create(ExternalOffersModule module, Provider<ExternalOfferLoginPresenter> implProvider)
  {
    return new ExternalOffersModule_ProvidesExternalOfferLoginPresenterFactory(module, implProvider);
  }

  public static ExternalOfferLoginContract.Presenter proxyProvidesExternalOfferLoginPresenter(ExternalOffersModule instance, ExternalOfferLoginPresenter impl)
  {
    return instance.providesExternalOfferLoginPresenter(impl);
  }
}
