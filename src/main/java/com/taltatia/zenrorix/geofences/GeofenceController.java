/*
 * Contract for handling geofence transitions and for looking up the store notification and
 * brochure ids tied to a geofence id.
 */
package com.taltatia.zenrorix.geofences;

import java.util.ArrayList;

/**
 * Performs Geofence related logic
 */
public interface GeofenceController {
    void processGeofenceNotification(GeofenceNotification geofenceNotification, int geofenceTransitionType);

    GeofenceNotification getGeofenceStoreNotification(String geofenceId);

    ArrayList<Long> getGeofenceBrochureIds(String geofenceId);
}
