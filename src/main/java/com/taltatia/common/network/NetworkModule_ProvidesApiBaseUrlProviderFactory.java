/*
 * Dagger factory for the BaseUrlProvider binding: get() pulls a BaseUrlProviderImpl from its
 * provider and hands it through NetworkModule, which returns it unchanged.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesApiBaseUrlProviderFactory implements Factory<BaseUrlProvider> {
  private final NetworkModule module;
  private final Provider<BaseUrlProviderImpl> implProvider;

  public NetworkModule_ProvidesApiBaseUrlProviderFactory(
      NetworkModule module,
      Provider<BaseUrlProviderImpl> implProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, at the first get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public BaseUrlProvider get() {
    // Throws NullPointerException with this message if the module ever returns null, so a null
    // never reaches the object graph.
    return Preconditions.checkNotNull(
        module.providesApiBaseUrlProvider(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseUrlProvider> create(
      NetworkModule module,
      Provider<BaseUrlProviderImpl> implProvider) {
    return new NetworkModule_ProvidesApiBaseUrlProviderFactory(module, implProvider);
  }

  /** Proxies {@link NetworkModule#providesApiBaseUrlProvider(BaseUrlProviderImpl)}. */
  public static BaseUrlProvider proxyProvidesApiBaseUrlProvider(
      NetworkModule instance,
      BaseUrlProviderImpl impl) {
    return instance.providesApiBaseUrlProvider(impl);
  }
}
