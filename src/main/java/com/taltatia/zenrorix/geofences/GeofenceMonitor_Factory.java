/*
 * Dagger factory for GeofenceMonitor: each get builds a new monitor from the current values of the
 * update-manager and settings-storage providers, and create is a static shorthand for the
 * constructor.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceMonitor_Factory implements Factory<GeofenceMonitor> {
  private final Provider<GeofenceUpdateManager> managerProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public GeofenceMonitor_Factory(
      Provider<GeofenceUpdateManager> managerProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public GeofenceMonitor get() {
    return new GeofenceMonitor(
        managerProvider.get(), settingsStorageProvider.get());
  }

  public static Factory<GeofenceMonitor> create(
      Provider<GeofenceUpdateManager> managerProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    return new GeofenceMonitor_Factory(managerProvider, settingsStorageProvider);
  }
}
