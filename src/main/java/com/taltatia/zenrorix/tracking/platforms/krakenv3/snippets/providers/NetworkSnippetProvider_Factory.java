/*
 * Builds NetworkSnippetProvider objects for Dagger from the NetworkConfiguration its single stored
 * provider returns. That provider is asked again on each get(), and create() is the static
 * wrapper.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers;

import com.taltatia.zenrorix.network.NetworkConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkSnippetProvider_Factory implements Factory<NetworkSnippetProvider> {
  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public NetworkSnippetProvider_Factory(
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    assert networkConfigurationProvider != null;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public NetworkSnippetProvider get() {
    // A fresh snippet provider per call, holding whatever configuration the provider returns at
    // that moment.
    return new NetworkSnippetProvider(networkConfigurationProvider.get());
  }

  public static Factory<NetworkSnippetProvider> create(
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new NetworkSnippetProvider_Factory(networkConfigurationProvider);
  }
}
