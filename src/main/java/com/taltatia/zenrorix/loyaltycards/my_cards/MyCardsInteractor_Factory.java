/*
 * Builds MyCardsInteractor instances for Dagger, taking the repository from its provider on each
 * get() call. newMyCardsInteractor builds one from a repository that is passed in directly.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCardsInteractor_Factory implements Factory<MyCardsInteractor> {
  private final Provider<LoyaltyCardsRepository> repositoryProvider;

  public MyCardsInteractor_Factory(Provider<LoyaltyCardsRepository> repositoryProvider) {  
    // The null check runs only when assertions are enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyCardsInteractor get() {  
    // Nothing is cached here, so each get() call constructs a new interactor.
    return new MyCardsInteractor(
        repositoryProvider.get()
        );
  }

  public static Factory<MyCardsInteractor> create(Provider<LoyaltyCardsRepository> repositoryProvider) {  
      return new MyCardsInteractor_Factory(repositoryProvider);
  }

  public static MyCardsInteractor newMyCardsInteractor(LoyaltyCardsRepository repository) {  
    return new MyCardsInteractor(repository);
  }
}
