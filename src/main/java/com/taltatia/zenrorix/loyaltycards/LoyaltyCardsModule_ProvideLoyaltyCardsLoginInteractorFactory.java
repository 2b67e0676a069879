/*
 * Binds LoyaltyCardsLoginContract.Interactor to LoyaltyCardsLoginInteractor: each get() call takes
 * an instance from implProvider, hands it to provideLoyaltyCardsLoginInteractor on the module, and
 * returns the result only if it is not null.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginContract;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideLoyaltyCardsLoginInteractorFactory implements Factory<LoyaltyCardsLoginContract.Interactor> {
  private final LoyaltyCardsModule module;

  private final Provider<LoyaltyCardsLoginInteractor> implProvider;

  public LoyaltyCardsModule_ProvideLoyaltyCardsLoginInteractorFactory(
      LoyaltyCardsModule module, Provider<LoyaltyCardsLoginInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public LoyaltyCardsLoginContract.Interactor get() {
    // implProvider.get() runs first, so any failure while building the interactor surfaces before
    // the module method is entered.
    return Preconditions.checkNotNull(
        module.provideLoyaltyCardsLoginInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoyaltyCardsLoginContract.Interactor> create(
      LoyaltyCardsModule module, Provider<LoyaltyCardsLoginInteractor> implProvider) {
    return new LoyaltyCardsModule_ProvideLoyaltyCardsLoginInteractorFactory(module, implProvider);
  }

  /**
   * Calls the module directly with a ready instance, skipping both the provider and the null check
   * done in get().
   */
  public static LoyaltyCardsLoginContract.Interactor proxyProvideLoyaltyCardsLoginInteractor(
      LoyaltyCardsModule instance, LoyaltyCardsLoginInteractor impl) {
    return instance.provideLoyaltyCardsLoginInteractor(impl);
  }
}
