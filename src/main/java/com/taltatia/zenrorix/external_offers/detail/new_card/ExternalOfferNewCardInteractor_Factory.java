/*
 * Builds ExternalOfferNewCardInteractor instances for Dagger from a provider of the loyalty cards
 * repository. get() asks the provider and creates a new interactor on every call, keeping no
 * instance of its own.
 */
package com.taltatia.zenrorix.external_offers.detail.new_card;

import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferNewCardInteractor_Factory implements Factory<ExternalOfferNewCardInteractor> {
  private final Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;

  public ExternalOfferNewCardInteractor_Factory(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider surfaces on the
    // first get().
    assert loyaltyCardsRepositoryProvider != null;
    this.loyaltyCardsRepositoryProvider = loyaltyCardsRepositoryProvider;
  }

  @Override
  public ExternalOfferNewCardInteractor get() {
    return new ExternalOfferNewCardInteractor(loyaltyCardsRepositoryProvider.get());
  }

  public static Factory<ExternalOfferNewCardInteractor> create(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider) {
    return new ExternalOfferNewCardInteractor_Factory(loyaltyCardsRepositoryProvider);
  }

  /** Proxies {@link ExternalOfferNewCardInteractor#ExternalOfferNewCardInteractor(LoyaltyCardsRepository)}. */
  public static ExternalOfferNewCardInteractor newExternalOfferNewCardInteractor(
      LoyaltyCardsRepository loyaltyCardsRepository) {
    // Takes the repository directly, so no provider is involved.
    return new ExternalOfferNewCardInteractor(loyaltyCardsRepository);
  }
}
