/*
 * Supplies a DeviceSnippetProvider from TrackingModule.providesDeviceProvider, which takes no
 * arguments, so the module is the factory's only dependency. get calls the module method on every
 * use and throws if it returns null.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DeviceSnippetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvidesDeviceProviderFactory
    implements Factory<DeviceSnippetProvider> {
  private final TrackingModule module;

  public TrackingModule_ProvidesDeviceProviderFactory(TrackingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceSnippetProvider get() {
    return Preconditions.checkNotNull(
        module.providesDeviceProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceSnippetProvider> create(TrackingModule module) {
    return new TrackingModule_ProvidesDeviceProviderFactory(module);
  }

  /** Proxies {@link TrackingModule#providesDeviceProvider()}. */
  public static DeviceSnippetProvider proxyProvidesDeviceProvider(TrackingModule instance) {
    // Skips the null check that get performs and returns whatever the module gives.
    return instance.providesDeviceProvider();
  }
}
