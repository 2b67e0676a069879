/*
 * Serves LoyaltyProgramsContract.Interactor. get() takes a LoyaltyProgramsInteractor from
 * implProvider, passes it through LoyaltyCardsModule.provideAvailableProgramsInteractor and
 * returns the result. The module and the provider are fixed at construction, through the
 * constructor or create().
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsContract;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideAvailableProgramsInteractorFactory implements Factory<LoyaltyProgramsContract.Interactor> {
  private final LoyaltyCardsModule module;

  private final Provider<LoyaltyProgramsInteractor> implProvider;

  public LoyaltyCardsModule_ProvideAvailableProgramsInteractorFactory(LoyaltyCardsModule module, Provider<LoyaltyProgramsInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  /**
   * Each call asks implProvider again. The module returns its argument, so the result is that same
   * object, and a null throws NullPointerException with the message below.
   */
  @Override
  public LoyaltyProgramsContract.Interactor get() {
    return Preconditions.checkNotNull(
        module.provideAvailableProgramsInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoyaltyProgramsContract.Interactor> create(LoyaltyCardsModule module, Provider<LoyaltyProgramsInteractor> implProvider) {
    return new LoyaltyCardsModule_ProvideAvailableProgramsInteractorFactory(module, implProvider);
  }

  /** Proxies {@link LoyaltyCardsModule#provideAvailableProgramsInteractor(LoyaltyProgramsInteractor)}. */
  public static LoyaltyProgramsContract.Interactor proxyProvideAvailableProgramsInteractor(LoyaltyCardsModule instance, LoyaltyProgramsInteractor impl) {
    // Skips get()'s provider lookup and null check, and uses the instance passed in.
    return instance.provideAvailableProgramsInteractor(impl);
  }
}
