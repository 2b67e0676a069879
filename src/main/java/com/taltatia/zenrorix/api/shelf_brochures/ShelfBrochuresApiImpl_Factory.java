/*
 * Dagger factory for ShelfBrochuresApiImpl, which takes two HttpClientBuilder providers and a
 * BaseUrlProvider. get() resolves all three again on every call and builds a new instance. create
 * wraps the providers for component code, and newShelfBrochuresApiImpl builds directly from
 * dependencies that are already resolved.
 */
package com.taltatia.zenrorix.api.shelf_brochures;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfBrochuresApiImpl_Factory implements Factory<ShelfBrochuresApiImpl> {
  /**
   * First of two providers of the same type; the order in which they reach the constructor decides
   * which one becomes the no-cache client.
   */
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;
  private final Provider<HttpClientBuilder> httpClientBuilderCachedProvider;
  private final Provider<BaseUrlProvider> baseUrlProvider;

  public ShelfBrochuresApiImpl_Factory(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<HttpClientBuilder> httpClientBuilderCachedProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces only in get().
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert httpClientBuilderCachedProvider != null;
    this.httpClientBuilderCachedProvider = httpClientBuilderCachedProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ShelfBrochuresApiImpl get() {
    // The argument order must match the constructor: no-cache builder, cached builder, then base
    // URL provider. Swapping the first two would make getBrochures use the caching client.
    return new ShelfBrochuresApiImpl(
        httpClientBuilderProvider.get(),
        httpClientBuilderCachedProvider.get(),
        baseUrlProvider.get());
  }

  /**
   * Gives the same result as the constructor, typed as the Factory interface, with the same order
   * for the two builder providers.
   */
  public static Factory<ShelfBrochuresApiImpl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<HttpClientBuilder> httpClientBuilderCachedProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new ShelfBrochuresApiImpl_Factory(
        httpClientBuilderProvider, httpClientBuilderCachedProvider, baseUrlProvider);
  }

  /**
   * The ShelfBrochuresApiImpl constructor is package-private, so code outside this package can
   * build an instance through this public method without any providers.
   */
  public static ShelfBrochuresApiImpl newShelfBrochuresApiImpl(
      HttpClientBuilder httpClientBuilder,
      HttpClientBuilder httpClientBuilderCached,
      BaseUrlProvider baseUrlProvider) {
    return new ShelfBrochuresApiImpl(
        httpClientBuilder, httpClientBuilderCached, baseUrlProvider);
  }
}
