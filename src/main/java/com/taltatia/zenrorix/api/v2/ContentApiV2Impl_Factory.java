/*
 * Creates ContentApiV2Impl for injection by taking an HttpClientBuilder and a BaseUrlProvider from
 * their providers and passing both to the constructor each time get is called. No instance is kept
 * here, so each get yields a new object.
 */
package com.taltatia.zenrorix.api.v2;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentApiV2Impl_Factory implements Factory<ContentApiV2Impl> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;

  private final Provider<BaseUrlProvider> baseUrlProvider;

  public ContentApiV2Impl_Factory(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // Null providers are rejected here only when Java assertions are enabled.
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final ContentApiV2Impl get() {
    return new ContentApiV2Impl(
        httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  /**
   * Static method equivalent to calling the constructor with the same providers.
   */
  public static Factory<ContentApiV2Impl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new ContentApiV2Impl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }
}
