/*
 * Implements GeofenceStorage over a ContentResolver, with GeofencesProvider supplying four table
 * URIs: marked brochures, notifications, registered geofences and tracking ids. Each method builds
 * ContentValues or a selection and calls the resolver; queries walk the cursor and close it before
 * returning. Registered geofences are keyed by _id, the geofence id, and carry store, retailer and
 * comma-separated types; tracking ids are keyed by geofenceId. Notification rows carry
 * notificationTime, which the hasNotification queries compare against a window counted back from a
 * given time.
 */
package com.taltatia.zenrorix.geofences;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.taltatia.common.tracking.GenericExceptionLogger;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GeofenceStorageImpl implements GeofenceStorage {

	/**
	 * Number of milliseconds in one hour.
	 */
	private static final int ONE_HOUR = 60*60*1000;

	private final Context mContext;

	private final GenericExceptionLogger mExceptionLogger;

	public GeofenceStorageImpl(final Context context, final GenericExceptionLogger exceptionLogger) {
		mContext = context;
		mExceptionLogger = exceptionLogger;
	}

	@Override
	public int markBrochuresAsNotified(final List<Long> brochureIds) {
		// Each id becomes one row with a single brochureId column, and an empty list sends an
		// empty array to bulkInsert. The returned count is whatever the provider reports.
		final List<ContentValues> valuesList = new ArrayList<>(brochureIds.size());
		for (Long brochureId : brochureIds) {
			ContentValues values = new ContentValues();
			values.put("brochureId", brochureId);
			valuesList.add(values);
		}
		final ContentValues[] valuesArray = new ContentValues[valuesList.size()];
		final int insertedRows = mContext.getContentResolver()
				.bulkInsert(GeofencesProvider.getGeofencedBrochuresUri(), valuesList.toArray(valuesArray));
		return insertedRows;
	}

	@Override
	public List<Long> getBrochuresToBeNotified(final List<Long> brochureIdList) {
		final String[] projection = new String[] {"brochureId"};
		// No selection is given, so every stored brochure id is read into memory before filtering.
		final Cursor cursor = mContext.getContentResolver().query(GeofencesProvider.getGeofencedBrochuresUri(),
				projection, null, null, null);

		final List<Long> alreadyNotified = new ArrayList<>(brochureIdList.size());
		if (cursor != null) {
			while (cursor.moveToNext()) {
				long brochureId = cursor.getLong(0);
				alreadyNotified.add(brochureId);
			}
			cursor.close();
		}

		final List<Long> toBeNotified = new ArrayList<>(brochureIdList.size());
		// Keeps the caller's order and duplicates: input [3, 5, 3] with 5 stored gives [3, 3].
		// contains is a linear scan, so cost grows with stored ids times input size.
		for (Long brochureId : brochureIdList) {
			if (!alreadyNotified.contains(brochureId)) {
				toBeNotified.add(brochureId);
			}
		}
		return toBeNotified;
	}

	@Override
	public void saveGeofenceNotification(GeofenceNotification geofenceNotification) {
		final ContentValues notificationValues = new ContentValues();
		notificationValues.put("storeId", geofenceNotification.getStoreId());
		// The notification's geofence id goes into the trackingGeofenceId column, which
		// getLastNotification reads back.
		notificationValues.put("trackingGeofenceId", geofenceNotification.getGeofenceId());
		notificationValues.put("retailerId", geofenceNotification.getRetailerId());
		notificationValues.put("notificationTime", geofenceNotification.getNotificationTime());
		notificationValues.put("notificationType", geofenceNotification.getType());
		mContext.getContentResolver().insert(GeofencesProvider.getGeofenceNotificationsUri(), notificationValues);
	}

	@Override
	public GeofenceNotification getLastNotification(int storeId) {
		String selection = "storeId=?";
		String[] selectionArgs = new String[] {String.valueOf(storeId)};
		// The LIMIT clause rides in the sort order, so the provider returns only the newest row
		// for the store.
		String sortOrder = "notificationTime DESC LIMIT 1";

		Cursor cursor = mContext.getContentResolver().query(GeofencesProvider.getGeofenceNotificationsUri(),
				null, selection, selectionArgs, sortOrder);

		// Stays null when the store has no row or no cursor comes back. Only geofence id, store id
		// and type are filled in; retailer and time are not.
		GeofenceNotification geofenceNotification = null;
		if (cursor != null && cursor.moveToFirst()) {
			geofenceNotification = new GeofenceNotification();
			long geofenceId = cursor.getLong(cursor.getColumnIndex("trackingGeofenceId"));
			int type = cursor.getInt(cursor.getColumnIndex("notificationType"));

			geofenceNotification.setGeofenceId(geofenceId);
			geofenceNotification.setStoreId(storeId);
			geofenceNotification.setType(type);
		}
		if (cursor != null) {
			cursor.close();
		}

		return geofenceNotification;
	}

	@Override
	public boolean hasNotification(long time, int limitHours) {
		String[] projection = new String[] {"_id"};
		// Counts rows newer than the window start: time 10,000,000 with limitHours 2 gives
		// notificationTime>2,800,000. Rows of type -1 never count.
		String selection = "notificationTime>" + (time - ONE_HOUR * limitHours) +
				" AND notificationType!=-1";

		Cursor cursor = mContext.getContentResolver().query(GeofencesProvider.getGeofenceNotificationsUri(),
				projection, selection, null, null);

		boolean hasNotification = false;
		// Any matching row, however many there are, makes the result true.
		if (cursor != null && cursor.getCount() > 0) {
			hasNotification = true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return hasNotification;
	}

	@Override
	public boolean hasNotificationForRetailer(long time, int limitHours, int retailerId) {
		String[] projection = new String[] {"_id"};
		// Same window as hasNotification, narrowed to one retailer bound through the ?
		// placeholder.
		String selection = "retailerId= ? AND notificationTime>" +
				(time - ONE_HOUR * limitHours) + " AND notificationType!=-1";
		String[] selectionArgs = new String[] {String.valueOf(retailerId)};

		Cursor cursor = mContext.getContentResolver().query(GeofencesProvider.getGeofenceNotificationsUri(),
				projection, selection, selectionArgs, null);

		boolean hasNotification = false;
		if (cursor != null && cursor.getCount() > 0) {
			hasNotification = true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return hasNotification;
	}

	@Override
	public void clearMarkedBrochures() {
		mContext.getContentResolver().delete(GeofencesProvider.getGeofencedBrochuresUri(), null, null);
	}

	@Override
	public void clearNotifications() {
		mContext.getContentResolver().delete(GeofencesProvider.getGeofenceNotificationsUri(), null, null);
	}

	@Override
	public int persistRegisteredGeofences(final List<GeofenceStoreInfo> geofenceStoreInfoList) {
		final List<ContentValues> valuesList = new ArrayList<>(geofenceStoreInfoList.size());
		for (GeofenceStoreInfo geofenceStoreInfo : geofenceStoreInfoList) {
			ContentValues values = new ContentValues();
			// The geofence id becomes the row key _id, which queryRegisteredGeofenceById selects
			// on; types are flattened to one comma-separated string.
			values.put("_id", geofenceStoreInfo.getGeofenceId());
			values.put("storeId", geofenceStoreInfo.getStoreId());
			values.put("retailerId", geofenceStoreInfo.getRetailerId());
			values.put("types", geofenceStoreInfo.getCommaSeparatedTypes());
			valuesList.add(values);
		}
		final ContentValues[] valuesArray = new ContentValues[valuesList.size()];
		final int insertedRows = mContext.getContentResolver().bulkInsert(
				GeofencesProvider.getGeofenceRegisteredUri(), valuesList.toArray(valuesArray));
		return insertedRows;
	}

	@Override
	public void clearRegisteredGeofences() {
		// Tracking ids are stored per registered geofence, so both tables are emptied together.
		mContext.getContentResolver().delete(GeofencesProvider.getGeofenceRegisteredUri(), null, null);
		mContext.getContentResolver().delete(GeofencesProvider.getGeofenceTrackingIdsUri(), null, null);
	}

	@Override
	public List<String> queryRegisteredGeofenceIdList() {
		// Reads the storeId column, not _id, and returns each value as its decimal string.
		final String[] projection = new String[] {"storeId"};
		final Cursor c = mContext.getContentResolver().query(GeofencesProvider.getGeofenceRegisteredUri(),
				projection, null, null, null);

		final List<String> geofenceIdList = new ArrayList<>();
		if (c != null) {
			while (c.moveToNext()) {
				long storeId = c.getLong(c.getColumnIndex("storeId"));
				geofenceIdList.add(Long.toString(storeId));
			}
			c.close();
		}
		return geofenceIdList;
	}

	@Override
	public List<GeofenceStoreInfo> queryRegisteredGeofences() {
		final String[] projection = new String[] {
				"_id",
				"storeId",
				"retailerId",
				"types"};
		final Cursor c = mContext.getContentResolver().query(GeofencesProvider.getGeofenceRegisteredUri(),
				projection, null, null, null);

		final List<GeofenceStoreInfo> geofenceStoreInfolist = new ArrayList<>();
		if (c != null) {
			while (c.moveToNext()) {
				long geofenceId = c.getLong(c.getColumnIndex("_id"));
				long storeId = c.getLong(c.getColumnIndex("storeId"));
				long retailerId = c.getLong(c.getColumnIndex("retailerId"));
				String types = c.getString(c.getColumnIndex("types"));

				// Add values only if types are present
				if (types != null && !types.trim().isEmpty()) {
					geofenceStoreInfolist.add(new GeofenceStoreInfo(geofenceId, storeId, retailerId, types));
				} else {
					logError(geofenceId, storeId, retailerId);
				}
			}
			c.close();
		}
		return geofenceStoreInfolist;
	}

	@Override
	public GeofenceStoreInfo queryRegisteredGeofenceById(long geofenceId) {
		final String[] projection = new String[] {
				"_id",
				"storeId",
				"retailerId",
				"types"};
		final Cursor c = mContext.getContentResolver().query(GeofencesProvider.getGeofenceRegisteredUri(),
				projection, "_id=?", new String[] {String.valueOf(geofenceId)}, null);

		GeofenceStoreInfo geofenceStoreInfo = null;
		if (c != null && c.moveToFirst()) {
			long storeId = c.getLong(c.getColumnIndex("storeId"));
			long retailerId = c.getLong(c.getColumnIndex("retailerId"));
			String types = c.getString(c.getColumnIndex("types"));
			// Unlike queryRegisteredGeofences, this lookup does not check types, so a row with
			// empty types is still returned.
			geofenceStoreInfo = new GeofenceStoreInfo(geofenceId, storeId, retailerId, types);
		}
		if (c != null) {
			c.close();
		}
		return geofenceStoreInfo;
	}

	@Override
	public void saveGeofenceTrackingId(long geofenceId, long geofenceTrackingId) {
		final ContentValues geofenceNotification = new ContentValues();
		geofenceNotification.put("geofenceId", geofenceId);
		geofenceNotification.put("trackingId", geofenceTrackingId);
		// Adds one row per save, keyed by geofenceId; trackGeofencingEvent calls this only on
		// "enter".
		mContext.getContentResolver().insert(GeofencesProvider.getGeofenceTrackingIdsUri(),
				geofenceNotification);
	}

	@Override
	public long getGeofenceTrackingId(long geofenceId) {
		String selection = "geofenceId=?";
		String[] selectionArgs = new String[] {String.valueOf(geofenceId)};

		Cursor cursor = mContext.getContentResolver().query(GeofencesProvider.getGeofenceTrackingIdsUri(),
				null, selection, selectionArgs, null);

		long uniqueGeofenceId;
		if (cursor != null && cursor.moveToFirst()) {
			uniqueGeofenceId = cursor.getLong(cursor.getColumnIndex("trackingId"));
		} else {
			// no tracking id stored for this geofence
			uniqueGeofenceId = -1;
		}
		if (cursor != null) {
			cursor.close();
		}
		return uniqueGeofenceId;
	}

	/**
	 * Writes to Timber and also sends a dev event, and only the dev event carries the geofence and
	 * store ids.
	 */
	private void logError(long geofenceId, long storeId, long retailerId) {
		Timber.e("Tried to read empty geofence type from DB! RetailerId: " + retailerId);
		mExceptionLogger.logDevEvent("Attempting to read geofence with no type from DB! RetailerId: " + retailerId +
				", geofenceId: " + geofenceId + ", storeId: " + storeId);
	}


}
