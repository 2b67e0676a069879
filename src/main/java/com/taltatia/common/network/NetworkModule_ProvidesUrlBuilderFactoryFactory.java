/*
 * Dagger factory that exposes UrlBuilderFactoryImpl as UrlBuilderFactory. get() takes an instance
 * from its provider, passes it through NetworkModule unchanged, and checks it for null.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesUrlBuilderFactoryFactory implements Factory<UrlBuilderFactory> {
  private final NetworkModule module;
  private final Provider<UrlBuilderFactoryImpl> urlBuilderFactoryImplProvider;

  public NetworkModule_ProvidesUrlBuilderFactoryFactory(
      NetworkModule module,
      Provider<UrlBuilderFactoryImpl> urlBuilderFactoryImplProvider) {
    assert module != null;
    this.module = module;
    assert urlBuilderFactoryImplProvider != null;
    this.urlBuilderFactoryImplProvider = urlBuilderFactoryImplProvider;
  }

  @Override
  public UrlBuilderFactory get() {
    // A null result raises NullPointerException with the message below; because the module returns
    // its argument, that happens only when the provider yields null.
    return Preconditions.checkNotNull(
        module.providesUrlBuilderFactory(urlBuilderFactoryImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrlBuilderFactory> create(
      NetworkModule module,
      Provider<UrlBuilderFactoryImpl> urlBuilderFactoryImplProvider) {
    return new NetworkModule_ProvidesUrlBuilderFactoryFactory(module, urlBuilderFactoryImplProvider);
  }

  /** Proxies {@link NetworkModule#providesUrlBuilderFactory(UrlBuilderFactoryImpl)}. */
  public static UrlBuilderFactory proxyProvidesUrlBuilderFactory(
      NetworkModule instance,
      UrlBuilderFactoryImpl urlBuilderFactoryImpl) {
    // Direct module call for callers that hold an instance, skipping both the provider and the
    // non-null check.
    return instance.providesUrlBuilderFactory(urlBuilderFactoryImpl);
  }
}
