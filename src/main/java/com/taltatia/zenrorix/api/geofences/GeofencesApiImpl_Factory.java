/*
 * Dagger Factory that builds GeofencesApiImpl from six Providers, one for each constructor
 * argument. The providers are stored when the factory is constructed, and get() asks each one for
 * a value in constructor order. Every get() call therefore makes a new GeofencesApiImpl, and with
 * it a new Retrofit service. The static create returns such a factory, while newGeofencesApiImpl
 * builds an instance directly from plain values.
 */
package com.taltatia.zenrorix.api.geofences;

import android.content.Context;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofencesApiImpl_Factory implements Factory<GeofencesApiImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BaseUrlProvider> baseUrlProvider;

  private final Provider<HttpClientBuilder> httpClientBuilderProvider;

  private final Provider<BrochuresManager> brochuresManagerProvider;

  private final Provider<NetworkConnector> networkConnectorProvider;

  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  public GeofencesApiImpl_Factory(
      Provider<Context> contextProvider,
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BrochuresManager> brochuresManagerProvider,
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert httpClientBuilderProvider != null;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    assert brochuresManagerProvider != null;
    this.brochuresManagerProvider = brochuresManagerProvider;
    assert networkConnectorProvider != null;
    this.networkConnectorProvider = networkConnectorProvider;
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
  }

  /**
   * Calls each provider anew on every call and caches nothing in this class.
   */
  @Override
  public GeofencesApiImpl get() {
    return new GeofencesApiImpl(
        contextProvider.get(),
        baseUrlProvider.get(),
        httpClientBuilderProvider.get(),
        brochuresManagerProvider.get(),
        networkConnectorProvider.get(),
        urlBuilderFactoryProvider.get());
  }

  /**
   * Does the same as the constructor, exposed as a static method that returns the Factory
   * interface.
   */
  public static Factory<GeofencesApiImpl> create(
      Provider<Context> contextProvider,
      Provider<BaseUrlProvider> baseUrlProvider,
      Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<BrochuresManager> brochuresManagerProvider,
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    return new GeofencesApiImpl_Factory(
        contextProvider,
        baseUrlProvider,
        httpClientBuilderProvider,
        brochuresManagerProvider,
        networkConnectorProvider,
        urlBuilderFactoryProvider);
  }

  /**
   * Bypasses the providers entirely: the caller passes the six values in the constructor's order.
   */
  public static GeofencesApiImpl newGeofencesApiImpl(
      Context context,
      BaseUrlProvider baseUrlProvider,
      HttpClientBuilder httpClientBuilder,
      BrochuresManager brochuresManager,
      NetworkConnector networkConnector,
      UrlBuilderFactory urlBuilderFactory) {
    return new GeofencesApiImpl(
        context, baseUrlProvider, httpClientBuilder, brochuresManager, networkConnector, urlBuilderFactory);
  }
}
