/*
 * Dagger factory behind NetworkModule's @Named("cached") HttpClientBuilder binding; get() returns
 * the TaltatiaCachedHttpClientBuilder its provider gives.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class itself carries no qualifier, so its type alone does not set it apart from the no-cache
 * factory, which also implements Factory<HttpClientBuilder>.
 */
public final class NetworkModule_ProvidesCachedHttpClientBuilderFactory implements Factory<HttpClientBuilder> {
  private final NetworkModule module;
  private final Provider<TaltatiaCachedHttpClientBuilder> implProvider;

  public NetworkModule_ProvidesCachedHttpClientBuilderFactory(
      NetworkModule module,
      Provider<TaltatiaCachedHttpClientBuilder> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public HttpClientBuilder get() {
    // Returns the provider's object unchanged, or throws NullPointerException with the message
    // below if that object is null.
    return Preconditions.checkNotNull(
        module.providesCachedHttpClientBuilder(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpClientBuilder> create(
      NetworkModule module,
      Provider<TaltatiaCachedHttpClientBuilder> implProvider) {
    return new NetworkModule_ProvidesCachedHttpClientBuilderFactory(module, implProvider);
  }

  /** Proxies {@link NetworkModule#providesCachedHttpClientBuilder(TaltatiaCachedHttpClientBuilder)}. */
  public static HttpClientBuilder proxyProvidesCachedHttpClientBuilder(
      NetworkModule instance,
      TaltatiaCachedHttpClientBuilder impl) {
    return instance.providesCachedHttpClientBuilder(impl);
  }
}
