/*
 * Supplies RemoteConfig to the dependency graph by taking a RemoteConfigImpl from its provider and
 * handing it to TrackingModule.providesRemoteConfig, so callers see only the interface. Each get()
 * asks the provider again and then rejects a null result. The static proxy makes the same module
 * call without the provider or the null check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.abtest.RemoteConfig;
import com.taltatia.zenrorix.abtest.RemoteConfigImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesRemoteConfigFactory implements Factory<RemoteConfig> {
  private final TrackingModule module;

  private final Provider<RemoteConfigImpl> remoteConfigProvider;

  public TrackingModule_ProvidesRemoteConfigFactory(
      TrackingModule module, Provider<RemoteConfigImpl> remoteConfigProvider) {
    assert module != null;
    this.module = module;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfig get() {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of passing null to the caller.
    return Preconditions.checkNotNull(
        module.providesRemoteConfig(remoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfig> create(
      TrackingModule module, Provider<RemoteConfigImpl> remoteConfigProvider) {
    return new TrackingModule_ProvidesRemoteConfigFactory(module, remoteConfigProvider);
  }

  public static RemoteConfig proxyProvidesRemoteConfig(
      TrackingModule instance, RemoteConfigImpl remoteConfig) {
    return instance.providesRemoteConfig(remoteConfig);
  }
}
