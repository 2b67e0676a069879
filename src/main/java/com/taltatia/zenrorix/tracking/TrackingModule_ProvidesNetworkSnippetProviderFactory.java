/*
 * Supplies NetworkSnippetProvider instances. get() resolves a NetworkConfiguration from its
 * provider and passes it to the module's providesNetworkSnippetProvider, throwing a
 * NullPointerException if the result is null. The input is a configuration object, not an
 * implementation of the returned type. create() builds the factory, and the proxy calls the module
 * method without the null check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.NetworkSnippetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesNetworkSnippetProviderFactory implements Factory<NetworkSnippetProvider> {
  private final TrackingModule module;
  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public TrackingModule_ProvidesNetworkSnippetProviderFactory(
      TrackingModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    assert module != null;
    this.module = module;
    assert networkConfigurationProvider != null;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public NetworkSnippetProvider get() {
    // The configuration is fetched fresh on every call, so each new snippet provider is built from
    // whatever the provider returns at that moment.
    return Preconditions.checkNotNull(
        module.providesNetworkSnippetProvider(networkConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkSnippetProvider> create(
      TrackingModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new TrackingModule_ProvidesNetworkSnippetProviderFactory(module, networkConfigurationProvider);
  }

  /** Proxies {@link TrackingModule#providesNetworkSnippetProvider(NetworkConfiguration)}. */
  public static NetworkSnippetProvider proxyProvidesNetworkSnippetProvider(
      TrackingModule instance, NetworkConfiguration networkConfiguration) {
    return instance.providesNetworkSnippetProvider(networkConfiguration);
  }
}
