/*
 * Constructs a new NetworkConfigurationImpl from the current Context on every get() call. create()
 * builds the factory from a Context provider, and the factory keeps no instance between calls.
 */
package com.taltatia.zenrorix.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConfigurationImpl_Factory implements Factory<NetworkConfigurationImpl> {
  private final Provider<Context> contextProvider;

  public NetworkConfigurationImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConfigurationImpl get() {
    return new NetworkConfigurationImpl(contextProvider.get());
  }

  public static Factory<NetworkConfigurationImpl> create(Provider<Context> contextProvider) {
    return new NetworkConfigurationImpl_Factory(contextProvider);
  }
}
