/*
 * Exposes LoyaltyCardsLoginPresenter as LoyaltyCardsLoginContract.Presenter; create builds the
 * factory once with a module and provider, and every later get() pulls from the provider and
 * routes the result through provideLoyaltyCardsLoginPresenter.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginContract;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideLoyaltyCardsLoginPresenterFactory implements Factory<LoyaltyCardsLoginContract.Presenter> {
  private final LoyaltyCardsModule module;

  private final Provider<LoyaltyCardsLoginPresenter> implProvider;

  public LoyaltyCardsModule_ProvideLoyaltyCardsLoginPresenterFactory(
      LoyaltyCardsModule module, Provider<LoyaltyCardsLoginPresenter> implProvider) {
    // With assertions off these checks do nothing, so nulls pass the constructor and show up as
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public LoyaltyCardsLoginContract.Presenter get() {
    // Whether two calls share one presenter depends on implProvider's scope, not on this factory,
    // which keeps no instance.
    return Preconditions.checkNotNull(
        module.provideLoyaltyCardsLoginPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoyaltyCardsLoginContract.Presenter> create(
      LoyaltyCardsModule module, Provider<LoyaltyCardsLoginPresenter> implProvider) {
    return new LoyaltyCardsModule_ProvideLoyaltyCardsLoginPresenterFactory(module, implProvider);
  }

  public static LoyaltyCardsLoginContract.Presenter proxyProvideLoyaltyCardsLoginPresenter(
      LoyaltyCardsModule instance, LoyaltyCardsLoginPresenter impl) {
    return instance.provideLoyaltyCardsLoginPresenter(impl);
  }
}
