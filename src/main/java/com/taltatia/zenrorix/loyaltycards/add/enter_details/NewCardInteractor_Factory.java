/*
 * Dagger factory that builds a NewCardInteractor from a loyalty-cards repository and a card
 * mapper. Each call to get asks both providers for their current instance and constructs a new
 * interactor, while the static helpers give the same wiring without the Provider indirection.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import com.taltatia.zenrorix.loyaltycards.IMyCardMapper;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewCardInteractor_Factory implements Factory<NewCardInteractor> {
  private final Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;

  private final Provider<IMyCardMapper> cardMapperProvider;

  public NewCardInteractor_Factory(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<IMyCardMapper> cardMapperProvider) {
    // These asserts only run when assertions are enabled, so a null provider otherwise fails
    // later, on the first get().
    assert loyaltyCardsRepositoryProvider != null;
    this.loyaltyCardsRepositoryProvider = loyaltyCardsRepositoryProvider;
    assert cardMapperProvider != null;
    this.cardMapperProvider = cardMapperProvider;
  }

  @Override
  public NewCardInteractor get() {
    // There is no caching here: every call makes a new interactor, and the providers decide
    // whether the dependencies are shared.
    return new NewCardInteractor(loyaltyCardsRepositoryProvider.get(), cardMapperProvider.get());
  }

  public static Factory<NewCardInteractor> create(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<IMyCardMapper> cardMapperProvider) {
    return new NewCardInteractor_Factory(loyaltyCardsRepositoryProvider, cardMapperProvider);
  }

  /** Proxies {@link NewCardInteractor#NewCardInteractor}. */
  public static NewCardInteractor newNewCardInteractor(
      LoyaltyCardsRepository loyaltyCardsRepository, IMyCardMapper cardMapper) {
    return new NewCardInteractor(loyaltyCardsRepository, cardMapper);
  }
}
