/*
 * Turns a MyCardDetailPresenter from implProvider into the MyCardDetailContract.Presenter binding
 * via the module's provideMyCardDetailPresenter, rejecting a null result; the static proxy offers
 * the same module call without the provider.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideMyCardDetailPresenterFactory implements Factory<MyCardDetailContract.Presenter> {
  private final LoyaltyCardsModule module;

  private final Provider<MyCardDetailPresenter> implProvider;

  public LoyaltyCardsModule_ProvideMyCardDetailPresenterFactory(
      LoyaltyCardsModule module, Provider<MyCardDetailPresenter> implProvider) {
    // Asserts guard only when enabled with -ea; the fields are final, so a bad value cannot be
    // replaced later.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public MyCardDetailContract.Presenter get() {
    // No instance is cached here; each call reaches implProvider and the module again.
    return Preconditions.checkNotNull(
        module.provideMyCardDetailPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCardDetailContract.Presenter> create(
      LoyaltyCardsModule module, Provider<MyCardDetailPresenter> implProvider) {
    return new LoyaltyCardsModule_ProvideMyCardDetailPresenterFactory(module, implProvider);
  }

  public static MyCardDetailContract.Presenter proxyProvideMyCardDetailPresenter(
      LoyaltyCardsModule instance, MyCardDetailPresenter impl) {
    return instance.provideMyCardDetailPresenter(impl);
  }
}
