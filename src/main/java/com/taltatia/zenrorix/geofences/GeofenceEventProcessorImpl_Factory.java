/*
 * Dagger factory that builds a GeofenceEventProcessorImpl from six providers, one per constructor
 * argument. create wraps the providers once. Each call to get then asks every provider for its
 * current value and passes them, in constructor order, to a new processor. Whether those
 * dependencies are shared or fresh is decided by the providers, not here.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceEventProcessorImpl_Factory implements Factory<GeofenceEventProcessorImpl> {
  private final Provider<GeofenceStorage> geofenceStorageProvider;

  private final Provider<MamTrackingStarter> mamTrackingStarterProvider;

  private final Provider<GeofenceNotificationGenerator> geofenceNotificationGeneratorProvider;

  private final Provider<GeofenceNotifier> geofenceNotifierProvider;

  private final Provider<GenericExceptionLogger> genericExceptionLoggerProvider;

  private final Provider<GeofencesApi> geofencesApiProvider;

  public GeofenceEventProcessorImpl_Factory(
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<GeofenceNotificationGenerator> geofenceNotificationGeneratorProvider,
      Provider<GeofenceNotifier> geofenceNotifierProvider,
      Provider<GenericExceptionLogger> genericExceptionLoggerProvider,
      Provider<GeofencesApi> geofencesApiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get with a NullPointerException.
    assert geofenceStorageProvider != null;
    this.geofenceStorageProvider = geofenceStorageProvider;
    assert mamTrackingStarterProvider != null;
    this.mamTrackingStarterProvider = mamTrackingStarterProvider;
    assert geofenceNotificationGeneratorProvider != null;
    this.geofenceNotificationGeneratorProvider = geofenceNotificationGeneratorProvider;
    assert geofenceNotifierProvider != null;
    this.geofenceNotifierProvider = geofenceNotifierProvider;
    assert genericExceptionLoggerProvider != null;
    this.genericExceptionLoggerProvider = genericExceptionLoggerProvider;
    assert geofencesApiProvider != null;
    this.geofencesApiProvider = geofencesApiProvider;
  }

  @Override
  public GeofenceEventProcessorImpl get() {
    // Returns a new processor on every call. The argument order must match the package-private
    // constructor, which this factory can reach because it lives in the same package.
    return new GeofenceEventProcessorImpl(
        geofenceStorageProvider.get(),
        mamTrackingStarterProvider.get(),
        geofenceNotificationGeneratorProvider.get(),
        geofenceNotifierProvider.get(),
        genericExceptionLoggerProvider.get(),
        geofencesApiProvider.get());
  }

  /**
   * Same as calling the public constructor, but typed as the Factory interface.
   */
  public static Factory<GeofenceEventProcessorImpl> create(
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<GeofenceNotificationGenerator> geofenceNotificationGeneratorProvider,
      Provider<GeofenceNotifier> geofenceNotifierProvider,
      Provider<GenericExceptionLogger> genericExceptionLoggerProvider,
      Provider<GeofencesApi> geofencesApiProvider) {
    return new GeofenceEventProcessorImpl_Factory(
        geofenceStorageProvider,
        mamTrackingStarterProvider,
        geofenceNotificationGeneratorProvider,
        geofenceNotifierProvider,
        genericExceptionLoggerProvider,
        geofencesApiProvider);
  }
}
