/*
 * Builds a new LoyaltyCardsLoginInteractor on every get(), taking its Login.Interactor from the
 * stored provider at that moment. newLoyaltyCardsLoginInteractor builds one from a dependency that
 * is already available.
 */
package com.taltatia.zenrorix.loyaltycards.login;

import com.taltatia.zenrorix.login.Login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyCardsLoginInteractor_Factory implements Factory<LoyaltyCardsLoginInteractor> {
  private final Provider<Login.Interactor> loginInteractorProvider;

  public LoyaltyCardsLoginInteractor_Factory(Provider<Login.Interactor> loginInteractorProvider) {  
    // Runs only when assertions are enabled. Otherwise, a null provider fails at the first get().
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
  }

  @Override
  public final LoyaltyCardsLoginInteractor get() {  
    return new LoyaltyCardsLoginInteractor(loginInteractorProvider.get());
  }

  public static Factory<LoyaltyCardsLoginInteractor> create(Provider<Login.Interactor> loginInteractorProvider) {  
      return new LoyaltyCardsLoginInteractor_Factory(loginInteractorProvider);
  }

  public static LoyaltyCardsLoginInteractor newLoyaltyCardsLoginInteractor(Login.Interactor loginInteractor) {  
    return new LoyaltyCardsLoginInteractor(loginInteractor);
  }
}
