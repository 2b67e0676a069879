/*
 * Dagger factory for the DeviceUtils binding. Each get() asks the provider for a DeviceUtilsImpl,
 * hands it to UtilsModule.providesDeviceUtils and rejects a null return. create() builds the
 * factory, and the proxy calls the module method directly with a given instance.
 */
package com.taltatia.common.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidesDeviceUtilsFactory implements Factory<DeviceUtils> {
  private final UtilsModule module;
  private final Provider<DeviceUtilsImpl> deviceUtilsImplProvider;

  public UtilsModule_ProvidesDeviceUtilsFactory(
      UtilsModule module, Provider<DeviceUtilsImpl> deviceUtilsImplProvider) {
    // With assertions disabled, a null module or provider is accepted here and only fails when
    // get() dereferences it.
    assert module != null;
    this.module = module;
    assert deviceUtilsImplProvider != null;
    this.deviceUtilsImplProvider = deviceUtilsImplProvider;
  }

  @Override
  public final DeviceUtils get() {
    // The provider is consulted on every get(), so scoping depends entirely on how
    // deviceUtilsImplProvider was built.
    return Preconditions.checkNotNull(
        module.providesDeviceUtils(deviceUtilsImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceUtils> create(
      UtilsModule module, Provider<DeviceUtilsImpl> deviceUtilsImplProvider) {
    return new UtilsModule_ProvidesDeviceUtilsFactory(module, deviceUtilsImplProvider);
  }

  /** Proxies {@link UtilsModule#providesDeviceUtils(DeviceUtilsImpl)}. */
  public static DeviceUtils proxyProvidesDeviceUtils(
      UtilsModule instance, DeviceUtilsImpl deviceUtilsImpl) {
    return instance.providesDeviceUtils(deviceUtilsImpl);
  }
}
