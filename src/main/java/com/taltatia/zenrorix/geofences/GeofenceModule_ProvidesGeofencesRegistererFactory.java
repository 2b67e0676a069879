/*
 * Dagger Factory that resolves GeofencesRegisterer by passing a GoogleGeofencesRegisterer from its
 * provider through GeofenceModule.providesGeofencesRegisterer.
 */
package com.taltatia.zenrorix.geofences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeofenceModule_ProvidesGeofencesRegistererFactory
    implements Factory<GeofencesRegisterer> {
  private final GeofenceModule module;
  private final Provider<GoogleGeofencesRegisterer> implementationProvider;

  public GeofenceModule_ProvidesGeofencesRegistererFactory(
      GeofenceModule module,
      Provider<GoogleGeofencesRegisterer> implementationProvider) {
    assert module != null;
    this.module = module;
    assert implementationProvider != null;
    this.implementationProvider = implementationProvider;
  }

  @Override
  public final GeofencesRegisterer get() {
    // Each call asks the provider and calls the module method anew; a null result raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesGeofencesRegisterer(implementationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeofencesRegisterer> create(
      GeofenceModule module,
      Provider<GoogleGeofencesRegisterer> implementationProvider) {
    return new GeofenceModule_ProvidesGeofencesRegistererFactory(module, implementationProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() applies.
   */
  public static GeofencesRegisterer proxyProvidesGeofencesRegisterer(
      GeofenceModule instance,
      GoogleGeofencesRegisterer implementation) {
    return instance.providesGeofencesRegisterer(implementation);
  }
}
