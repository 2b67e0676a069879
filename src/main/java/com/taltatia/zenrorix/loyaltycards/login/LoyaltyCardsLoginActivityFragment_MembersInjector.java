/*
 * Sets the fragment's presenter field from a Provider by implementing Dagger's MembersInjector.
 * injectMembers rejects a null fragment with a NullPointerException. The static injectPresenter
 * makes the same assignment without that check.
 */
package com.taltatia.zenrorix.loyaltycards.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardsLoginActivityFragment_MembersInjector implements MembersInjector<LoyaltyCardsLoginActivityFragment> {
  private final Provider<LoyaltyCardsLoginContract.Presenter> presenterProvider;

  public LoyaltyCardsLoginActivityFragment_MembersInjector(Provider<LoyaltyCardsLoginContract.Presenter> presenterProvider) {  
    // The assert runs only when assertions are enabled. Otherwise, a null provider fails later, at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoyaltyCardsLoginActivityFragment> create(Provider<LoyaltyCardsLoginContract.Presenter> presenterProvider) {  
      return new LoyaltyCardsLoginActivityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(LoyaltyCardsLoginActivityFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(LoyaltyCardsLoginActivityFragment instance, Provider<LoyaltyCardsLoginContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
