/*
 * Builds MyCardInteractor instances from two providers, one for the loyalty cards repository and
 * one for the external offers repository. Each get() call reads both providers at that moment and
 * constructs a new interactor. create wraps providers in a factory, while newMyCardInteractor
 * takes ready values and skips the providers entirely.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCardInteractor_Factory implements Factory<MyCardInteractor> {
  private final Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;

  private final Provider<ExternalOffersRepositoryImpl> externalOffersRepositoryProvider;

  public MyCardInteractor_Factory(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<ExternalOffersRepositoryImpl> externalOffersRepositoryProvider) {
    // As with any Java assert, these checks are skipped unless assertions are enabled at runtime.
    assert loyaltyCardsRepositoryProvider != null;
    this.loyaltyCardsRepositoryProvider = loyaltyCardsRepositoryProvider;
    assert externalOffersRepositoryProvider != null;
    this.externalOffersRepositoryProvider = externalOffersRepositoryProvider;
  }

  @Override
  public MyCardInteractor get() {
    // A new interactor is built on every call, so two get() calls never share a mapper.
    return new MyCardInteractor(
        loyaltyCardsRepositoryProvider.get(), externalOffersRepositoryProvider.get());
  }

  public static Factory<MyCardInteractor> create(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<ExternalOffersRepositoryImpl> externalOffersRepositoryProvider) {
    return new MyCardInteractor_Factory(
        loyaltyCardsRepositoryProvider, externalOffersRepositoryProvider);
  }

  /**
   * Calls the package-private constructor directly with ready repositories.
   */
  public static MyCardInteractor newMyCardInteractor(
      LoyaltyCardsRepository myCardRepository,
      ExternalOffersRepositoryImpl externalOffersRepository) {
    return new MyCardInteractor(myCardRepository, externalOffersRepository);
  }
}
