/*
 * Serves LoyaltyProgramsContract.Presenter. get() fetches a LoyaltyProgramsPresenter from
 * implProvider and routes it through LoyaltyCardsModule.provideAvailableProgramsPresenter. Both
 * collaborators are set once, by the constructor or by the static create().
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsContract;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideAvailableProgramsPresenterFactory implements Factory<LoyaltyProgramsContract.Presenter> {
  private final LoyaltyCardsModule module;

  private final Provider<LoyaltyProgramsPresenter> implProvider;

  /**
   * These asserts check for null only when assertions are enabled.
   */
  public LoyaltyCardsModule_ProvideAvailableProgramsPresenterFactory(LoyaltyCardsModule module, Provider<LoyaltyProgramsPresenter> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  /**
   * Nothing is cached here, so each call yields whatever implProvider hands out. The module method
   * returns its argument unchanged, so a null from the provider throws NullPointerException.
   */
  @Override
  public LoyaltyProgramsContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideAvailableProgramsPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoyaltyProgramsContract.Presenter> create(LoyaltyCardsModule module, Provider<LoyaltyProgramsPresenter> implProvider) {
    return new LoyaltyCardsModule_ProvideAvailableProgramsPresenterFactory(module, implProvider);
  }

  /** Proxies {@link LoyaltyCardsModule#provideAvailableProgramsPresenter(LoyaltyProgramsPresenter)}. */
  public static LoyaltyProgramsContract.Presenter proxyProvideAvailableProgramsPresenter(LoyaltyCardsModule instance, LoyaltyProgramsPresenter impl) {
    // A direct call with no null check.
    return instance.provideAvailableProgramsPresenter(impl);
  }
}
