/*
 * Dagger-style factory that creates LastPageBrochuresApiImpl instances from providers of the HTTP
 * client builder and the base URL provider. Each get() pulls values from both providers and
 * constructs a new instance, so any sharing or scoping has to come from the providers, not from
 * this class.
 */
package com.taltatia.zenrorix.api.last_page;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastPageBrochuresApiImpl_Factory implements Factory<LastPageBrochuresApiImpl> {
  private final Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider;
  private final Provider<BaseUrlProvider> baseUrlProvider;

  public LastPageBrochuresApiImpl_Factory(
      Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider surfaces
    // later as a NullPointerException inside get().
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public LastPageBrochuresApiImpl get() {
    return new LastPageBrochuresApiImpl(httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  public static Factory<LastPageBrochuresApiImpl> create(
      Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new LastPageBrochuresApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }

  /**
   * Builds an instance directly from already resolved values, bypassing the providers.
   */
  public static LastPageBrochuresApiImpl newLastPageBrochuresApiImpl(
      TaltatiaHttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {
    return new LastPageBrochuresApiImpl(httpClientBuilder, baseUrlProvider);
  }
}
