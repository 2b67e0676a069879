/*
 * Supplies KrakenApiImpl instances for injection. Each get call draws a client builder and a
 * BaseUrlProvider from the stored providers and passes them to the constructor, so nothing is
 * cached at this level. The static create method is an alternative to calling the constructor
 * directly.
 */
package com.taltatia.zenrorix.api.v2;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory asks for a TaltatiaHttpClientBuilder rather than the general HttpClientBuilder, so a
 * binding for that concrete type must exist.
 */
public final class KrakenApiImpl_Factory implements Factory<KrakenApiImpl> {
  private final Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider;

  private final Provider<BaseUrlProvider> baseUrlProvider;

  public KrakenApiImpl_Factory(
      Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // Java assertions guard against null providers only when they are enabled; with them off, a
    // null provider shows up later as an exception inside get.
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final KrakenApiImpl get() {
    return new KrakenApiImpl(
        httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  public static Factory<KrakenApiImpl> create(
      Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new KrakenApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }
}
