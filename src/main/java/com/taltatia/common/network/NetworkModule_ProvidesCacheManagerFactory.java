/*
 * Dagger factory that binds CacheManager to CacheManagerImpl through NetworkModule. The Picasso
 * binding in NetworkModule takes a CacheManager and uses its getCache() for the image downloader.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesCacheManagerFactory implements Factory<CacheManager> {
  private final NetworkModule module;
  private final Provider<CacheManagerImpl> implProvider;

  public NetworkModule_ProvidesCacheManagerFactory(
      NetworkModule module,
      Provider<CacheManagerImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public CacheManager get() {
    // Each call re-queries implProvider and returns its object as the interface, failing with
    // NullPointerException if that object is null.
    return Preconditions.checkNotNull(
        module.providesCacheManager(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheManager> create(
      NetworkModule module,
      Provider<CacheManagerImpl> implProvider) {
    return new NetworkModule_ProvidesCacheManagerFactory(module, implProvider);
  }

  /** Proxies {@link NetworkModule#providesCacheManager(CacheManagerImpl)}. */
  public static CacheManager proxyProvidesCacheManager(
      NetworkModule instance,
      CacheManagerImpl impl) {
    // Bypasses the provider and the null check; callers pass a CacheManagerImpl they have already
    // built.
    return instance.providesCacheManager(impl);
  }
}
