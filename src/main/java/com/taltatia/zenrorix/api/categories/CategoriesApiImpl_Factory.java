/*
 * Creates CategoriesApiImpl from an HTTP client builder provider and a base URL provider. It calls
 * both on every get(), so each call yields a new instance with its own empty cache.
 */
package com.taltatia.zenrorix.api.categories;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesApiImpl_Factory implements Factory<CategoriesApiImpl> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;

  private final Provider<BaseUrlProvider> baseUrlProvider;

  public CategoriesApiImpl_Factory(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {  
    // These asserts are skipped unless JVM assertions are enabled, so a null provider otherwise
    // fails later, inside get().
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final CategoriesApiImpl get() {  
    // Argument order follows the CategoriesApiImpl constructor: client builder first, then base
    // URL provider.
    return new CategoriesApiImpl(httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  public static Factory<CategoriesApiImpl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {  
    return new CategoriesApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }
}
