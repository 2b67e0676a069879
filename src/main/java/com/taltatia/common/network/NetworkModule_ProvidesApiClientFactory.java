/*
 * Dagger factory that turns an ApiClientImpl from its provider into the ApiClient binding by
 * calling NetworkModule.providesApiClient, which returns it as is.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesApiClientFactory implements Factory<ApiClient> {
  private final NetworkModule module;
  private final Provider<ApiClientImpl> apiClientImplProvider;

  public NetworkModule_ProvidesApiClientFactory(
      NetworkModule module,
      Provider<ApiClientImpl> apiClientImplProvider) {
    assert module != null;
    this.module = module;
    assert apiClientImplProvider != null;
    this.apiClientImplProvider = apiClientImplProvider;
  }

  @Override
  public ApiClient get() {
    // Nothing is cached here: every get() asks apiClientImplProvider again, so whether callers
    // share one client depends on that provider.
    return Preconditions.checkNotNull(
        module.providesApiClient(apiClientImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(
      NetworkModule module,
      Provider<ApiClientImpl> apiClientImplProvider) {
    return new NetworkModule_ProvidesApiClientFactory(module, apiClientImplProvider);
  }

  /** Proxies {@link NetworkModule#providesApiClient(ApiClientImpl)}. */
  public static ApiClient proxyProvidesApiClient(
      NetworkModule instance,
      ApiClientImpl apiClientImpl) {
    // Static path that skips both the provider and the null check, for callers that already hold
    // an instance.
    return instance.providesApiClient(apiClientImpl);
  }
}
