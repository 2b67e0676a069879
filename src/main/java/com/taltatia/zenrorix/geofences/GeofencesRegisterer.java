/*
 * Registers and removes geofences; each operation returns a PendingResult, so callers can wait for
 * the outcome or ignore it.
 */
package com.taltatia.zenrorix.geofences;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;

import java.util.List;

public interface GeofencesRegisterer {

    public static final int TIME_DAY = 86400000;

    /**
     * 7 × 86,400,000 = 604,800,000 ms, which fits in an int before it is widened to long.
     */
    public static final long GEOFENCE_EXPIRATION_TIME = 7 * TIME_DAY;// Specify geofences expiration 7 days

    PendingResult<Status> addGeofences(List<Geofence> geofences);

    PendingResult<Status> removeGeofences(List<String> geofenceId);
}
