/*
 * Serves NetworkConfiguration: each get() call takes a NetworkConfigurationImpl from its provider,
 * passes it through NetworkConfigModule.providesNetworkConfiguration and rejects a null result.
 * create() wraps the module and the provider for wiring.
 */
package com.taltatia.zenrorix.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkConfigModule_ProvidesNetworkConfigurationFactory implements Factory<NetworkConfiguration> {
  private final NetworkConfigModule module;

  private final Provider<NetworkConfigurationImpl> networkConfigurationImplProvider;

  public NetworkConfigModule_ProvidesNetworkConfigurationFactory(
      NetworkConfigModule module,
      Provider<NetworkConfigurationImpl> networkConfigurationImplProvider) {
    assert module != null;
    this.module = module;
    assert networkConfigurationImplProvider != null;
    this.networkConfigurationImplProvider = networkConfigurationImplProvider;
  }

  @Override
  public NetworkConfiguration get() {
    // A null from the module method raises a NullPointerException with the message below rather
    // than reaching the caller.
    return Preconditions.checkNotNull(
        module.providesNetworkConfiguration(networkConfigurationImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkConfiguration> create(
      NetworkConfigModule module,
      Provider<NetworkConfigurationImpl> networkConfigurationImplProvider) {
    return new NetworkConfigModule_ProvidesNetworkConfigurationFactory(module, networkConfigurationImplProvider);
  }

  public static NetworkConfiguration proxyProvidesNetworkConfiguration(
      NetworkConfigModule instance, NetworkConfigurationImpl networkConfigurationImpl) {
    // Calls the module method with a ready instance and skips both the provider and the null
    // check.
    return instance.providesNetworkConfiguration(networkConfigurationImpl);
  }
}
