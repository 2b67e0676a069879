/*
 * Dagger factory that builds LoyaltyProgramsApiImpl from three providers, one per constructor
 * argument. Nothing is cached: each get() asks every provider again and constructs a new instance,
 * so sharing a single instance depends on a scope applied around this factory.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.LoyaltyProgramsHeaderInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyProgramsApiImpl_Factory implements Factory<LoyaltyProgramsApiImpl> {
  private final Provider<BaseUrlProvider> baseUrlProvider;

  private final Provider<TaltatiaHttpClientBuilder> taltatiaHttpClientBuilderProvider;

  private final Provider<LoyaltyProgramsHeaderInterceptor> headersInterceptorProvider;

  public LoyaltyProgramsApiImpl_Factory(
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<TaltatiaHttpClientBuilder> taltatiaHttpClientBuilderProvider,
      Provider<LoyaltyProgramsHeaderInterceptor> headersInterceptorProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider shows up later as
    // a NullPointerException in get().
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert taltatiaHttpClientBuilderProvider != null;
    this.taltatiaHttpClientBuilderProvider = taltatiaHttpClientBuilderProvider;
    assert headersInterceptorProvider != null;
    this.headersInterceptorProvider = headersInterceptorProvider;
  }

  @Override
  public LoyaltyProgramsApiImpl get() {
    return new LoyaltyProgramsApiImpl(
        baseUrlProvider.get(),
        taltatiaHttpClientBuilderProvider.get(),
        headersInterceptorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as its Factory
   * interface.
   */
  public static Factory<LoyaltyProgramsApiImpl> create(
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<TaltatiaHttpClientBuilder> taltatiaHttpClientBuilderProvider,
      Provider<LoyaltyProgramsHeaderInterceptor> headersInterceptorProvider) {
    return new LoyaltyProgramsApiImpl_Factory(
        baseUrlProvider, taltatiaHttpClientBuilderProvider, headersInterceptorProvider);
  }
}
