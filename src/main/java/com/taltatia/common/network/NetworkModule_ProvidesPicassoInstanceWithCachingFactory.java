/*
 * Dagger factory for the Picasso instance. get() fetches a Context and a CacheManager from their
 * providers and lets NetworkModule build a Picasso whose downloader uses the CacheManager's cache.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesPicassoInstanceWithCachingFactory implements Factory<Picasso> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the CacheManager whose getCache() becomes the OkHttp cache for image downloads.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  public NetworkModule_ProvidesPicassoInstanceWithCachingFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<CacheManager> cacheManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public Picasso get() {
    // Both providers are called before the module method, in argument order. Every call builds a
    // new Picasso, OkHttpClient and LruCache, so repeated get() calls do not share a memory cache.
    return Preconditions.checkNotNull(
        module.providesPicassoInstanceWithCaching(contextProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new NetworkModule_ProvidesPicassoInstanceWithCachingFactory(module, contextProvider, cacheManagerProvider);
  }

  /** Proxies {@link NetworkModule#providesPicassoInstanceWithCaching(Context, CacheManager)}. */
  public static Picasso proxyProvidesPicassoInstanceWithCaching(
      NetworkModule instance,
      Context context,
      CacheManager cacheManager) {
    // Same construction as get(), but without the providers or the null check.
    return instance.providesPicassoInstanceWithCaching(context, cacheManager);
  }
}
