/*
 * Dagger factory that builds MallsAndStoresApiImpl from three providers held at construction.
 * get() pulls a value from each provider and calls the package-private constructor, so each call
 * yields a new instance.
 */
package com.taltatia.zenrorix.api.malls_and_stores;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallsAndStoresApiImpl_Factory implements Factory<MallsAndStoresApiImpl> {
  private final Provider<BaseUrlProvider> baseUrlProvider;

  private final Provider<HttpClientBuilder> taltatiaHttpClientBuilderProvider;

  private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;

  public MallsAndStoresApiImpl_Factory(
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<HttpClientBuilder> taltatiaHttpClientBuilderProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces later when get() dereferences it.
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert taltatiaHttpClientBuilderProvider != null;
    this.taltatiaHttpClientBuilderProvider = taltatiaHttpClientBuilderProvider;
    assert basicConfigWrapperProvider != null;
    this.basicConfigWrapperProvider = basicConfigWrapperProvider;
  }

  @Override
  public MallsAndStoresApiImpl get() {
    // Values are pulled in constructor parameter order; the HttpClientBuilder provider is
    // whichever one the graph binds for the "no-cache" qualifier.
    return new MallsAndStoresApiImpl(
        baseUrlProvider.get(),
        taltatiaHttpClientBuilderProvider.get(),
        basicConfigWrapperProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static Factory<MallsAndStoresApiImpl> create(
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<HttpClientBuilder> taltatiaHttpClientBuilderProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {
    return new MallsAndStoresApiImpl_Factory(
        baseUrlProvider, taltatiaHttpClientBuilderProvider, basicConfigWrapperProvider);
  }

  /**
   * Builds an instance directly from already-resolved dependencies, bypassing the providers.
   */
  public static MallsAndStoresApiImpl newMallsAndStoresApiImpl(
      BaseUrlProvider baseUrlProvider,
      HttpClientBuilder taltatiaHttpClientBuilder,
      BasicConfigWrapper basicConfigWrapper) {
    return new MallsAndStoresApiImpl(
        baseUrlProvider, taltatiaHttpClientBuilder, basicConfigWrapper);
  }
}
