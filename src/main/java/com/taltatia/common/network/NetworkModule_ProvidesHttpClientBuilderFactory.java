/*
 * Dagger factory whose get() fetches a TaltatiaHttpClientBuilder, returns it through NetworkModule
 * as an HttpClientBuilder, and rejects null.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Backs the "no-cache" HttpClientBuilder binding and passes TaltatiaHttpClientBuilder through the
 * module.
 */
public final class NetworkModule_ProvidesHttpClientBuilderFactory implements Factory<HttpClientBuilder> {
  private final NetworkModule module;
  /**
   * Fetched on every get(); this factory keeps no instance of its own.
   */
  private final Provider<TaltatiaHttpClientBuilder> implProvider;

  public NetworkModule_ProvidesHttpClientBuilderFactory(
      NetworkModule module,
      Provider<TaltatiaHttpClientBuilder> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public HttpClientBuilder get() {
    // NetworkModule marks this binding ApplicationScope, but this get() does no caching itself, so
    // single-instance behavior cannot come from this class.
    return Preconditions.checkNotNull(
        module.providesHttpClientBuilder(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpClientBuilder> create(
      NetworkModule module,
      Provider<TaltatiaHttpClientBuilder> implProvider) {
    return new NetworkModule_ProvidesHttpClientBuilderFactory(module, implProvider);
  }

  /** Proxies {@link NetworkModule#providesHttpClientBuilder(TaltatiaHttpClientBuilder)}. */
  public static HttpClientBuilder proxyProvidesHttpClientBuilder(
      NetworkModule instance,
      TaltatiaHttpClientBuilder impl) {
    // Static shortcut that calls the module with a given builder and skips the null check.
    return instance.providesHttpClientBuilder(impl);
  }
}
