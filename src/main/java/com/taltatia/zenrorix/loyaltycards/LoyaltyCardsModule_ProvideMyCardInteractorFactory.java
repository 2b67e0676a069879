/*
 * Serves MyCardContract.Interactor: get() obtains a MyCardInteractor from implProvider, passes it
 * to provideMyCardInteractor on the module, and checks that the answer is not null before
 * returning it.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideMyCardInteractorFactory implements Factory<MyCardContract.Interactor> {
  private final LoyaltyCardsModule module;

  private final Provider<MyCardInteractor> implProvider;

  public LoyaltyCardsModule_ProvideMyCardInteractorFactory(
      LoyaltyCardsModule module, Provider<MyCardInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public MyCardContract.Interactor get() {
    // The provider is called before the module, so the module receives whatever implProvider
    // yields, null included.
    return Preconditions.checkNotNull(
        module.provideMyCardInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCardContract.Interactor> create(
      LoyaltyCardsModule module, Provider<MyCardInteractor> implProvider) {
    return new LoyaltyCardsModule_ProvideMyCardInteractorFactory(module, implProvider);
  }

  /**
   * Bypasses the provider and the null check; the caller supplies both the interactor and the
   * module.
   */
  public static MyCardContract.Interactor proxyProvideMyCardInteractor(
      LoyaltyCardsModule instance, MyCardInteractor impl) {
    return instance.provideMyCardInteractor(impl);
  }
}
