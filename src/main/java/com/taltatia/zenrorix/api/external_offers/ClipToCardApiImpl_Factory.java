/*
 * Supplies ClipToCardApiImpl instances to Dagger from four providers. The constructor stores the
 * providers. get() pulls a value from each provider in constructor order and builds a new
 * ClipToCardApiImpl, so every call constructs its own Gson and Retrofit service. Any reuse has to
 * come from scoping outside this class.
 */
package com.taltatia.zenrorix.api.external_offers;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.LoyaltyProgramsHeaderInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipToCardApiImpl_Factory implements Factory<ClipToCardApiImpl> {
  private final Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider;

  private final Provider<LoyaltyProgramsHeaderInterceptor> headersInterceptorProvider;

  private final Provider<BaseUrlProvider> baseUrlProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public ClipToCardApiImpl_Factory(
      Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider,
      Provider<LoyaltyProgramsHeaderInterceptor> headersInterceptorProvider,
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<LocationHelper> locationHelperProvider) {
    // These null checks run only when assertions are enabled in the JVM; otherwise a null provider
    // fails later, inside get().
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert headersInterceptorProvider != null;
    this.headersInterceptorProvider = headersInterceptorProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public ClipToCardApiImpl get() {
    return new ClipToCardApiImpl(
        httpClientBuilderProvider.get(),
        headersInterceptorProvider.get(),
        baseUrlProvider.get(),
        locationHelperProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor; it returns the Factory interface
   * type rather than the concrete class.
   */
  public static Factory<ClipToCardApiImpl> create(
      Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider,
      Provider<LoyaltyProgramsHeaderInterceptor> headersInterceptorProvider,
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new ClipToCardApiImpl_Factory(
        httpClientBuilderProvider, headersInterceptorProvider, baseUrlProvider, locationHelperProvider);
  }
}
