/*
 * Dagger Factory that resolves GeofenceStorage by passing a GeofenceStorageImpl from its provider
 * through GeofenceModule.providesGeofenceStorage.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeofenceModule_ProvidesGeofenceStorageFactory implements Factory<GeofenceStorage> {
  private final GeofenceModule module;
  private final Provider<GeofenceStorageImpl> geofenceStorageImplProvider;

  public GeofenceModule_ProvidesGeofenceStorageFactory(
      GeofenceModule module,
      Provider<GeofenceStorageImpl> geofenceStorageImplProvider) {
    assert module != null;
    this.module = module;
    assert geofenceStorageImplProvider != null;
    this.geofenceStorageImplProvider = geofenceStorageImplProvider;
  }

  @Override
  public final GeofenceStorage get() {
    // This factory keeps no instance between calls: each get() asks the provider again and calls
    // the module method again. A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesGeofenceStorage(geofenceStorageImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeofenceStorage> create(
      GeofenceModule module,
      Provider<GeofenceStorageImpl> geofenceStorageImplProvider) {
    return new GeofenceModule_ProvidesGeofenceStorageFactory(module, geofenceStorageImplProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() applies.
   */
  public static GeofenceStorage proxyProvidesGeofenceStorage(
      GeofenceModule instance,
      GeofenceStorageImpl geofenceStorageImpl) {
    return instance.providesGeofenceStorage(geofenceStorageImpl);
  }
}
