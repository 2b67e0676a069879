/*
 * Sets the two injected fields of GeofenceTransitionHandler by direct assignment, taking a fresh
 * value from each provider on every injectMembers call.
 */
package com.taltatia.zenrorix.geofences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeofenceTransitionHandler_MembersInjector implements MembersInjector<GeofenceTransitionHandler> {
  private final Provider<GeofenceMamTracker> geofenceMamTrackerProvider;

  private final Provider<GeofenceController> geofenceControllerProvider;

  public GeofenceTransitionHandler_MembersInjector(
      Provider<GeofenceMamTracker> geofenceMamTrackerProvider,
      Provider<GeofenceController> geofenceControllerProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider fails when
    // injectMembers calls get on it.
    assert geofenceMamTrackerProvider != null;
    this.geofenceMamTrackerProvider = geofenceMamTrackerProvider;
    assert geofenceControllerProvider != null;
    this.geofenceControllerProvider = geofenceControllerProvider;
  }

  public static MembersInjector<GeofenceTransitionHandler> create(
      Provider<GeofenceMamTracker> geofenceMamTrackerProvider,
      Provider<GeofenceController> geofenceControllerProvider) {  
    return new GeofenceTransitionHandler_MembersInjector(geofenceMamTrackerProvider, geofenceControllerProvider);
  }

  @Override
  public final void injectMembers(GeofenceTransitionHandler instance) {  
    // A null target is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writing the fields directly requires the handler's fields to stay non-private; making them
    // private would break this class.
    instance.geofenceMamTracker = geofenceMamTrackerProvider.get();
    instance.geofenceController = geofenceControllerProvider.get();
  }
}
