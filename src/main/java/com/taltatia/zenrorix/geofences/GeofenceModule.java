/*
 * Dagger module that binds each geofence interface to its implementation by returning the injected
 * implementation unchanged.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorageImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class GeofenceModule {

    /**
     * ApplicationScope keeps a single storage and a single registerer for the component's
     * lifetime. The tracker, controller and spam filter are unscoped, so a new one is created for
     * each injection.
     */
    @Provides
    @ApplicationScope
    GeofenceStorage providesGeofenceStorage(GeofenceStorageImpl geofenceStorageImpl) {
        return geofenceStorageImpl;
    }

    @Provides
    @ApplicationScope
    GeofencesRegisterer providesGeofencesRegisterer(GoogleGeofencesRegisterer googleGeofencesRegisterer) {
        return googleGeofencesRegisterer;
    }

    @Provides
    GeofenceMamTracker providesGeofenceHandler(GeofenceMamTrackerImpl geofenceMamTrackerImpl) {
        return geofenceMamTrackerImpl;
    }

    @Provides
    GeofenceController providesGeofenceController(GeofenceControllerImpl geofenceControllerImpl) {
        return geofenceControllerImpl;
    }

    @Provides
    TimeSpamFilter providesTimeSpamFilter(ResourcesTimeSpamFilter resourcesTimeSpamFilter) {
        return resourcesTimeSpamFilter;
    }
}
