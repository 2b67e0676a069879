/*
 * Supplies ExternalOfferLoyaltyProgramsInteractor instances for Dagger from a loyalty-card
 * repository provider and an external-offer repository provider. get() asks each provider for its
 * repository and calls the interactor's constructor. create builds the factory, and
 * newExternalOfferLoyaltyProgramsInteractor lets callers pass both repositories directly.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferLoyaltyProgramsInteractor_Factory implements Factory<ExternalOfferLoyaltyProgramsInteractor> {
  private final Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;

  private final Provider<ExternalOffersRepository> externalOffersRepositoryProvider;

  public ExternalOfferLoyaltyProgramsInteractor_Factory(Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider, Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {  
    // These asserts take effect only when Java assertions are enabled. Otherwise a null provider
    // is stored and fails only when get() runs.
    assert loyaltyCardsRepositoryProvider != null;
    this.loyaltyCardsRepositoryProvider = loyaltyCardsRepositoryProvider;
    assert externalOffersRepositoryProvider != null;
    this.externalOffersRepositoryProvider = externalOffersRepositoryProvider;
  }

  @Override
  public ExternalOfferLoyaltyProgramsInteractor get() {  
    // Each call builds a new interactor. Whether the repositories are shared between interactors
    // depends on the providers.
    return new ExternalOfferLoyaltyProgramsInteractor(loyaltyCardsRepositoryProvider.get(), externalOffersRepositoryProvider.get());
  }

  public static Factory<ExternalOfferLoyaltyProgramsInteractor> create(Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider, Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {  
    return new ExternalOfferLoyaltyProgramsInteractor_Factory(loyaltyCardsRepositoryProvider, externalOffersRepositoryProvider);
  }

  /** Proxies {@link ExternalOfferLoyaltyProgramsInteractor#ExternalOfferLoyaltyProgramsInteractor} */
  public static ExternalOfferLoyaltyProgramsInteractor newExternalOfferLoyaltyProgramsInteractor(LoyaltyCardsRepository loyaltyCardsRepository, ExternalOffersRepository externalOffersRepository) {  
    // The interactor's constructor has package access. This public static method sits in the same
    // package, so it can call that constructor on behalf of callers outside the package.
    return new ExternalOfferLoyaltyProgramsInteractor(loyaltyCardsRepository, externalOffersRepository);
  }
}
