/*
 * Records a geofence enter or exit for MAM tracking. It looks the geofence up in GeofenceStorage,
 * joins its types, its publisher ids and the given brochure ids into comma-separated strings, and
 * hands everything to MamTrackingStarter. An enter creates a tracking id from the current time and
 * saves it. An exit reads that saved id back and then deletes it, so the enter and the exit of one
 * visit share a tracking id. Geofence ids not found in storage are logged and not tracked.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.taltatia.zenrorix.geofences.storage.GeofenceStoreInfo;
import com.taltatia.zenrorix.geofences.storage.Type;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import java.util.ArrayList;

import javax.inject.Inject;

public class GeofenceMamTrackerImpl implements GeofenceMamTracker {

    private final GeofenceStorage geofenceStorage;
    private final MamTrackingStarter mamTrackingStarter;

    @Inject
    GeofenceMamTrackerImpl(GeofenceStorage geofenceStorage, MamTrackingStarter mamTrackingStarter) {
        this.geofenceStorage = geofenceStorage;
        this.mamTrackingStarter = mamTrackingStarter;
    }

    @Override
    public void trackGeofencingEvent(String geofenceId, String transitionType, int geofenceNotificationType, ArrayList<Long> geofenceBrochureIds) {
        // Long.parseLong throws NumberFormatException on a non-numeric id; nothing in this method
        // catches it, so it reaches the caller.
        GeofenceStoreInfo registeredGeofence = geofenceStorage.queryRegisteredGeofenceById(Long.parseLong(geofenceId));
        if (registeredGeofence != null) {

            // Get string representations of data needed for a MAM tracking
            String types = getCommaSeparatedTypes(registeredGeofence);
            String publisherIds = getCommaSeparatedPublisherIds(registeredGeofence);
            String brochureIds = getCommaSeparatedBrochureIds(geofenceBrochureIds);

            // Get ID of this specific geofence trigger
            long geofenceTrackingId = getGeofenceTrackingId(geofenceId, transitionType);

            // Save that ID in case of an enter event
            saveTrackingIdOnEnter(geofenceId, geofenceTrackingId, transitionType);

            // Delete that ID in case of an exit event
            deleteTrackingIdOnExit(geofenceId, transitionType);

            // Start MAM tracking for the entered/exited geofence
            mamTrackingStarter.startIntentToTrackGeofence(Long.parseLong(geofenceId), geofenceTrackingId,
                    transitionType, geofenceNotificationType, types, publisherIds, brochureIds);
        } else {
            Hipster.d("Geofencing event not tracked, because its ID [%s] was not found in the DB", geofenceId).send();
        }
    }

    /**
     * Appends each id followed by a comma, then drops the trailing comma: [12, 34] gives "12,34",
     * and an empty list yields a string with no characters.
     */
    private String getCommaSeparatedBrochureIds(ArrayList<Long> geofenceBrochureIds) {
        StringBuilder brochureIdsBuilder = new StringBuilder();
        for (Long geofenceBrochureId : geofenceBrochureIds) {
            brochureIdsBuilder.append(geofenceBrochureId).append(",");
        }
        if (brochureIdsBuilder.length() > 0) {
            brochureIdsBuilder.deleteCharAt(brochureIdsBuilder.length() - 1);
        }
        return brochureIdsBuilder.toString();
    }

    /**
     * Joins the same way over each Type's type field, in getTypes() order, so the entries line up
     * position by position with the publisher ids built below.
     */
    private String getCommaSeparatedTypes(GeofenceStoreInfo registeredGeofence) {
        StringBuilder typesBuilder = new StringBuilder();
        for (Type type : registeredGeofence.getTypes()) {
            typesBuilder.append(type.type).append(",");
        }
        if (typesBuilder.length() > 0) {
            typesBuilder.deleteCharAt(typesBuilder.length() - 1);
        }
        return typesBuilder.toString();
    }

    private String getCommaSeparatedPublisherIds(GeofenceStoreInfo registeredGeofence) {
        StringBuilder publisherIdsBuilder = new StringBuilder();
        for (Type type : registeredGeofence.getTypes()) {
            publisherIdsBuilder.append(type.publisherId).append(",");
        }
        if (publisherIdsBuilder.length() > 0) {
            publisherIdsBuilder.deleteCharAt(publisherIdsBuilder.length() - 1);
        }
        return publisherIdsBuilder.toString();
    }

    /**
     * On enter the tracking id is the current time in epoch milliseconds. For any other transition
     * it is the value storage holds from the last enter, so an exit reuses the enter id only if
     * the enter was processed first.
     */
    private long getGeofenceTrackingId(String geofenceId, String transitionType) {
        long geofenceTrackingId;
        if ("enter".equalsIgnoreCase(transitionType)) {
            geofenceTrackingId = System.currentTimeMillis();
        } else {
            geofenceTrackingId = geofenceStorage.getGeofenceTrackingId(Long.parseLong(geofenceId));
        }
        return geofenceTrackingId;
    }

    private void saveTrackingIdOnEnter(String geofenceId, long geofenceTrackingId, String transitionType) {
        if ("enter".equalsIgnoreCase(transitionType)) {
            geofenceStorage.saveGeofenceTrackingId(Long.parseLong(geofenceId), geofenceTrackingId);
        }
    }

    /**
     * Matching is case-insensitive. A transition string that is neither enter nor exit neither
     * saves nor deletes an id, but it still reads the stored id and is tracked.
     */
    private void deleteTrackingIdOnExit(String geofenceId, String transitionType) {
        if ("exit".equalsIgnoreCase(transitionType)) {
            geofenceStorage.deleteGeofenceTrackingId(Long.parseLong(geofenceId));
        }
    }
}
