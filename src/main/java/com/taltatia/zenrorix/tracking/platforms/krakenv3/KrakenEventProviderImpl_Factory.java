/*
 * Builds KrakenEventProviderImpl instances for Dagger by pulling a Context and a DeviceUtils from
 * the two stored providers on every get() call. create() is the static entry point that wraps the
 * providers, and the factory itself keeps no built instance.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3;

import android.content.Context;

import com.taltatia.common.utils.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KrakenEventProviderImpl_Factory implements Factory<KrakenEventProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public KrakenEventProviderImpl_Factory(
      Provider<Context> contextProvider, Provider<DeviceUtils> deviceUtilsProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public KrakenEventProviderImpl get() {
    // Each call asks both providers afresh, so whether the result is shared depends on those
    // providers, not on this factory.
    return new KrakenEventProviderImpl(contextProvider.get(), deviceUtilsProvider.get());
  }

  public static Factory<KrakenEventProviderImpl> create(
      Provider<Context> contextProvider, Provider<DeviceUtils> deviceUtilsProvider) {
    return new KrakenEventProviderImpl_Factory(contextProvider, deviceUtilsProvider);
  }
}
