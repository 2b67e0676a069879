/*
 * Provides MyCardDetailContract.Interactor by taking a MyCardDetailInteractor from implProvider
 * and passing it to the module's provideMyCardDetailInteractor; the module and provider set in the
 * constructor are the only state and stay fixed for the factory's life.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideMyCardDetailInteractorFactory implements Factory<MyCardDetailContract.Interactor> {
  private final LoyaltyCardsModule module;

  private final Provider<MyCardDetailInteractor> implProvider;

  public LoyaltyCardsModule_ProvideMyCardDetailInteractorFactory(
      LoyaltyCardsModule module, Provider<MyCardDetailInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public MyCardDetailContract.Interactor get() {
    // The module's result is returned unchanged unless it is null, in which case a
    // NullPointerException carries this message.
    return Preconditions.checkNotNull(
        module.provideMyCardDetailInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but lets callers hold the result as a plain Factory.
   */
  public static Factory<MyCardDetailContract.Interactor> create(
      LoyaltyCardsModule module, Provider<MyCardDetailInteractor> implProvider) {
    return new LoyaltyCardsModule_ProvideMyCardDetailInteractorFactory(module, implProvider);
  }

  /**
   * Unlike get(), a null from the module is returned as is.
   */
  public static MyCardDetailContract.Interactor proxyProvideMyCardDetailInteractor(
      LoyaltyCardsModule instance, MyCardDetailInteractor impl) {
    return instance.provideMyCardDetailInteractor(impl);
  }
}
