/*
 * Creates a ZenrorixHeaderParams from four providers (context, installation manager, location
 * helper and device utilities) each time get() is called. The factory stores the providers
 * unchanged. The object it builds keeps the installation manager and location helper for later
 * header lookups. create() is the static way to wire the providers into a new factory.
 */
package com.taltatia.zenrorix.network;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.utils.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZenrorixHeaderParams_Factory implements Factory<ZenrorixHeaderParams> {
  private final Provider<Context> contextProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public ZenrorixHeaderParams_Factory(
      Provider<Context> contextProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider is kept
    // and fails at its first use in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public ZenrorixHeaderParams get() {
    // Argument order must match the ZenrorixHeaderParams constructor. Context and DeviceUtils are
    // used only in that constructor.
    return new ZenrorixHeaderParams(
        contextProvider.get(),
        installationManagerProvider.get(),
        locationHelperProvider.get(),
        deviceUtilsProvider.get());
  }

  /**
   * Returns the new factory typed as Factory, so callers see only get().
   */
  public static Factory<ZenrorixHeaderParams> create(
      Provider<Context> contextProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    return new ZenrorixHeaderParams_Factory(
        contextProvider, installationManagerProvider, locationHelperProvider, deviceUtilsProvider);
  }
}
