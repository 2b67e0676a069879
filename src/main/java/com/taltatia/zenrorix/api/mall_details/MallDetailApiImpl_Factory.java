/*
 * Dagger factory for MallDetailApiImpl that holds providers for the base URL source and the HTTP
 * client builder. Each get() pulls one of each and calls the package-private constructor, so every
 * call yields a new instance with its own cache. create wraps the providers, while
 * newMallDetailApiImpl builds an instance straight from ready values.
 */
package com.taltatia.zenrorix.api.mall_details;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallDetailApiImpl_Factory implements Factory<MallDetailApiImpl> {
  private final Provider<BaseUrlProvider> baseUrlProvider;
  private final Provider<HttpClientBuilder> taltatiaHttpClientBuilderProvider;

  public MallDetailApiImpl_Factory(
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<HttpClientBuilder> taltatiaHttpClientBuilderProvider) {
    // Java assert runs only when assertions are enabled; otherwise a null provider is not caught
    // here and fails later, in get().
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert taltatiaHttpClientBuilderProvider != null;
    this.taltatiaHttpClientBuilderProvider = taltatiaHttpClientBuilderProvider;
  }

  @Override
  public MallDetailApiImpl get() {
    return new MallDetailApiImpl(
        baseUrlProvider.get(), taltatiaHttpClientBuilderProvider.get());
  }

  public static Factory<MallDetailApiImpl> create(
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<HttpClientBuilder> taltatiaHttpClientBuilderProvider) {
    return new MallDetailApiImpl_Factory(baseUrlProvider, taltatiaHttpClientBuilderProvider);
  }

  public static MallDetailApiImpl newMallDetailApiImpl(
      BaseUrlProvider baseUrlProvider, HttpClientBuilder taltatiaHttpClientBuilder) {
    return new MallDetailApiImpl(baseUrlProvider, taltatiaHttpClientBuilder);
  }
}
