/*
 * Supplies the ILoyaltyProgramHeaderParams binding: get() asks implProvider for a
 * LoyaltyProgramHeaderParams and passes it through the module's provideLoyaltyCardsHeaderParams,
 * so users depend only on the interface.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.common.network.ILoyaltyProgramHeaderParams;
import com.taltatia.common.network.LoyaltyProgramHeaderParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideLoyaltyCardsHeaderParamsFactory implements Factory<ILoyaltyProgramHeaderParams> {
  private final LoyaltyCardsModule module;

  private final Provider<LoyaltyProgramHeaderParams> implProvider;

  public LoyaltyCardsModule_ProvideLoyaltyCardsHeaderParamsFactory(
      LoyaltyCardsModule module, Provider<LoyaltyProgramHeaderParams> implProvider) {
    // Java asserts run only when assertions are enabled; otherwise a null module or provider is
    // stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ILoyaltyProgramHeaderParams get() {
    // A null result from the module throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideLoyaltyCardsHeaderParams(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoyaltyProgramHeaderParams> create(
      LoyaltyCardsModule module, Provider<LoyaltyProgramHeaderParams> implProvider) {
    return new LoyaltyCardsModule_ProvideLoyaltyCardsHeaderParamsFactory(module, implProvider);
  }

  public static ILoyaltyProgramHeaderParams proxyProvideLoyaltyCardsHeaderParams(
      LoyaltyCardsModule instance, LoyaltyProgramHeaderParams impl) {
    return instance.provideLoyaltyCardsHeaderParams(impl);
  }
}
