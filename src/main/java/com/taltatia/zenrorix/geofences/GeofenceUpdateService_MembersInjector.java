/*
 * Fills the three package-private injected fields of GeofenceUpdateService. injectMembers sets all
 * three from fresh provider values. The static inject methods each set a single field from a given
 * provider, so callers can inject fields one at a time.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeofenceUpdateService_MembersInjector implements MembersInjector<GeofenceUpdateService> {
  private final Provider<GeofenceRepository> geofenceRepositoryProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public GeofenceUpdateService_MembersInjector(
      Provider<GeofenceRepository> geofenceRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SettingsStorage> settingsStorageProvider) {  
    // These assertions run only when enabled; otherwise a null provider fails when injectMembers
    // calls get.
    assert geofenceRepositoryProvider != null;
    this.geofenceRepositoryProvider = geofenceRepositoryProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  public static MembersInjector<GeofenceUpdateService> create(
      Provider<GeofenceRepository> geofenceRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SettingsStorage> settingsStorageProvider) {  
    return new GeofenceUpdateService_MembersInjector(
        geofenceRepositoryProvider, locationHelperProvider, settingsStorageProvider);
  }

  @Override
  public final void injectMembers(GeofenceUpdateService instance) {  
    // A null service is rejected before any field is set, so no field is assigned in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These assignments write straight into the fields, so the service's injected fields must stay
    // accessible from this package.
    instance.geofenceRepository = geofenceRepositoryProvider.get();
    instance.locationHelper = locationHelperProvider.get();
    instance.settingsStorage = settingsStorageProvider.get();
  }

  /**
   * Unlike injectMembers, these static methods do no null check on instance, so a null service
   * throws NullPointerException at the assignment.
   */
  public static void injectGeofenceRepository(
      GeofenceUpdateService instance, Provider<GeofenceRepository> geofenceRepositoryProvider) {
    instance.geofenceRepository = geofenceRepositoryProvider.get();
  }

  public static void injectLocationHelper(
      GeofenceUpdateService instance, Provider<LocationHelper> locationHelperProvider) {
    instance.locationHelper = locationHelperProvider.get();
  }

  public static void injectSettingsStorage(
      GeofenceUpdateService instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }
}
