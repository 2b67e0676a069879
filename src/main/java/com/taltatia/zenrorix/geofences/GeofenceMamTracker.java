package com.taltatia.zenrorix.geofences;

import java.util.ArrayList;

/**
 * Gets information about Geofence changes.
 */
public interface GeofenceMamTracker {

    /**
     * When a transition has been detected , it stores that information and starts MAM tracking for Geofence.
     * @param geofenceId ID of the transitioned Geofence.
     * @param transitionType "enter" or "exit".
     * @param geofenceNotificationType Type of displayed notification.
     * @param geofenceBrochureIds IDs of brochures.
     */
    void trackGeofencingEvent(String geofenceId, String transitionType, int geofenceNotificationType,
                              ArrayList<Long> geofenceBrochureIds);
}
