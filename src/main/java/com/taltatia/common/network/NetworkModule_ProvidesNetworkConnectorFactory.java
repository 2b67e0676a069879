/*
 * Dagger factory that supplies NetworkConnector by passing a SimpleNetworkConnector from its
 * provider through NetworkModule and checking that the result is not null.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesNetworkConnectorFactory implements Factory<NetworkConnector> {
  private final NetworkModule module;
  private final Provider<SimpleNetworkConnector> simpleNetworkConnectorProvider;

  public NetworkModule_ProvidesNetworkConnectorFactory(
      NetworkModule module,
      Provider<SimpleNetworkConnector> simpleNetworkConnectorProvider) {
    assert module != null;
    this.module = module;
    assert simpleNetworkConnectorProvider != null;
    this.simpleNetworkConnectorProvider = simpleNetworkConnectorProvider;
  }

  @Override
  public NetworkConnector get() {
    // Each call goes back to simpleNetworkConnectorProvider, and this factory stores no connector.
    return Preconditions.checkNotNull(
        module.providesNetworkConnector(simpleNetworkConnectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkConnector> create(
      NetworkModule module,
      Provider<SimpleNetworkConnector> simpleNetworkConnectorProvider) {
    return new NetworkModule_ProvidesNetworkConnectorFactory(module, simpleNetworkConnectorProvider);
  }

  /** Proxies {@link NetworkModule#providesNetworkConnector(SimpleNetworkConnector)}. */
  public static NetworkConnector proxyProvidesNetworkConnector(
      NetworkModule instance,
      Object simpleNetworkConnector) {
    // The parameter is typed Object, so the cast is the only type check. An argument that is not a
    // SimpleNetworkConnector throws ClassCastException here, and a null goes on to the module
    // unchecked.
    return instance.providesNetworkConnector((SimpleNetworkConnector) simpleNetworkConnector);
  }
}
