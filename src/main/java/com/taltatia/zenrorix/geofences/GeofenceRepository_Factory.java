/*
 * Supplies GeofenceRepository instances from seven providers. create and the constructor only
 * store the providers. Each get call resolves every provider and constructs a new repository, and
 * that repository starts its own location client connection in its constructor.
 */
package com.taltatia.zenrorix.geofences;

import android.app.Application;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceRepository_Factory implements Factory<GeofenceRepository> {
  /**
   * Each provider matches one GeofenceRepository constructor parameter, and they are held in the
   * order the constructor takes them.
   */
  private final Provider<Application> contextProvider;

  private final Provider<GeofenceStorage> geofenceStorageProvider;

  private final Provider<GeofencesApi> geofencesApiProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<FavoriteDbManager> favoriteDbManagerProvider;

  private final Provider<GeofencesRegisterer> geofencesRegistererProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public GeofenceRepository_Factory(
      Provider<Application> contextProvider,
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<GeofencesApi> geofencesApiProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<GeofencesRegisterer> geofencesRegistererProvider,
      Provider<SettingsStorage> settingsStorageProvider) {  
    // These checks run only when assertions are enabled; without them, a null provider surfaces as
    // a NullPointerException at the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert geofenceStorageProvider != null;
    this.geofenceStorageProvider = geofenceStorageProvider;
    assert geofencesApiProvider != null;
    this.geofencesApiProvider = geofencesApiProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert favoriteDbManagerProvider != null;
    this.favoriteDbManagerProvider = favoriteDbManagerProvider;
    assert geofencesRegistererProvider != null;
    this.geofencesRegistererProvider = geofencesRegistererProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public final GeofenceRepository get() {  
    // Providers are resolved left to right at call time, so two get calls can receive different
    // dependency instances if the providers hand out new ones. The new repository immediately
    // calls connect on its own client.
    return new GeofenceRepository(
        contextProvider.get(),
        geofenceStorageProvider.get(),
        geofencesApiProvider.get(),
        locationHelperProvider.get(),
        favoriteDbManagerProvider.get(),
        geofencesRegistererProvider.get(),
        settingsStorageProvider.get());
  }

  /**
   * This static entry point only calls the constructor, so it runs the same assertion checks and
   * does no other work.
   */
  public static Factory<GeofenceRepository> create(
      Provider<Application> contextProvider,
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<GeofencesApi> geofencesApiProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<GeofencesRegisterer> geofencesRegistererProvider,
      Provider<SettingsStorage> settingsStorageProvider) {  
    return new GeofenceRepository_Factory(
        contextProvider,
        geofenceStorageProvider,
        geofencesApiProvider,
        locationHelperProvider,
        favoriteDbManagerProvider,
        geofencesRegistererProvider,
        settingsStorageProvider);
  }
}
