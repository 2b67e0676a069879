/*
 * Dagger-style factory that produces a new LoginApiImpl on every get(), built from the current
 * values of its two providers.
 */
package com.taltatia.zenrorix.api.login;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginApiImpl_Factory implements Factory<LoginApiImpl> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;
  private final Provider<BaseUrlProvider> baseUrlProvider;

  public LoginApiImpl_Factory(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider may fail only
    // later, inside get().
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public LoginApiImpl get() {
    return new LoginApiImpl(httpClientBuilderProvider.get(), baseUrlProvider.get());
  }

  /**
   * Wraps the two providers in a new factory each time it is called.
   */
  public static Factory<LoginApiImpl> create(
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new LoginApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
  }

  /**
   * Constructs an instance directly from already resolved dependencies, skipping the providers.
   */
  public static LoginApiImpl newLoginApiImpl(
      HttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {
    return new LoginApiImpl(httpClientBuilder, baseUrlProvider);
  }
}
