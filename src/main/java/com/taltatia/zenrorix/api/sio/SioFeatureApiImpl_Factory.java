/*
 * Supplies SioFeatureApiImpl instances for dependency injection. It holds providers for the HTTP
 * client builder and the base URL provider, and on each get() it calls the constructor with their
 * current values.
 */
package com.taltatia.zenrorix.api.sio;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SioFeatureApiImpl_Factory implements Factory<SioFeatureApiImpl> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;
  private final Provider<BaseUrlProvider> baseUrlProvider;

  public SioFeatureApiImpl_Factory(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in get().
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SioFeatureApiImpl get() {  
    // Each call constructs a new instance, which builds its own Retrofit client.
    return new SioFeatureApiImpl(httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  public static Factory<SioFeatureApiImpl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {  
    return new SioFeatureApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }

  /**
   * Builds an instance directly from ready objects, without going through the providers.
   */
  public static SioFeatureApiImpl newSioFeatureApiImpl(
      HttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {  
    return new SioFeatureApiImpl(httpClientBuilder, baseUrlProvider);
  }
}
