/*
 * Supplies the loyalty-programs interactor contract to Dagger. Each get() takes a concrete
 * ExternalOfferLoyaltyProgramsInteractor from implProvider and hands it to the module's
 * providesExternalOfferRetailersInteractor. It then refuses a null result. create() builds this
 * factory from the module and the provider, while the static proxy calls the module method
 * directly.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsContract;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOfferRetailersInteractorFactory 
implements Factory<ExternalOfferLoyaltyProgramsContract.Interactor> {
  private final ExternalOffersModule module;
  private final Provider<ExternalOfferLoyaltyProgramsInteractor> implProvider;

  public ExternalOffersModule_ProvidesExternalOfferRetailersInteractorFactory(ExternalOffersModule module,
      Provider<ExternalOfferLoyaltyProgramsInteractor> implProvider) {  
    // Assertions run only when the JVM enables them, so with them off a null argument is stored
    // here and fails later, inside get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ExternalOfferLoyaltyProgramsContract.Interactor get() {  
    // If the module returns null, Dagger's checkNotNull throws a NullPointerException with this
    // message instead of letting null reach an injection site.
    return Preconditions.checkNotNull(
        module.providesExternalOfferRetailersInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
   
  }

  public static Factory<ExternalOfferLoyaltyProgramsContract.Interactor> create(ExternalOffersModule module, 
                   Provider<ExternalOfferLoyaltyProgramsInteractor> implProvider) {  
    return new ExternalOffersModule_ProvidesExternalOfferRetailersInteractorFactory(module, implProvider);
  }

  /** Proxies {@link ExternalOffersModule#providesExternalOfferRetailersInteractor( ExternalOfferLoyaltyProgramsInteractor)}. */
  public static ExternalOfferLoyaltyProgramsContract.Interactor proxyProvidesExternalOfferRetailersInteractor( 
      ExternalOffersModule instance, ExternalOfferLoyaltyProgramsInteractor impl) {
    // Unlike get(), this path has no null check, so the module's result is returned as is.
    return instance.providesExternalOfferRetailersInteractor(impl);
  }
}
