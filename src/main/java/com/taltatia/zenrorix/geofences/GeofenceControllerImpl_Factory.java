/*
 * Dagger Factory that builds GeofenceControllerImpl from five javax.inject Providers. get() takes
 * one value from each provider and constructs a new controller on every call, so any sharing of
 * instances comes from the providers, not from this class. create wraps the providers in a
 * factory, and newGeofenceControllerImpl constructs a controller straight from instances already
 * at hand.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApi;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceControllerImpl_Factory implements Factory<GeofenceControllerImpl> {
  private final Provider<GeofenceNotifier> geofenceNotifierProvider;
  private final Provider<GeofenceStorage> geofenceStorageProvider;
  private final Provider<GeofencesApi> geofencesApiProvider;
  private final Provider<StoreBrochuresApi> storeBrochuresApiProvider;
  private final Provider<GeofenceNotificationGenerator> geofenceNotificationGeneratorProvider;

  public GeofenceControllerImpl_Factory(
      Provider<GeofenceNotifier> geofenceNotifierProvider,
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<GeofencesApi> geofencesApiProvider,
      Provider<StoreBrochuresApi> storeBrochuresApiProvider,
      Provider<GeofenceNotificationGenerator> geofenceNotificationGeneratorProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails later inside get().
    assert geofenceNotifierProvider != null;
    this.geofenceNotifierProvider = geofenceNotifierProvider;
    assert geofenceStorageProvider != null;
    this.geofenceStorageProvider = geofenceStorageProvider;
    assert geofencesApiProvider != null;
    this.geofencesApiProvider = geofencesApiProvider;
    assert storeBrochuresApiProvider != null;
    this.storeBrochuresApiProvider = storeBrochuresApiProvider;
    assert geofenceNotificationGeneratorProvider != null;
    this.geofenceNotificationGeneratorProvider = geofenceNotificationGeneratorProvider;
  }

  @Override
  public final GeofenceControllerImpl get() {
    // Argument order must match the GeofenceControllerImpl constructor, which takes the notifier
    // first and the storage second, the reverse of the controller's field order.
    return new GeofenceControllerImpl(
        geofenceNotifierProvider.get(), geofenceStorageProvider.get(), geofencesApiProvider.get(), storeBrochuresApiProvider.get(), geofenceNotificationGeneratorProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with these providers.
   */
  public static Factory<GeofenceControllerImpl> create(
      Provider<GeofenceNotifier> geofenceNotifierProvider,
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<GeofencesApi> geofencesApiProvider,
      Provider<StoreBrochuresApi> storeBrochuresApiProvider,
      Provider<GeofenceNotificationGenerator> geofenceNotificationGeneratorProvider) {
    return new GeofenceControllerImpl_Factory(geofenceNotifierProvider, geofenceStorageProvider, geofencesApiProvider, storeBrochuresApiProvider, geofenceNotificationGeneratorProvider);
  }

  /**
   * Skips the providers entirely, so the caller supplies already resolved dependencies and gets a
   * new controller each time.
   */
  public static GeofenceControllerImpl newGeofenceControllerImpl(
      GeofenceNotifier geofenceNotifier,
      GeofenceStorage geofenceStorage,
      GeofencesApi geofencesApi,
      StoreBrochuresApi storeBrochuresApi,
      GeofenceNotificationGenerator geofenceNotificationGenerator) {
    return new GeofenceControllerImpl(
        geofenceNotifier, geofenceStorage, geofencesApi, storeBrochuresApi, geofenceNotificationGenerator);
  }
}
