/*
 * Supplies SioSearchApiImpl instances for dependency injection. It holds providers for the HTTP
 * client builder and the base URL provider, and on each get() it calls the constructor with their
 * current values.
 */
package com.taltatia.zenrorix.api.sio.search;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SioSearchApiImpl_Factory implements Factory<SioSearchApiImpl> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;
  private final Provider<BaseUrlProvider> baseUrlProvider;

  public SioSearchApiImpl_Factory(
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
  public SioSearchApiImpl get() {  
    // Each call constructs a new instance, which builds its own Retrofit client.
    return new SioSearchApiImpl(httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  public static Factory<SioSearchApiImpl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {  
    return new SioSearchApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }

  /**
   * Builds an instance directly from ready objects, without going through the providers.
   */
  public static SioSearchApiImpl newSioSearchApiImpl(
      HttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {  
    return new SioSearchApiImpl(httpClientBuilder, baseUrlProvider);
  }
}
