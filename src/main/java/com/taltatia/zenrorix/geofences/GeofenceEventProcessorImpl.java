/*
 * Turns a geofence id into a notification and into a tracking event, using the local registry of
 * geofences as the common source of store, retailer and type data. getGeofenceStoreNotification
 * looks up the registered geofence, fetches store details over the network and builds a
 * notification; processGeofenceNotification then shows and stores it. trackGeofencingEvent works
 * apart from the notification path: it picks or reuses a tracking id per geofence so that events
 * after an ENTER share that ENTER's id. Geofence ids arrive as decimal strings and are parsed to
 * long.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.network.stores.Store;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import timber.log.Timber;

public class GeofenceEventProcessorImpl implements GeofenceEventProcessor {

	private final GeofenceStorage geofenceStorage;
	private final MamTrackingStarter mamTrackingStarter;
	private final GeofenceNotificationGenerator geofenceNotificationGenerator;
	private final GeofenceNotifier geofenceNotifier;
	private final GenericExceptionLogger exceptionLogger;
	private final GeofencesApi geofencesApi;

	GeofenceEventProcessorImpl(GeofenceStorage geofenceStorage,
							   MamTrackingStarter mamTrackingStarter,
							   GeofenceNotificationGenerator geofenceNotificationGenerator,
							   GeofenceNotifier geofenceNotifier,
							   GenericExceptionLogger exceptionLogger,
							   GeofencesApi geofencesApi) {
		this.geofenceStorage = geofenceStorage;
		this.mamTrackingStarter = mamTrackingStarter;
		this.geofenceNotificationGenerator = geofenceNotificationGenerator;
		this.geofenceNotifier = geofenceNotifier;
		this.exceptionLogger = exceptionLogger;
		this.geofencesApi = geofencesApi;
	}

	@Override
	public void processGeofenceNotification(GeofenceNotification geofenceNotification) {

		// A type of -1 is skipped: nothing is shown and nothing is saved. The storage's
		// time-window queries also leave out rows of type -1.
		if (geofenceNotification.getType() != -1) {
			geofenceNotifier.notifyGeofence(geofenceNotification);
			// Saving writes the notificationTime that GeofenceStorageImpl's hasNotification
			// queries later compare against.
			geofenceStorage.saveGeofenceNotification(geofenceNotification);
		}
	}

	@Override
	public GeofenceNotification getGeofenceStoreNotification(String geofenceId) {
		GeofenceNotification geofenceNotification;

		// Init for exception handling reuse
		GeofenceStoreInfo geofencedStore = null;

		// Any exception ends in the catch and yields the no-notification instance, so callers
		// never see an exception from this method. That includes a non-numeric geofenceId in
		// Long.valueOf, a failed store request and a generator error.
		try {
			// Get stored geofence by Id
			geofencedStore = getGeofenceStoreEntity(geofenceId);

			// Required attributes retrieved, generate notification
			if (geofencedStore != null) {

				long storeId = geofencedStore.getStoreId();
				// toBlocking().first() waits on the calling thread for the first emitted store; an
				// error or an empty stream throws and lands in the catch below.
				Store store = geofencesApi.getStoreDetails(storeId).toBlocking().first();
				geofenceNotification = geofenceNotificationGenerator.generateStoreNotification(
						store, Long.valueOf(geofenceId), geofencedStore.getTypes());

			} else {
				// If no geofence found, generate Empty Notification
				geofenceNotification = GeofenceNotification.getNoNotificationInstance();
			}

		} catch (Exception e) {
			Timber.e(e, "Something went wrong retrieving Geofence notification!");
			// geofencedStore is still null when the lookup itself threw, hence the "unknown"
			// placeholders in the logged message.
			String retailerId = (geofencedStore != null) ? Long.toString(geofencedStore.getRetailerId()) : "unknown";
			String types = (geofencedStore != null) ? geofencedStore.getCommaSeparatedTypes() : "unknown";
			exceptionLogger.logDevEvent("Something went wrong retrieving Geofence notification. " +
					"RetailerId: " + retailerId + ", types: " + types + ", geofenceId: " + geofenceId);
			geofenceNotification = GeofenceNotification.getNoNotificationInstance();
		}
		return geofenceNotification;
	}


	@Override
	public void trackGeofencingEvent(final String geofenceId, String transitionType, int notificationType) {
		// Long.parseLong sits outside any try here, so a non-numeric id throws to the caller.
		GeofenceStoreInfo geofenceStoreInfo = geofenceStorage.queryRegisteredGeofenceById(Long.parseLong(geofenceId));
		if (geofenceStoreInfo != null) {
			String geofenceTypes = geofenceStoreInfo.getCommaSeparatedTypes();
			// Worked case: an "enter" at 5000 ms yields tracking id 5000, which
			// saveTrackingIdOnEnter stores; a later "exit" for the same geofence reads 5000 back.
			// The id must be chosen before saving so the fresh value is what gets stored.
			long geofenceTrackingId = getGeofenceTrackingId(geofenceId, transitionType);
			saveTrackingIdOnEnter(geofenceId, geofenceTrackingId, transitionType);
			mamTrackingStarter.startIntentToTrackGeofence(Long.parseLong(geofenceId), geofenceTrackingId,
					transitionType, notificationType, geofenceTypes);
		} else {
			exceptionLogger.logDevEvent(String.format("Geofencing event not tracked, because its ID [%s] was not found in the DB", geofenceId));
		}
	}

	/**
	 * Queries the {@link GeofenceStorage} and returns
	 * a {@link GeofenceStoreInfo} having the given geofence id
	 *
	 * @return GeofenceStoreInfo containing the data or null
	 */
	private GeofenceStoreInfo getGeofenceStoreEntity(String geofenceId) {
		GeofenceStoreInfo geofenceStoreInfo = geofenceStorage.queryRegisteredGeofenceById(Long.valueOf(geofenceId));
		return geofenceStoreInfo;
	}

	/**
	 * Returns a new unique id for an ENTER event, otherwise the id persisted for the geofence.
	 *
	 * @param geofenceId the unique geofence id
	 * @param transitionType the transition type response from the tracking service
	 */
	private long getGeofenceTrackingId(String geofenceId, String transitionType) {
		// The comparison is exact and case-sensitive; for any other transition with nothing saved,
		// storage returns -1.
		return "enter".equals(transitionType) ? System.currentTimeMillis() : geofenceStorage.getGeofenceTrackingId(Long.parseLong(geofenceId));
	}

	/**
	 * Only "enter" writes a tracking id; other transitions leave the stored id in place for the
	 * next event.
	 */
	private void saveTrackingIdOnEnter(String geofenceId, long geofenceTrackingId, String transitionType) {
		if ("enter".equals(transitionType)) {
			geofenceStorage.saveGeofenceTrackingId(Long.parseLong(geofenceId), geofenceTrackingId);
		}
	}
}
