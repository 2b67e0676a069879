package com.taltatia.zenrorix.geofences.storage;

import com.taltatia.zenrorix.geofences.GeofenceNotification;

import java.util.List;

/**
 * Interface storage of geofence tables.
 */
public interface GeofenceStorage {


    /**
     * Saves the given brochureIds into the DB.
     *
     * @param brochureIds the list of unique brochure ids
     * @return the DB insert result; zero if data cannot be saved
     */
    int markBrochuresAsNotified(List<Long> brochureIds);


    /**
     * Finds all brochures that have not been notified yet from the DB.
     *
     * @param brochureIdList list of ids of brochures available within each geofence.
     * @return a list of id, that corresponds to brochures that have not been notified yet.
     */
    List<Long> getBrochuresToBeNotified(List<Long> brochureIdList);


    /**
     * Write geofence data to geofences table, which tracks when geofences have been recently notified.
     *
     * @param newGeofence new geofence to be stored.
     */
    void insertGeofenceNotification(GeofenceNotification newGeofence);


    /**
     * Retrieves the last know notification from a specific store.
     *
     * @param storeId the id of the store we are receiving geofencenotification for.
     * @return a GeofenceNotification.
     */
    GeofenceNotification getLastNotification(int storeId);


    /**
     * Retrieves true if there is a recent geofence notification.
     * A recent notification is a geofence notification that was written less than hourTimelimit hours before
     * timeMillis to geofences table.
     *
     * @param timeMillis      current time in Millis
     * @param hourTimelimit the range used for filtering notifications
     * @return true if there is at least one recent notification, false otherwise.
     */
    boolean hasNotification(long timeMillis, int hourTimelimit);


    /**
     * Retrieves true if there is a recent geofence notification for the given retailer.
     * A recent notification is a geofence notification that was written less than hourTimelimit hours before
     * timeMillis to geofences table.
     *
     * @param timeMillis     current time in Millis
     * @param hourTimelimit the range used for filtering notifications
     * @param retailerId     the id of the retailer
     * @return true if there is at least one recent notification, false otherwise.
     */
    boolean hasNotificationForRetailer(long timeMillis, int hourTimelimit, int retailerId);

    /**
     * Clears all fetched brochures IDs
     */
    void clearMarkedBrochures();

    /**
     * Clears all notifications
     */
    void clearNotifications();

    /**
     * Stores registered geofences into the database
     *
     * @param geofences list of {@link com.taltatia.zenrorix.geofences.storage.GeofenceStoreInfo} items to be stored into database
     * @return Number of inserted geofences
     */
    int persistRegisteredGeofences(List<GeofenceStoreInfo> geofences);

    /**
     * Deletes all registered geofences.
     */
    void clearRegisteredGeofences();

    /**
     * @return Registered geofences id list
     */
    List<String> queryRegisteredGeofenceIdList();

    /**
     * Returns one GeofenceStoreInfo per registered row, together with its types from the types
     * table. In GeofenceStorageImpl the result is never null and is empty when nothing is
     * registered. Rows with no stored types are logged and left out, so this list can be shorter
     * than queryRegisteredGeofenceIdList.
     */
    List<GeofenceStoreInfo> queryRegisteredGeofences();

    /**
     * Looks up the registered row whose storeId equals geofenceId, the same value used as the
     * platform request id. Returns null when no row matches. Unlike queryRegisteredGeofences,
     * GeofenceStorageImpl keeps a match that has no types, so its type list may be empty.
     */
    GeofenceStoreInfo queryRegisteredGeofenceById(long geofenceId);

    /**
     * Saves the {@code geofenceTrackingId} for the given {@code geofenceId}.
     *
     * @param geofenceId         ID of the geofence
     * @param geofenceTrackingId tracking ID of the geofence
     */
    void saveGeofenceTrackingId(long geofenceId, long geofenceTrackingId);

    /**
     * Delete Geofence Tracking Id records corresponding to the {@code geofenceId}
     *
     * @param geofencesId id of the geofence
     */
    void deleteGeofenceTrackingId(long geofencesId);

    /**
     * Get Geofence Tracking Id records corresponding to the {@code geofenceId}
     *
     * @param geofencesId id of the geofence
     */
    long getGeofenceTrackingId(long geofencesId);
}
