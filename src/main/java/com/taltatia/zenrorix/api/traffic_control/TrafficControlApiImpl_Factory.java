/*
 * Creates TrafficControlApiImpl for injection by drawing an HttpClientBuilder and a
 * BaseUrlProvider from their providers and passing both to the constructor. Nothing is cached
 * here, so each get call builds a new instance and, with it, a new Retrofit client.
 */
package com.taltatia.zenrorix.api.traffic_control;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrafficControlApiImpl_Factory implements Factory<TrafficControlApiImpl> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;

  private final Provider<BaseUrlProvider> baseUrlProvider;

  public TrafficControlApiImpl_Factory(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later inside get.
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final TrafficControlApiImpl get() {
    return new TrafficControlApiImpl(
        httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two providers.
   */
  public static Factory<TrafficControlApiImpl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new TrafficControlApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }
}
