/*
 * Creates InAppMessagesManagerImpl instances for Dagger from providers of its two dependencies.
 * get() asks each provider for a value and calls the constructor, so each call returns a new
 * instance. create wraps the providers, and newInAppMessagesManagerImpl takes the dependencies
 * directly.
 */
package com.taltatia.common.installation.in_app_message;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppMessagesManagerImpl_Factory implements Factory<InAppMessagesManagerImpl> {
  private final Provider<NetworkConnector> networkConnectorProvider;

  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  public InAppMessagesManagerImpl_Factory(
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {  
    // These asserts reject null providers only when Java assertions are enabled.
    assert networkConnectorProvider != null;
    this.networkConnectorProvider = networkConnectorProvider;
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
  }

  @Override
  public final InAppMessagesManagerImpl get() {  
    // The providers are asked for values on each get(), not when the factory is constructed.
    return new InAppMessagesManagerImpl(
        networkConnectorProvider.get(), urlBuilderFactoryProvider.get());
  }

  public static Factory<InAppMessagesManagerImpl> create(
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {  
    return new InAppMessagesManagerImpl_Factory(networkConnectorProvider, urlBuilderFactoryProvider);
  }

  /**
   * Proxies {@link InAppMessagesManagerImpl#InAppMessagesManagerImpl} as a static factory method.
   */
  public static InAppMessagesManagerImpl newInAppMessagesManagerImpl(NetworkConnector networkConnector, UrlBuilderFactory urlBuilderFactory) {  
    return new InAppMessagesManagerImpl(networkConnector, urlBuilderFactory);
  }
}
