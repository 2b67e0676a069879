/*
 * Creates AppConfigApiImpl from a Context provider and an HTTP client builder provider. It calls
 * both providers on every get(), so the factory holds no instance of its own. create() is a static
 * shorthand for the constructor.
 */
package com.taltatia.zenrorix.api;

import android.content.Context;

import com.taltatia.common.network.TaltatiaHttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigApiImpl_Factory implements Factory<AppConfigApiImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider;

  public AppConfigApiImpl_Factory(
      Provider<Context> contextProvider,
      Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider) {  
    // assert only checks when JVM assertions are enabled. Otherwise a null provider shows up as a
    // NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  @Override
  public final AppConfigApiImpl get() {  
    // Argument order must match the AppConfigApiImpl constructor: context first, then client
    // builder.
    return new AppConfigApiImpl(contextProvider.get(), httpClientBuilderProvider.get());
  }

  public static Factory<AppConfigApiImpl> create(
      Provider<Context> contextProvider,
      Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider) {  
    return new AppConfigApiImpl_Factory(contextProvider, httpClientBuilderProvider);
  }
}
