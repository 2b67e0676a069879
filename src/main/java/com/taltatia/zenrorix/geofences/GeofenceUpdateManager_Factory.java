/*
 * Creates GeofenceUpdateManager instances from five providers that it keeps for its whole
 * lifetime. Each get() asks the application, storage, favorites database manager and registerer
 * providers for their current values and builds a new manager. The UpdateGeofencesTask provider is
 * passed on unresolved, because the manager calls it itself each time it starts an update.
 */
package com.taltatia.zenrorix.geofences;

import android.app.Application;

import com.taltatia.zenrorix.favorites.FavoriteDbManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger project auto generates this code
 */
public final class GeofenceUpdateManager_Factory implements Factory<GeofenceUpdateManager> {
  private final Provider<Application> contextProvider;
  private final Provider<GeofenceStorage> geofenceStorageProvider;
  private final Provider<FavoriteDbManager> favoriteDbManagerProvider;
  private final Provider<GeofencesRegisterer> geofencesRegistererProvider;
  private final Provider<UpdateGeofencesTask> updateGeofencesTaskProvider;

  public GeofenceUpdateManager_Factory(Provider<Application> contextProvider,
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<GeofencesRegisterer> geofencesRegistererProvider,
      Provider<UpdateGeofencesTask> updateGeofencesTaskProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert geofenceStorageProvider != null;
    this.geofenceStorageProvider = geofenceStorageProvider;
    assert favoriteDbManagerProvider != null;
    this.favoriteDbManagerProvider = favoriteDbManagerProvider;
    assert geofencesRegistererProvider != null;
    this.geofencesRegistererProvider = geofencesRegistererProvider;
    assert updateGeofencesTaskProvider != null;
    this.updateGeofencesTaskProvider = updateGeofencesTaskProvider;
  }

  @Override
  public final GeofenceUpdateManager get() {  
    // Nothing is cached, so every call builds a new manager. The manager's constructor at once
    // calls connect on a new location client, so each call also starts a new connection attempt.
    return new GeofenceUpdateManager(
        contextProvider.get(), geofenceStorageProvider.get(), favoriteDbManagerProvider.get(), geofencesRegistererProvider.get(), updateGeofencesTaskProvider);
  }

  /**
   * Static entry point that only wraps the five providers in a new factory; no provider is asked
   * for a value until get().
   */
  public static Factory<GeofenceUpdateManager> create(Provider<Application> contextProvider,
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<GeofencesRegisterer> geofencesRegistererProvider,
      Provider<UpdateGeofencesTask> updateGeofencesTaskProvider) {  
    return new GeofenceUpdateManager_Factory(contextProvider, geofenceStorageProvider, favoriteDbManagerProvider, geofencesRegistererProvider, updateGeofencesTaskProvider);
  }
}
