/*
 * Creates UpdateGeofencesTask instances from five providers: registerer, geofence storage,
 * geofences API, location helper and exception logger. Each get() asks all five for their current
 * values and constructs a new task. Nothing is cached, so two calls return two distinct tasks.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger project auto generates this code
 */
public final class UpdateGeofencesTask_Factory implements Factory<UpdateGeofencesTask> {
  private final Provider<GeofencesRegisterer> geofencesRegistererProvider;
  private final Provider<GeofenceStorage> storageProvider;
  private final Provider<GeofencesApi> geofencesApiProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<GenericExceptionLogger> exceptionLoggerProvider;

  public UpdateGeofencesTask_Factory(Provider<GeofencesRegisterer> geofencesRegistererProvider,
      Provider<GeofenceStorage> storageProvider,
      Provider<GeofencesApi> geofencesApiProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GenericExceptionLogger> exceptionLoggerProvider) {  
    // When assertions are disabled these checks are skipped, and a null provider only shows up as
    // a NullPointerException once get() dereferences it.
    assert geofencesRegistererProvider != null;
    this.geofencesRegistererProvider = geofencesRegistererProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert geofencesApiProvider != null;
    this.geofencesApiProvider = geofencesApiProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert exceptionLoggerProvider != null;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public final UpdateGeofencesTask get() {  
    // Providers are asked in argument order: registerer, storage, API, location helper, logger. If
    // one throws, the later ones are never asked.
    return new UpdateGeofencesTask(
        geofencesRegistererProvider.get(), storageProvider.get(), geofencesApiProvider.get(), locationHelperProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Static entry point that only wraps the five providers in a new factory; no provider is asked
   * for a value until get().
   */
  public static Factory<UpdateGeofencesTask> create(Provider<GeofencesRegisterer> geofencesRegistererProvider,
      Provider<GeofenceStorage> storageProvider,
      Provider<GeofencesApi> geofencesApiProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GenericExceptionLogger> exceptionLoggerProvider) {  
    return new UpdateGeofencesTask_Factory(geofencesRegistererProvider, storageProvider, geofencesApiProvider, locationHelperProvider, exceptionLoggerProvider);
  }
}
