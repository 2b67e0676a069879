/*
 * Supplies ExternalOfferLoyaltyProgramsContract.Presenter to the injector. On each get(), the
 * factory takes an ExternalOfferLoyaltyProgramsPresenter from its provider, passes it through
 * ExternalOffersModule.providesExternalOfferLoyaltyProgramsPresenter, and checks that the result
 * is not null. create() builds the factory from a module and a provider. The proxy method applies
 * the module method to an existing instance without that check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsContract;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferLoyaltyProgramsPresenterFactory
  implements Factory<ExternalOfferLoyaltyProgramsContract.Presenter>
{
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferLoyaltyProgramsPresenter> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferLoyaltyProgramsPresenterFactory(ExternalOffersModule module, Provider<ExternalOfferLoyaltyProgramsPresenter> implProvider)
  {
    // These guards rely on assertions being enabled; otherwise a null module or provider is only
    // caught, as a NullPointerException, when get() runs.
    assert (module != null);
    this.module = module;
    assert (implProvider != null);
    this.implProvider = implProvider;
  }

  @Override
  public final ExternalOfferLoyaltyProgramsContract.Presenter get()
  {
    // The provider is asked afresh on every call. A null return from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.providesExternalOfferLoyaltyProgramsPresenter(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalOfferLoyaltyProgramsContract.Presenter> create(ExternalOffersModule module, Provider<ExternalOfferLoyaltyProgramsPresenter> implProvider)
  {
    return new ExternalOffersModule_ProvidesExternalOfferLoyaltyProgramsPresenterFactory(module, implProvider);
  }

  public static ExternalOfferLoyaltyProgramsContract.Presenter proxyProvidesExternalOfferLoyaltyProgramsPresenter(ExternalOffersModule instance, ExternalOfferLoyaltyProgramsPresenter impl)
  {
    return instance.providesExternalOfferLoyaltyProgramsPresenter(impl);
  }
}
