/*
 * Dagger Factory that resolves GeofenceMamTracker through GeofenceModule.providesGeofenceHandler,
 * feeding it a GeofenceMamTrackerImpl from the provider.
 */
package com.taltatia.zenrorix.geofences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeofenceModule_ProvidesGeofenceHandlerFactory implements Factory<GeofenceMamTracker> {
  private final GeofenceModule module;
  private final Provider<GeofenceMamTrackerImpl> implementationProvider;

  public GeofenceModule_ProvidesGeofenceHandlerFactory(
      GeofenceModule module,
      Provider<GeofenceMamTrackerImpl> implementationProvider) {
    assert module != null;
    this.module = module;
    assert implementationProvider != null;
    this.implementationProvider = implementationProvider;
  }

  @Override
  public final GeofenceMamTracker get() {
    // A null result from the module method raises NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.providesGeofenceHandler(implementationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeofenceMamTracker> create(
      GeofenceModule module,
      Provider<GeofenceMamTrackerImpl> implementationProvider) {
    return new GeofenceModule_ProvidesGeofenceHandlerFactory(module, implementationProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() applies.
   */
  public static GeofenceMamTracker proxyProvidesGeofenceHandler(
      GeofenceModule instance,
      GeofenceMamTrackerImpl implementation) {
    return instance.providesGeofenceHandler(implementation);
  }
}
