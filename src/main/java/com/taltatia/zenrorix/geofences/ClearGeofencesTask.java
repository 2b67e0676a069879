/*
 * Removes every registered geofence through the GeofencesRegisterer and only then clears the
 * marked brochures and registered geofences from GeofenceStorage. run() blocks while it waits for
 * the removal result, so it belongs on a background thread.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * Unregisters Geofences from GoogleService and removes registered Geofences and marked brochures
 * from the Geofence storage.
 */
public class ClearGeofencesTask implements Runnable{

    private final GeofenceStorage geofenceStorage;
    private final GeofencesRegisterer geofencesRegisterer;

    public ClearGeofencesTask(GeofenceStorage geofenceStorage, GeofencesRegisterer geofencesRegisterer) {
        this.geofenceStorage = geofenceStorage;
        this.geofencesRegisterer = geofencesRegisterer;
    }

    @Override
    public void run() {
        List<String> registeredGeofenceIdList = geofenceStorage.queryRegisteredGeofenceIdList();
        // With an empty id list nothing is sent to the registerer, and storage, including any
        // marked brochures, is left untouched.
        if(registeredGeofenceIdList.size() > 0) {
            PendingResult<Status> removeGeofencesResult = geofencesRegisterer.removeGeofences(registeredGeofenceIdList);
            // PendingResult.await() blocks the calling thread until the removal call reports back.
            Status removeGeofenceStatus = removeGeofencesResult.await();
            // Storage is cleared only after a confirmed removal, so on failure it still lists the
            // geofences the registerer may hold, and a later run sends them again.
            if(removeGeofenceStatus.isSuccess()) {
                Hipster.d("ClearGeofencesTask: Geofences removed");
                geofenceStorage.clearMarkedBrochures();
                geofenceStorage.clearRegisteredGeofences();
            } else {
                Hipster.e("ClearGeofencesTask: Geofences not removed!");
            }
        }
    }
}
