/*
 * Dagger Factory for GeofenceStorageImpl. Each get() pulls a Context from the stored provider and
 * returns a new storage instance, with nothing cached. The null assertion at construction runs
 * only when JVM assertions are enabled.
 */
package com.taltatia.zenrorix.geofences.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceStorageImpl_Factory implements Factory<GeofenceStorageImpl> {
  private final Provider<Context> contextProvider;

  public GeofenceStorageImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final GeofenceStorageImpl get() {
    return new GeofenceStorageImpl(contextProvider.get());
  }

  public static Factory<GeofenceStorageImpl> create(Provider<Context> contextProvider) {
    return new GeofenceStorageImpl_Factory(contextProvider);
  }
}
