package com.taltatia.zenrorix.geofences;

/**
 * Provides the notification data for a given geofence.
 */
public interface GeofenceEventProcessor {

	/**
	 * Queries the given geofence and returns its data in form of {@link GeofenceNotification}.
	 *
	 * @param geofenceId the unique geofence id
	 * @return Geofence Notification.
	 */
	GeofenceNotification getGeofenceStoreNotification(String geofenceId);


	/**
	 * Triggers the tracking of the geofence
	 *
	 * @param geofenceId the unique geofence id
	 * @param transitionType the transition type response from the tracking service
	 * @param notificationType notification type
	 */
	void trackGeofencingEvent(final String geofenceId, String transitionType, int notificationType);
	
	/**
	 * Processes the geofence notification data by storing it in the DB and then show a
	 * notification to the user.
	 *
	 * @param geofenceNotification The geofence notification.
	 */
	void processGeofenceNotification(GeofenceNotification geofenceNotification);
}
