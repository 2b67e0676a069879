/*
 * Registers and removes geofences through Play services using its own location client, which it
 * connects on demand. Added geofences fire a service intent aimed at GeofenceTransitionHandler.
 */
package com.taltatia.zenrorix.geofences;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;

import java.util.List;

import javax.inject.Inject;

@ApplicationScope
public class GoogleGeofencesRegisterer implements GeofencesRegisterer {

    private final Context context;
    private final GoogleApiClient locationClient;

    @Inject
    public GoogleGeofencesRegisterer(Context context) {
        this.context = context;
        // The client is built but not connected here; each operation connects it the first time it
        // is needed.
        locationClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public PendingResult<Status> addGeofences(List<Geofence> geofences) {
        if (!locationClient.isConnected()) {
            // blockingConnect blocks the calling thread until the connection succeeds or fails, so
            // these methods must not run on the main thread.
            locationClient.blockingConnect();
        }

        // A failed connection or an empty list yields a canceled result instead of a call to Play
        // services.
        return locationClient.isConnected() && geofences.size() > 0 ?
                LocationServices.GeofencingApi.addGeofences(locationClient, geofences, getPendingIntent()) :
                PendingResults.<Status>canceledPendingResult();
    }

    @Override
    public PendingResult<Status> removeGeofences(List<String> geofenceId) {
        if (!locationClient.isConnected()) {
            locationClient.blockingConnect();
        }

        return locationClient.isConnected() && geofenceId.size() > 0 ?
                LocationServices.GeofencingApi.removeGeofences(locationClient, geofenceId) :
                PendingResults.<Status>canceledPendingResult();
    }

    private PendingIntent getPendingIntent() {
        final Intent intent = new Intent(context, GeofenceTransitionHandler.class);
        // Request code 0 makes every registration share one pending intent. It is mutable so that
        // Play services can add the event data that GeofencingEvent.fromIntent reads.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
