/*
 * Maps MyCardPresenter to the MyCardContract.Presenter binding; the factory holds a module and a
 * provider and, on each get(), combines them through provideMyCardPresenter.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideMyCardPresenterFactory implements Factory<MyCardContract.Presenter> {
  private final LoyaltyCardsModule module;

  private final Provider<MyCardPresenter> implProvider;

  public LoyaltyCardsModule_ProvideMyCardPresenterFactory(
      LoyaltyCardsModule module, Provider<MyCardPresenter> implProvider) {
    // When assertions are disabled, a null argument is accepted here and only fails once get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public MyCardContract.Presenter get() {
    // A null from the module becomes a NullPointerException with this text rather than an injected
    // null.
    return Preconditions.checkNotNull(
        module.provideMyCardPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCardContract.Presenter> create(
      LoyaltyCardsModule module, Provider<MyCardPresenter> implProvider) {
    return new LoyaltyCardsModule_ProvideMyCardPresenterFactory(module, implProvider);
  }

  /**
   * Direct module call for code that already has a presenter; no null check is made.
   */
  public static MyCardContract.Presenter proxyProvideMyCardPresenter(
      LoyaltyCardsModule instance, MyCardPresenter impl) {
    return instance.provideMyCardPresenter(impl);
  }
}
