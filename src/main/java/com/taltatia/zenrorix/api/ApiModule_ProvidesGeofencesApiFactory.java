/*
 * Supplies GeofencesApi objects to the Dagger graph by passing what the GeofencesApiImpl provider
 * returns into ApiModule.providesGeofencesApi on every get() call. create() is a static shortcut
 * to the constructor.
 */
package com.taltatia.zenrorix.api;

import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.api.geofences.GeofencesApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesGeofencesApiFactory implements Factory<GeofencesApi> {
  private final ApiModule module;
  private final Provider<GeofencesApiImpl> implProvider;

  public ApiModule_ProvidesGeofencesApiFactory(
      ApiModule module, Provider<GeofencesApiImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public GeofencesApi get() {
    // The provider is consulted on each call, so whether callers share one implementation depends
    // on that provider, not on this class.
    GeofencesApi provided = module.providesGeofencesApi(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GeofencesApi> create(
      ApiModule module, Provider<GeofencesApiImpl> implProvider) {
    return new ApiModule_ProvidesGeofencesApiFactory(module, implProvider);
  }
}
