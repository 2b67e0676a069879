/*
 * Supplies GeofenceNotifier instances: create wraps a Context provider, and each get call builds a
 * new notifier from a freshly resolved Context.
 */
package com.taltatia.zenrorix.geofences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceNotifier_Factory implements Factory<GeofenceNotifier> {
  private final Provider<Context> contextProvider;

  public GeofenceNotifier_Factory(Provider<Context> contextProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails later, in
    // get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final GeofenceNotifier get() {  
    return new GeofenceNotifier(contextProvider.get());
  }

  public static Factory<GeofenceNotifier> create(Provider<Context> contextProvider) {  
    return new GeofenceNotifier_Factory(contextProvider);
  }
}
