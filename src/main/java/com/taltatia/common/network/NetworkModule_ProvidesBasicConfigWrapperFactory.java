/*
 * Dagger factory for BasicConfigWrapper. On each get() it takes a BasicConfigWrapperImpl from its
 * provider, passes it through NetworkModule, and checks that the result is not null before
 * returning it.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesBasicConfigWrapperFactory implements Factory<BasicConfigWrapper> {
  private final NetworkModule module;
  /**
   * Injected provider for the concrete implementation; this factory does not keep what the
   * provider returns.
   */
  private final Provider<BasicConfigWrapperImpl> basicConfigWrapperImplProvider;

  public NetworkModule_ProvidesBasicConfigWrapperFactory(
      NetworkModule module,
      Provider<BasicConfigWrapperImpl> basicConfigWrapperImplProvider) {
    assert module != null;
    this.module = module;
    assert basicConfigWrapperImplProvider != null;
    this.basicConfigWrapperImplProvider = basicConfigWrapperImplProvider;
  }

  @Override
  public BasicConfigWrapper get() {
    // The module method only widens the type, so a null here can come only from the implementation
    // provider, and checkNotNull throws in that case.
    return Preconditions.checkNotNull(
        module.providesBasicConfigWrapper(basicConfigWrapperImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BasicConfigWrapper> create(
      NetworkModule module,
      Provider<BasicConfigWrapperImpl> basicConfigWrapperImplProvider) {
    return new NetworkModule_ProvidesBasicConfigWrapperFactory(module, basicConfigWrapperImplProvider);
  }

  /** Proxies {@link NetworkModule#providesBasicConfigWrapper(BasicConfigWrapperImpl)}. */
  public static BasicConfigWrapper proxyProvidesBasicConfigWrapper(
      NetworkModule instance,
      BasicConfigWrapperImpl basicConfigWrapperImpl) {
    return instance.providesBasicConfigWrapper(basicConfigWrapperImpl);
  }
}
