/*
 * Dagger factory that builds a PublisherApiImpl from two injected providers. It holds the
 * providers and asks both again on every get(), so each get() yields a new instance. The static
 * create is the entry point for generated component code.
 */
package com.taltatia.zenrorix.api.publisher;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublisherApiImpl_Factory implements Factory<PublisherApiImpl> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;
  private final Provider<BaseUrlProvider> baseUrlProvider;

  public PublisherApiImpl_Factory(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails in get().
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public PublisherApiImpl get() {
    // Both dependencies are resolved at this point, not when the factory is built, so provider
    // scoping decides whether they are shared.
    return new PublisherApiImpl(httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  /**
   * Gives the same result as the constructor, typed as the Factory interface.
   */
  public static Factory<PublisherApiImpl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new PublisherApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }
}
