/*
 * Builds MyCardDetailInteractor instances for Dagger from three providers. The providers are
 * stored at construction. Each get call asks every provider for a value and passes the values to
 * the package-private constructor in the order loyalty cards repository, external offers
 * repository, mapper. create wraps the constructor, and newMyCardDetailInteractor skips providers
 * when the dependencies are already at hand.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import com.taltatia.zenrorix.loyaltycards.IMyCardMapper;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCardDetailInteractor_Factory implements Factory<MyCardDetailInteractor> {
  private final Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;

  private final Provider<ExternalOffersRepository> externalOffersRepositoryProvider;

  private final Provider<IMyCardMapper> cardMapperProvider;

  public MyCardDetailInteractor_Factory(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider,
      Provider<IMyCardMapper> cardMapperProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at get with a NullPointerException.
    assert loyaltyCardsRepositoryProvider != null;
    this.loyaltyCardsRepositoryProvider = loyaltyCardsRepositoryProvider;
    assert externalOffersRepositoryProvider != null;
    this.externalOffersRepositoryProvider = externalOffersRepositoryProvider;
    assert cardMapperProvider != null;
    this.cardMapperProvider = cardMapperProvider;
  }

  @Override
  public MyCardDetailInteractor get() {
    // Nothing is cached, so each get returns a new interactor; whether its dependencies are shared
    // depends on what the providers return.
    return new MyCardDetailInteractor(
        loyaltyCardsRepositoryProvider.get(),
        externalOffersRepositoryProvider.get(),
        cardMapperProvider.get());
  }

  public static Factory<MyCardDetailInteractor> create(
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider,
      Provider<IMyCardMapper> cardMapperProvider) {
    return new MyCardDetailInteractor_Factory(
        loyaltyCardsRepositoryProvider, externalOffersRepositoryProvider, cardMapperProvider);
  }

  public static MyCardDetailInteractor newMyCardDetailInteractor(
      LoyaltyCardsRepository loyaltyCardsRepository,
      ExternalOffersRepository externalOffersRepository,
      IMyCardMapper cardMapper) {
    return new MyCardDetailInteractor(
        loyaltyCardsRepository, externalOffersRepository, cardMapper);
  }
}
