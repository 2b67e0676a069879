/*
 * Dagger factory that builds a new DbcIntentGeneratorImpl on each get() from three providers; the
 * target constructor is package-private, so construction goes through get() or
 * newDbcIntentGeneratorImpl.
 */
package com.taltatia.zenrorix.deeplinks;

import android.content.Context;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbcIntentGeneratorImpl_Factory implements Factory<DbcIntentGeneratorImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<NetworkConnector> networkConnectorProvider;
  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  public DbcIntentGeneratorImpl_Factory(Provider<Context> contextProvider,
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    // These asserts reject null providers only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkConnectorProvider != null;
    this.networkConnectorProvider = networkConnectorProvider;
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
  }

  @Override
  public DbcIntentGeneratorImpl get() {
    // The providers are read on every call, so each instance gets whatever they return at that
    // moment.
    return new DbcIntentGeneratorImpl(contextProvider.get(), networkConnectorProvider.get(), urlBuilderFactoryProvider.get());
  }

  /**
   * Returns the factory typed as its interface; equivalent to calling the constructor.
   */
  public static Factory<DbcIntentGeneratorImpl> create(Provider<Context> contextProvider, Provider<NetworkConnector> networkConnectorProvider, Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {    return new DbcIntentGeneratorImpl_Factory(contextProvider, networkConnectorProvider, urlBuilderFactoryProvider);
  }

  /**
   * Builds an instance from ready values, bypassing the providers entirely.
   */
  public static DbcIntentGeneratorImpl newDbcIntentGeneratorImpl(Context context, NetworkConnector networkConnector, UrlBuilderFactory urlBuilderFactory) {
    return new DbcIntentGeneratorImpl(context, networkConnector, urlBuilderFactory);
  }
}
