/*
 * Serves IMyCardMapper. get() takes a MyCardMapper from implProvider, passes it to
 * LoyaltyCardsModule.provideCardMapper and rejects a null result with NullPointerException.
 */
package com.taltatia.zenrorix.loyaltycards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideCardMapperFactory implements Factory<IMyCardMapper> {
  private final LoyaltyCardsModule module;

  private final Provider<MyCardMapper> implProvider;

  public LoyaltyCardsModule_ProvideCardMapperFactory(LoyaltyCardsModule module, Provider<MyCardMapper> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  /**
   * The module returns the mapper it receives, so callers get implProvider's object typed as
   * IMyCardMapper. Every call queries the provider again.
   */
  @Override
  public IMyCardMapper get() {
    return Preconditions.checkNotNull(
        module.provideCardMapper(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMyCardMapper> create(LoyaltyCardsModule module, Provider<MyCardMapper> implProvider) {
    return new LoyaltyCardsModule_ProvideCardMapperFactory(module, implProvider);
  }

  /** Proxies {@link LoyaltyCardsModule#provideCardMapper(MyCardMapper)}. */
  public static IMyCardMapper proxyProvideCardMapper(LoyaltyCardsModule instance, MyCardMapper impl) {
    // Bypasses both the provider and the null check.
    return instance.provideCardMapper(impl);
  }
}
