/*
 * Assembles a TaltatiaCachedHttpClientBuilder from a HeadersInterceptor, a TaltatiaAuthenticator
 * and a CacheManager. get() asks each of the three providers for a value and passes them to the
 * constructor in that order, creating a new builder on every call. create stores the providers
 * without calling them, so no dependency is resolved until get() runs.
 */
package com.taltatia.common.network;

import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaltatiaCachedHttpClientBuilder_Factory implements Factory<TaltatiaCachedHttpClientBuilder> {
  private final Provider<HeadersInterceptor> headersInterceptorProvider;

  private final Provider<TaltatiaAuthenticator> taltatiaAuthenticatorProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public TaltatiaCachedHttpClientBuilder_Factory(
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<TaltatiaAuthenticator> taltatiaAuthenticatorProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider fails at the
    // first get().
    assert headersInterceptorProvider != null;
    this.headersInterceptorProvider = headersInterceptorProvider;
    assert taltatiaAuthenticatorProvider != null;
    this.taltatiaAuthenticatorProvider = taltatiaAuthenticatorProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public final TaltatiaCachedHttpClientBuilder get() {
    return new TaltatiaCachedHttpClientBuilder(
        headersInterceptorProvider.get(),
        taltatiaAuthenticatorProvider.get(),
        cacheManagerProvider.get());
  }

  public static Factory<TaltatiaCachedHttpClientBuilder> create(
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<TaltatiaAuthenticator> taltatiaAuthenticatorProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new TaltatiaCachedHttpClientBuilder_Factory(
        headersInterceptorProvider,
        taltatiaAuthenticatorProvider,
        cacheManagerProvider);
  }
}
