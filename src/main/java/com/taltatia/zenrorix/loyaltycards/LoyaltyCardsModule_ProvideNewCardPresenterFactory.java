/*
 * Exposes NewCardPresenter as NewCardContract.Presenter; create builds the factory from a module
 * and provider, and get() pulls a presenter from the provider and routes it through
 * provideNewCardPresenter.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardContract;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideNewCardPresenterFactory implements Factory<NewCardContract.Presenter> {
  private final LoyaltyCardsModule module;

  private final Provider<NewCardPresenter> implProvider;

  public LoyaltyCardsModule_ProvideNewCardPresenterFactory(
      LoyaltyCardsModule module, Provider<NewCardPresenter> implProvider) {
    // Assertion checks apply only when assertions are enabled; the fields are final once set.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public NewCardContract.Presenter get() {
    // Each call asks implProvider again; this factory caches nothing, and a null from the module
    // is rejected.
    return Preconditions.checkNotNull(
        module.provideNewCardPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewCardContract.Presenter> create(
      LoyaltyCardsModule module, Provider<NewCardPresenter> implProvider) {
    return new LoyaltyCardsModule_ProvideNewCardPresenterFactory(module, implProvider);
  }

  /**
   * Lets callers run the module method with their own presenter, without the null check.
   */
  public static NewCardContract.Presenter proxyProvideNewCardPresenter(
      LoyaltyCardsModule instance, NewCardPresenter impl) {
    return instance.provideNewCardPresenter(impl);
  }
}
