/*
 * Creates a new TaltatiaHttpClientBuilder on every get() call, passing the HeadersInterceptor,
 * TaltatiaAuthenticator and CacheManager fetched from its providers at that moment. This path
 * always uses the three-argument constructor, so the client gets a cache and an authenticator
 * whenever those providers return non-null values. Each builder keeps its own stored client, so
 * two get() calls give builders with separate clients.
 */
package com.taltatia.common.network;

import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaltatiaHttpClientBuilder_Factory implements Factory<TaltatiaHttpClientBuilder> {
  private final Provider<HeadersInterceptor> headersInterceptorProvider;

  private final Provider<TaltatiaAuthenticator> taltatiaAuthenticatorProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public TaltatiaHttpClientBuilder_Factory(
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<TaltatiaAuthenticator> taltatiaAuthenticatorProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Provider null checks apply only when Java assertions are enabled.
    assert headersInterceptorProvider != null;
    this.headersInterceptorProvider = headersInterceptorProvider;
    assert taltatiaAuthenticatorProvider != null;
    this.taltatiaAuthenticatorProvider = taltatiaAuthenticatorProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public final TaltatiaHttpClientBuilder get() {
    return new TaltatiaHttpClientBuilder(
        headersInterceptorProvider.get(),
        taltatiaAuthenticatorProvider.get(),
        cacheManagerProvider.get());
  }

  public static Factory<TaltatiaHttpClientBuilder> create(
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<TaltatiaAuthenticator> taltatiaAuthenticatorProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new TaltatiaHttpClientBuilder_Factory(
        headersInterceptorProvider,
        taltatiaAuthenticatorProvider,
        cacheManagerProvider);
  }
}
