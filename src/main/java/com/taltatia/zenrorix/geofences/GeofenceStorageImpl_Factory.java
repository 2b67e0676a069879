/*
 * Dagger factory for GeofenceStorageImpl: each get creates a new storage from the current Context
 * and exception logger supplied by its two providers, and create is a static shorthand for the
 * constructor.
 */
package com.taltatia.zenrorix.geofences;

import android.content.Context;

import com.taltatia.common.tracking.GenericExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceStorageImpl_Factory implements Factory<GeofenceStorageImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GenericExceptionLogger> exceptionLoggerProvider;

  public GeofenceStorageImpl_Factory(
      Provider<Context> contextProvider,
      Provider<GenericExceptionLogger> exceptionLoggerProvider) {
    // Null checks happen only with assertions enabled; otherwise a missing provider fails later,
    // in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert exceptionLoggerProvider != null;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public GeofenceStorageImpl get() {
    return new GeofenceStorageImpl(
        contextProvider.get(), exceptionLoggerProvider.get());
  }

  public static Factory<GeofenceStorageImpl> create(
      Provider<Context> contextProvider,
      Provider<GenericExceptionLogger> exceptionLoggerProvider) {
    return new GeofenceStorageImpl_Factory(contextProvider, exceptionLoggerProvider);
  }
}
