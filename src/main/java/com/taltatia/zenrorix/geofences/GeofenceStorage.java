package com.taltatia.zenrorix.geofences;

import java.util.List;

/**
 * This class defines the interface to communicate with the app's SQLite database.
 * It deals with geofences notifications and the marked brochures.
 */
public interface GeofenceStorage {

	/**
	 * Adds the given brochureIds to the storage marking them as notified.
	 *
	 * @param brochureIds List of bro ids.
	 * @return The number of brochures that have been persisted.
	 */
	int markBrochuresAsNotified(List<Long> brochureIds);

	/**
	 * Returns all brochures that have not been notified yet.
	 *
	 * @param geofencedBrochureIds List of received bro ids.
	 * @return List of brochure ids to be notified.
	 */
	List<Long> getBrochuresToBeNotified(List<Long> geofencedBrochureIds);

	/**
	 * Stores the geofence notification detected on the given time point.
	 *
	 * @param geofenceNotification The notification of the geofence to be stored in the database
	 */
	void saveGeofenceNotification(GeofenceNotification geofenceNotification);

	/**
	 * Returns the last notification from the given store ID.
	 *
	 * @param storeId the id of the geofence's store
	 * @return A Geofence Notification object.
	 */
	GeofenceNotification getLastNotification(int storeId);

	/**
	 * Returns true if any real notification (type not -1) was stored within the last limitHours
	 * hours before the given time in milliseconds.
	 */
	boolean hasNotification(long time, int limitHours);

	/**
	 * Check if there is a notification for given time and retailer.
	 *
	 * @param time	  the given time point.
	 * @param retailerId the given retailer ID.
	 * @return true if there exists such a notification.
	 */
	boolean hasNotificationForRetailer(long time, int limitHours, int retailerId);

	/**
	 * Clears all marked brochures from the storage.
	 */
	void clearMarkedBrochures();

	/**
	 * Clears all geofence saved notifications.
	 */
	void clearNotifications();

	/**
	 * Persists the geofence ids that were successfully registered.
	 *
	 * @param geofences A list of geofence details of the successfully registered geofences.
	 * @return The number of geofences that have been persisted.
	 */
	int persistRegisteredGeofences(List<GeofenceStoreInfo> geofences);

	/**
	 * Deletes all persisted geofence ids.
	 */
	void clearRegisteredGeofences();

	/**
	 * Returns the ids of all currently registered geofences.
	 *
	 * @return A list of geofence ids.
	 */
	List<String> queryRegisteredGeofenceIdList();


	/**
	 * Returns the geofences of all currently registered geofences.
	 *
	 * @return A list of geofences.
	 */
	List<GeofenceStoreInfo> queryRegisteredGeofences();


	/**
	 * Returns the geofence having a specific id.
	 *
	 * @param geofenceId the planned geofence Id
	 * @return The geofence or null.
	 */
	GeofenceStoreInfo queryRegisteredGeofenceById(long geofenceId);

	/**
	 * save a repeated geofence tracking id to recognized it in next DWELL or EXIT
	 *
	 * @param geofenceId the unique geofence id
	 * @param geofenceTrackingId the unique geofence tracking id
	 */
	void saveGeofenceTrackingId(long geofenceId, long geofenceTrackingId);

	/**
	 * retrieve a unique tracking geofence id by geofence id
	 *
	 * @param geofenceId the unique geofence id
	 * @return the unique tracking id
	 */
	long getGeofenceTrackingId(long geofenceId);
}
