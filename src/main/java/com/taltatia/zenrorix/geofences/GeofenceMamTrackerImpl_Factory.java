/*
 * Dagger Factory producing GeofenceMamTrackerImpl from GeofenceStorage and MamTrackingStarter
 * providers; every get() builds a new tracker.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceMamTrackerImpl_Factory implements Factory<GeofenceMamTrackerImpl> {
  private final Provider<GeofenceStorage> geofenceStorageProvider;
  private final Provider<MamTrackingStarter> mamTrackingStarterProvider;

  public GeofenceMamTrackerImpl_Factory(
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider) {
    // The null checks take effect only when Java assertions are enabled.
    assert geofenceStorageProvider != null;
    this.geofenceStorageProvider = geofenceStorageProvider;
    assert mamTrackingStarterProvider != null;
    this.mamTrackingStarterProvider = mamTrackingStarterProvider;
  }

  @Override
  public final GeofenceMamTrackerImpl get() {
    // Both providers are queried on each call, so every tracker gets whatever instances the
    // providers hand out at that moment.
    return new GeofenceMamTrackerImpl(
        geofenceStorageProvider.get(), mamTrackingStarterProvider.get());
  }

  public static Factory<GeofenceMamTrackerImpl> create(
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider) {
    return new GeofenceMamTrackerImpl_Factory(geofenceStorageProvider, mamTrackingStarterProvider);
  }

  /**
   * Constructs directly from resolved instances, without going through the providers.
   */
  public static GeofenceMamTrackerImpl newGeofenceMamTrackerImpl(
      GeofenceStorage geofenceStorage, MamTrackingStarter mamTrackingStarter) {
    return new GeofenceMamTrackerImpl(geofenceStorage, mamTrackingStarter);
  }
}
