/*
 * Supplies DeviceUtilsImpl instances to the injection graph. get() builds a fresh instance from
 * the context provider on every call, and create() wraps a provider in this factory.
 */
package com.taltatia.common.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceUtilsImpl_Factory implements Factory<DeviceUtilsImpl> {
  private final Provider<Context> contextProvider;

  public DeviceUtilsImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final DeviceUtilsImpl get() {
    return new DeviceUtilsImpl(contextProvider.get());
  }

  public static Factory<DeviceUtilsImpl> create(Provider<Context> contextProvider) {
    return new DeviceUtilsImpl_Factory(contextProvider);
  }

  /**
   * Builds an instance straight from a context, with no provider involved.
   */
  public static DeviceUtilsImpl newDeviceUtilsImpl(Context context) {
    return new DeviceUtilsImpl(context);
  }
}
