/*
 * Supplies GoogleGeofencesRegisterer instances: each get builds a new registerer, and with it a
 * new unconnected location client, from the Context resolved at that moment.
 */
package com.taltatia.zenrorix.geofences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleGeofencesRegisterer_Factory implements Factory<GoogleGeofencesRegisterer> {
  private final Provider<Context> contextProvider;

  public GoogleGeofencesRegisterer_Factory(Provider<Context> contextProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final GoogleGeofencesRegisterer get() {  
    return new GoogleGeofencesRegisterer(contextProvider.get());
  }

  public static Factory<GoogleGeofencesRegisterer> create(Provider<Context> contextProvider) {  
    return new GoogleGeofencesRegisterer_Factory(contextProvider);
  }
}
