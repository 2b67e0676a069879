/*
 * Builds SearchRepositoryImpl objects for dependency injection. Each get() call asks the two
 * stored providers for a NetworkConnector and a UrlBuilderFactory and passes them to the
 * constructor. create() only wraps the providers in a new factory. newSearchRepositoryImpl skips
 * the providers and calls the constructor with dependencies the caller already has.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<NetworkConnector> networkConnectorProvider;

  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  public SearchRepositoryImpl_Factory(
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException on the first get().
    assert networkConnectorProvider != null;
    this.networkConnectorProvider = networkConnectorProvider;
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
  }

  @Override
  public final SearchRepositoryImpl get() {
    // The providers are asked on every call, so whether instances share a connector depends on how
    // those providers are scoped.
    return new SearchRepositoryImpl(
        networkConnectorProvider.get(), urlBuilderFactoryProvider.get());
  }

  public static Factory<SearchRepositoryImpl> create(
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    return new SearchRepositoryImpl_Factory(networkConnectorProvider, urlBuilderFactoryProvider);
  }

  /** Proxies {@link SearchRepositoryImpl#SearchRepositoryImpl(NetworkConnector,UrlBuilderFactory)}. */
  public static SearchRepositoryImpl newSearchRepositoryImpl(
      NetworkConnector networkConnector, UrlBuilderFactory urlBuilderFactory) {
    return new SearchRepositoryImpl(networkConnector, urlBuilderFactory);
  }
}
