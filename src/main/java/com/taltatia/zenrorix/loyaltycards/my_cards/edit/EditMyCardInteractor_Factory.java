/*
 * Lets Dagger build EditMyCardInteractor. Every get() asks the repository provider for a
 * repository and wraps it in a new interactor, so this factory never reuses an interactor.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMyCardInteractor_Factory implements Factory<EditMyCardInteractor> {
  private final Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;

  public EditMyCardInteractor_Factory(Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider) {
    assert loyaltyCardsRepositoryProvider != null;
    this.loyaltyCardsRepositoryProvider = loyaltyCardsRepositoryProvider;
  }

  @Override
  public EditMyCardInteractor get() {
    return new EditMyCardInteractor(loyaltyCardsRepositoryProvider.get());
  }

  /**
   * Static entry taking the same provider as the constructor; the factory keeps no other state.
   */
  public static Factory<EditMyCardInteractor> create(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider) {
    return new EditMyCardInteractor_Factory(loyaltyCardsRepositoryProvider);
  }

  /** Proxies {@link EditMyCardInteractor#EditMyCardInteractor(LoyaltyCardsRepository)}. */
  public static EditMyCardInteractor newEditMyCardInteractor(LoyaltyCardsRepository loyaltyCardsRepository) {
    return new EditMyCardInteractor(loyaltyCardsRepository);
  }
}
