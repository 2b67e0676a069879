/*
 * Serves EditMyCardContract.Presenter. get() asks implProvider for an EditMyCardPresenter, hands
 * it to LoyaltyCardsModule.provideEditMyCardPresenter and returns what comes back. The constructor
 * or create() fixes the module and the provider for the factory's whole life.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideEditMyCardPresenterFactory implements Factory<EditMyCardContract.Presenter> {
  private final LoyaltyCardsModule module;

  private final Provider<EditMyCardPresenter> implProvider;

  /**
   * Null arguments are caught here only when assertions are enabled.
   */
  public LoyaltyCardsModule_ProvideEditMyCardPresenterFactory(LoyaltyCardsModule module, Provider<EditMyCardPresenter> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  /**
   * Each call goes back to implProvider, and a null result throws NullPointerException with the
   * message below.
   */
  @Override
  public EditMyCardContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideEditMyCardPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditMyCardContract.Presenter> create(LoyaltyCardsModule module, Provider<EditMyCardPresenter> implProvider) {
    return new LoyaltyCardsModule_ProvideEditMyCardPresenterFactory(module, implProvider);
  }

  /** Proxies {@link LoyaltyCardsModule#provideEditMyCardPresenter(EditMyCardPresenter)}. */
  public static EditMyCardContract.Presenter proxyProvideEditMyCardPresenter(LoyaltyCardsModule instance, EditMyCardPresenter impl) {
    // Returns the module's result as is, null included.
    return instance.provideEditMyCardPresenter(impl);
  }
}
