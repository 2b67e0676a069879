/*
 * Dagger factory that builds an OfferBannerApiImpl from two injected providers. It keeps the
 * providers and resolves both again on every get(), so each get() yields a new instance. The
 * static create is the entry point used by generated component code.
 */
package com.taltatia.zenrorix.api.offer_banner;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferBannerApiImpl_Factory implements Factory<OfferBannerApiImpl> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;
  private final Provider<BaseUrlProvider> baseUrlProvider;

  public OfferBannerApiImpl_Factory(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later inside get().
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public OfferBannerApiImpl get() {
    // Both providers are asked at call time, in constructor argument order, so the providers
    // decide whether the dependencies are shared or fresh.
    return new OfferBannerApiImpl(httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  /**
   * Gives the same result as the constructor, typed as the Factory interface.
   */
  public static Factory<OfferBannerApiImpl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new OfferBannerApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }
}
