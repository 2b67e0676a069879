/*
 * Provides MyCardsContract.Interactor from a MyCardsInteractor supplied by
 * myCardsInteractorProvider and passed through the module's provideMyCardsInteractor. create and
 * the constructor take the same two arguments, and get() may be called any number of times, each
 * call reaching the provider anew.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideMyCardsInteractorFactory implements Factory<MyCardsContract.Interactor> {
  private final LoyaltyCardsModule module;

  private final Provider<MyCardsInteractor> myCardsInteractorProvider;

  public LoyaltyCardsModule_ProvideMyCardsInteractorFactory(
      LoyaltyCardsModule module, Provider<MyCardsInteractor> myCardsInteractorProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert myCardsInteractorProvider != null;
    this.myCardsInteractorProvider = myCardsInteractorProvider;
  }

  @Override
  public MyCardsContract.Interactor get() {
    // Non-null results pass through unchanged; null throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMyCardsInteractor(myCardsInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCardsContract.Interactor> create(
      LoyaltyCardsModule module, Provider<MyCardsInteractor> myCardsInteractorProvider) {
    return new LoyaltyCardsModule_ProvideMyCardsInteractorFactory(module, myCardsInteractorProvider);
  }

  /**
   * Skips the provider and the null check that get() applies.
   */
  public static MyCardsContract.Interactor proxyProvideMyCardsInteractor(
      LoyaltyCardsModule instance, MyCardsInteractor myCardsInteractor) {
    return instance.provideMyCardsInteractor(myCardsInteractor);
  }
}
