/*
 * Binds MyCardsContract.Presenter: myCardsPresenterProvider yields a MyCardsPresenter, the
 * module's provideMyCardsPresenter turns it into the contract type, and get() refuses a null
 * result.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideMyCardsPresenterFactory implements Factory<MyCardsContract.Presenter> {
  private final LoyaltyCardsModule module;

  private final Provider<MyCardsPresenter> myCardsPresenterProvider;

  public LoyaltyCardsModule_ProvideMyCardsPresenterFactory(
      LoyaltyCardsModule module, Provider<MyCardsPresenter> myCardsPresenterProvider) {
    // These asserts are no-ops unless assertions are enabled, so nulls are caught here only in
    // that mode.
    assert module != null;
    this.module = module;
    assert myCardsPresenterProvider != null;
    this.myCardsPresenterProvider = myCardsPresenterProvider;
  }

  @Override
  public MyCardsContract.Presenter get() {
    // No presenter is kept in this factory; reuse across calls depends on
    // myCardsPresenterProvider.
    return Preconditions.checkNotNull(
        module.provideMyCardsPresenter(myCardsPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCardsContract.Presenter> create(
      LoyaltyCardsModule module, Provider<MyCardsPresenter> myCardsPresenterProvider) {
    return new LoyaltyCardsModule_ProvideMyCardsPresenterFactory(module, myCardsPresenterProvider);
  }

  /**
   * Returns the module's answer directly, null included, since no check is made here.
   */
  public static MyCardsContract.Presenter proxyProvideMyCardsPresenter(
      LoyaltyCardsModule instance, MyCardsPresenter myCardsPresenter) {
    return instance.provideMyCardsPresenter(myCardsPresenter);
  }
}
