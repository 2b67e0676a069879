/*
 * Supplies LoyaltyProgramsInteractor instances through Dagger's Factory interface from two
 * providers, one for the repository and one for the card mapper. Each get() call pulls values from
 * both providers and builds a new interactor, so whether dependencies are shared depends on how
 * those providers are scoped.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import com.taltatia.zenrorix.loyaltycards.IMyCardMapper;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyProgramsInteractor_Factory implements Factory<LoyaltyProgramsInteractor> {
  private final Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;
  private final Provider<IMyCardMapper> cardMapperProvider;

  public LoyaltyProgramsInteractor_Factory(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<IMyCardMapper> cardMapperProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, on get().
    assert loyaltyCardsRepositoryProvider != null;
    this.loyaltyCardsRepositoryProvider = loyaltyCardsRepositoryProvider;
    assert cardMapperProvider != null;
    this.cardMapperProvider = cardMapperProvider;
  }

  @Override
  public LoyaltyProgramsInteractor get() {
    return new LoyaltyProgramsInteractor(
        loyaltyCardsRepositoryProvider.get(), cardMapperProvider.get());
  }

  public static Factory<LoyaltyProgramsInteractor> create(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<IMyCardMapper> cardMapperProvider) {
    return new LoyaltyProgramsInteractor_Factory(loyaltyCardsRepositoryProvider, cardMapperProvider);
  }

  /**
   * Builds an interactor directly from ready dependencies, with no providers involved.
   */
  public static LoyaltyProgramsInteractor newLoyaltyProgramsInteractor(
      LoyaltyCardsRepository loyaltyCardsRepository, IMyCardMapper cardMapper) {
    return new LoyaltyProgramsInteractor(loyaltyCardsRepository, cardMapper);
  }
}
