/*
 * Dagger factory that builds a new StoreBrochuresApiImpl on every get(), taking the current HTTP
 * client builder and base URL provider from its two Providers. The static create method wraps
 * those Providers in a factory.
 */
package com.taltatia.zenrorix.api.store_brochures;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreBrochuresApiImpl_Factory implements Factory<StoreBrochuresApiImpl> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;

  private final Provider<BaseUrlProvider> baseUrlProvider;

  public StoreBrochuresApiImpl_Factory(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // These asserts reject null Providers only when the JVM runs with assertions enabled;
    // otherwise a null fails later, in get().
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public StoreBrochuresApiImpl get() {
    return new StoreBrochuresApiImpl(httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  public static Factory<StoreBrochuresApiImpl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new StoreBrochuresApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }
}
