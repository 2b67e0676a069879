/*
 * Builds a new LocationInteractor on each get() call from a SettingsStorage and a LocationHelper
 * taken from its two providers.
 */
package com.taltatia.zenrorix.user_location;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationInteractor_Factory implements Factory<LocationInteractor> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public LocationInteractor_Factory(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocationHelper> locationHelperProvider) {
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  /**
   * Both providers are asked again on every call, so repeated calls return separate interactors
   * even if the helpers they receive are shared.
   */
  @Override
  public final LocationInteractor get() {
    return new LocationInteractor(
        settingsStorageProvider.get(), locationHelperProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<LocationInteractor> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new LocationInteractor_Factory(settingsStorageProvider, locationHelperProvider);
  }
}
