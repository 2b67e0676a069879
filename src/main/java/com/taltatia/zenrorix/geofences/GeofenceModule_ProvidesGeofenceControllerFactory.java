/*
 * Dagger Factory that resolves GeofenceController by passing a GeofenceControllerImpl from its
 * provider through GeofenceModule.providesGeofenceController.
 */
package com.taltatia.zenrorix.geofences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeofenceModule_ProvidesGeofenceControllerFactory implements Factory<GeofenceController> {
  private final GeofenceModule module;
  private final Provider<GeofenceControllerImpl> implementationProvider;

  public GeofenceModule_ProvidesGeofenceControllerFactory(
      GeofenceModule module,
      Provider<GeofenceControllerImpl> implementationProvider) {
    assert module != null;
    this.module = module;
    assert implementationProvider != null;
    this.implementationProvider = implementationProvider;
  }

  @Override
  public final GeofenceController get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null, since the binding is not marked Nullable.
    return Preconditions.checkNotNull(
        module.providesGeofenceController(implementationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeofenceController> create(
      GeofenceModule module,
      Provider<GeofenceControllerImpl> implementationProvider) {
    return new GeofenceModule_ProvidesGeofenceControllerFactory(module, implementationProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() applies.
   */
  public static GeofenceController proxyProvidesGeofenceController(
      GeofenceModule instance,
      GeofenceControllerImpl implementation) {
    return instance.providesGeofenceController(implementation);
  }
}
