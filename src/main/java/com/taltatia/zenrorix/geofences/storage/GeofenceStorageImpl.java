/*
 * Implements GeofenceStorage through the app's content resolver, using five GeofencesProvider
 * URIs: notified brochures, notifications, registered geofences, their types, and tracking ids.
 * Writes build ContentValues rows and call insert or bulkInsert. Reads run a query, copy rows into
 * plain objects, treat a null cursor as an empty result and close the cursor in a finally block. A
 * registered geofence is split over two URIs, linked by its store id, written as storeId in one
 * and as store_id in the other. The registered-geofence queries join the two by issuing one extra
 * types query per store.
 */
package com.taltatia.zenrorix.geofences.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.geofences.GeofenceNotification;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GeofenceStorageImpl implements GeofenceStorage {
    private final Context context;
    /**
     * One hour in milliseconds, 3,600,000. It is multiplied by an hour count to get the look-back
     * window of the notification queries.
     */
    private static final int ONE_HOUR = 60 * 60 * 1000;


    @Inject
    public GeofenceStorageImpl(Context context) {
        this.context = context;
    }


    @Override
    public int markBrochuresAsNotified(List<Long> brochureIds) {
        // Writes one row per id under brochureId. The input is not de-duplicated here, and an
        // empty list sends an empty array. The returned count comes straight from bulkInsert.
        List<ContentValues> contentValuesList = new ArrayList<>(brochureIds.size());

        for (Long brochureId : brochureIds) {
            ContentValues geofenceContent = new ContentValues();
            geofenceContent.put("brochureId", brochureId);
            contentValuesList.add(geofenceContent);
        }
        ContentValues[] contentValuesArray = new ContentValues[contentValuesList.size()];
        contentValuesArray = contentValuesList.toArray(contentValuesArray);
        return context.getContentResolver().bulkInsert(GeofencesProvider.getGeofencedBrochuresUri(), contentValuesArray);
    }


    @Override
    public List<Long> getBrochuresToBeNotified(List<Long> brochureIdList) {
        // Reads every notified brochure id, not only the ones asked about, then keeps the input
        // ids missing from that list, in input order. Example: input [4, 7, 9] with 7 already
        // stored returns [4, 9]. Each contains call scans the whole list, so the cost grows with
        // both sizes.
        List<Long> alreadyNotified = getNotifiedBrochures(brochureIdList);
        List<Long> result = new ArrayList<>(brochureIdList.size());
        for (Long brochureId : brochureIdList) {
            if (!alreadyNotified.contains(brochureId)) {
                result.add(brochureId);
            }
        }
        return result;
    }


    @Override
    public void insertGeofenceNotification(GeofenceNotification geofenceNotification) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("storeId", geofenceNotification.getStoreId());
        // The notification's geofence id goes into the trackingGeofenceId column, which
        // getLastNotification reads back as the geofence id.
        updateValues.put("trackingGeofenceId", geofenceNotification.getGeofenceId());
        updateValues.put("retailerId", geofenceNotification.getRetailerId());
        updateValues.put("notificationTime", geofenceNotification.getNotificationTime());
        updateValues.put("notificationType", geofenceNotification.getType());
        context.getContentResolver().insert(GeofencesProvider.getGeofenceNotificationsUri(), updateValues);
    }


    @Override
    public GeofenceNotification getLastNotification(int storeId) {

        final String selection = "storeId=?";
        final String[] selectionArgs = new String[]{String.valueOf(storeId)};

        Cursor lastFiredGeofencesCursor = null;
        GeofenceNotification lastFiredGeofence = null;
        //cursor that selects notification for the given store sorted by date in descending order
        //limits the returned cursor to the first row to retrieve last notification only
        final String sortDescLimitOne = "notificationTime DESC LIMIT 1";
        try {
            lastFiredGeofencesCursor = context.getContentResolver().
                    query(GeofencesProvider.getGeofenceNotificationsUri(),
                            null,
                            selection,
                            selectionArgs,
                            sortDescLimitOne);
            // Returns null when the store has no notification. Only geofence id, store id and type
            // are filled in; notification time and retailer id are not read from the row.
            if (lastFiredGeofencesCursor != null && lastFiredGeofencesCursor.moveToFirst()) {
                lastFiredGeofence = new GeofenceNotification();
                final long geofenceId = lastFiredGeofencesCursor.getLong(lastFiredGeofencesCursor.getColumnIndex("trackingGeofenceId"));
                final int geofenceType = lastFiredGeofencesCursor.getInt(lastFiredGeofencesCursor.getColumnIndex("notificationType"));

                lastFiredGeofence.setGeofenceId(geofenceId);
                lastFiredGeofence.setStoreId(storeId);
                lastFiredGeofence.setType(geofenceType);
            }
        } finally {
            if (lastFiredGeofencesCursor != null) {
                lastFiredGeofencesCursor.close();
            }
        }
        return lastFiredGeofence;
    }


    @Override
    public boolean hasNotification(long timeMillis, int hourTimelimit) {

        // Only the row count matters, so the projection asks for _ID alone.
        final String[] projection = {BaseColumns._ID};


        // The cutoff is timeMillis minus the window, compared strictly and inlined into the SQL
        // text, and rows of type -1 never count. Example: timeMillis 10,000,000 with hourTimelimit
        // 1 gives notificationTime>6400000, so a row at exactly 6,400,000 is not recent.
        final String selection = "notificationTime>" + (timeMillis - (ONE_HOUR * hourTimelimit)) + " AND notificationType!=-1";

        Cursor lastFiredGeofencesCursor = null;
        boolean hasNotification = false;

        try {
            lastFiredGeofencesCursor = context.getContentResolver().
                    query(GeofencesProvider.getGeofenceNotificationsUri(),
                            projection,
                            selection,
                            null,
                            null);

            if (lastFiredGeofencesCursor != null && lastFiredGeofencesCursor.getCount() > 0) {
                hasNotification = true;
            }

        } finally {
            if (lastFiredGeofencesCursor != null) {
                lastFiredGeofencesCursor.close();
            }
        }
        return hasNotification;
    }


    @Override
    public boolean hasNotificationForRetailer(long timeMillis, int hourTimelimit, int retailerId) {
        final String[] projection = {BaseColumns._ID};


        // Uses the same window as hasNotification, narrowed to one retailer. The retailer id is
        // bound through the ? placeholder, while the cutoff is inlined.
        final String selection = "retailerId= ? " + "AND " +
                "notificationTime>" + (timeMillis - (ONE_HOUR * hourTimelimit)) + " AND notificationType!=-1";

        final String[] selectionArgs = new String[]{String.valueOf(retailerId)};

        Cursor lastFiredGeofencesCursor = null;
        boolean hasNotification = false;

        try {
            lastFiredGeofencesCursor = context.getContentResolver().
                    query(GeofencesProvider.getGeofenceNotificationsUri(),
                            projection,
                            selection,
                            selectionArgs,
                            null);
            if (lastFiredGeofencesCursor != null && lastFiredGeofencesCursor.getCount() > 0) {
                hasNotification = true;
            }

        } finally {
            if (lastFiredGeofencesCursor != null) {
                lastFiredGeofencesCursor.close();
            }
        }
        return hasNotification;
    }


    @Override
    public void clearMarkedBrochures() {
        // A null selection deletes every row.
        context.getContentResolver().delete(GeofencesProvider.getGeofencedBrochuresUri(), null, null);
    }

    @Override
    public void clearNotifications() {
        context.getContentResolver().delete(GeofencesProvider.getGeofenceNotificationsUri(), null, null);
    }


    @Override
    public int persistRegisteredGeofences(List<GeofenceStoreInfo> geofenceStores) {
        // Builds two row sets in one pass: one storeId row per geofence and one row per type. Type
        // rows are keyed by the type's own storeId field, not the enclosing geofence's id.
        // UpdateGeofencesTask sets both to the same entity id.
        List<ContentValues> geofenceContentValuesList = new ArrayList<>(geofenceStores.size());

        List<ContentValues> geofenceTypesContentValuesList = new ArrayList<>();

        for (GeofenceStoreInfo geofenceStore : geofenceStores) {
            ContentValues geofenceContent = new ContentValues();
            geofenceContent.put("storeId", geofenceStore.getStoreId());
            geofenceContentValuesList.add(geofenceContent);

            for (Type type : geofenceStore.getTypes()) {
                ContentValues geofenceTypeContent = new ContentValues();
                geofenceTypeContent.put("store_id", type.storeId);
                geofenceTypeContent.put("publisher_id", type.publisherId);
                geofenceTypeContent.put("type", type.type);
                geofenceTypeContent.put("weight", type.weight);
                geofenceTypesContentValuesList.add(geofenceTypeContent);
            }
        }

        ContentValues[] geofenceContentValuesArray = new ContentValues[geofenceContentValuesList.size()];
        geofenceContentValuesArray = geofenceContentValuesList.toArray(geofenceContentValuesArray);
        // Stores are inserted before their types. The returned count covers only this insert; the
        // result of the types insert is not returned.
        final int geofencesInsertedCount = context.getContentResolver().bulkInsert(GeofencesProvider.getGeofenceRegisteredUri(), geofenceContentValuesArray);


        ContentValues[] geofenceTypesContentValuesArray = new ContentValues[geofenceTypesContentValuesList.size()];
        geofenceTypesContentValuesArray = geofenceTypesContentValuesList.toArray(geofenceTypesContentValuesArray);
        context.getContentResolver().bulkInsert(GeofencesProvider.getGeofenceRegisteredTypesUri(), geofenceTypesContentValuesArray);

        return geofencesInsertedCount;
    }

    @Override
    public void clearRegisteredGeofences() {
        // Deletes all three sets tied to registrations, so tracking ids do not outlive a cleared
        // registration.
        context.getContentResolver().delete(GeofencesProvider.getGeofenceRegisteredUri(), null, null);
        context.getContentResolver().delete(GeofencesProvider.getGeofenceTrackingIdsUri(), null, null);
        context.getContentResolver().delete(GeofencesProvider.getGeofenceRegisteredTypesUri(), null, null);
    }

    @Override
    public List<String> queryRegisteredGeofenceIdList() {
        final String[] projection = {"storeId"};
        Cursor registeredGeofencesCursor = null;
        final List<String> registeredGeofenceIds = new ArrayList<>();
        try {
            registeredGeofencesCursor = context.getContentResolver().query(GeofencesProvider.getGeofenceRegisteredUri(), projection, null, null, null);
            if (registeredGeofencesCursor != null) {
                while (registeredGeofencesCursor.moveToNext()) {
                    long storeId = registeredGeofencesCursor.getLong(registeredGeofencesCursor.getColumnIndex("storeId"));
                    // Ids come back as decimal strings, the same form UpdateGeofencesTask uses for
                    // Geofence request ids, so this list can be passed to the registerer for
                    // removal.
                    registeredGeofenceIds.add(Long.toString(storeId));
                }
            }
        } finally {
            if (registeredGeofencesCursor != null) {
                registeredGeofencesCursor.close();
            }
        }
        return registeredGeofenceIds;
    }

    @Override
    public List<GeofenceStoreInfo> queryRegisteredGeofences() {
        final String[] projection = {BaseColumns._ID, "storeId"};
        Cursor registeredGeofencesCursor = null;
        final List<GeofenceStoreInfo> registeredGeofences = new ArrayList<>();
        try {
            registeredGeofencesCursor = context.getContentResolver().query(GeofencesProvider.getGeofenceRegisteredUri(), projection, null, null, null);
            if (registeredGeofencesCursor != null) {
                while (registeredGeofencesCursor.moveToNext()) {
                    long storeId = registeredGeofencesCursor.getLong(registeredGeofencesCursor.getColumnIndex("storeId"));
                    // Issues one extra query per registered store. Stores whose types come back
                    // empty are logged and left out, so every returned GeofenceStoreInfo has at
                    // least one type.
                    List<Type> types = getGeofenceTypes(storeId);
                    if (types != null && types.size() > 0) {
                        registeredGeofences.add(new GeofenceStoreInfo(storeId, types));
                    } else {
                        logError(storeId);
                    }
                }
            }
        } finally {
            if (registeredGeofencesCursor != null) {
                registeredGeofencesCursor.close();
            }
        }
        return registeredGeofences;
    }

    private List<Type> getGeofenceTypes(long storeId) {
        final String[] projection = {BaseColumns._ID, "store_id", "publisher_id", "type", "weight"};
        Cursor registeredGeofenceTypesCursor = null;
        final List<Type> geofenceTypes = new ArrayList<>();
        try {
            // Filters on store_id. The result is never null: it is empty when nothing matches or
            // the cursor is null.
            registeredGeofenceTypesCursor = context.getContentResolver().query(GeofencesProvider.getGeofenceRegisteredTypesUri(), projection, "store_id=?", new String[]{String.valueOf(storeId)}, null);
            if (registeredGeofenceTypesCursor != null) {
                while (registeredGeofenceTypesCursor.moveToNext()) {
                    long fetchedStoreId = registeredGeofenceTypesCursor.getLong(registeredGeofenceTypesCursor.getColumnIndex("store_id"));
                    String typeString = registeredGeofenceTypesCursor.getString(registeredGeofenceTypesCursor.getColumnIndex("type"));
                    long publisherId = registeredGeofenceTypesCursor.getLong(registeredGeofenceTypesCursor.getColumnIndex("publisher_id"));
                    double weight = registeredGeofenceTypesCursor.getDouble(registeredGeofenceTypesCursor.getColumnIndex("weight"));
                    // The constructor order is type, publisher id, weight, store id, matching how
                    // UpdateGeofencesTask builds Type.
                    Type type = new Type(typeString, publisherId, weight, fetchedStoreId);
                    geofenceTypes.add(type);
                }
            }
        } finally {
            if (registeredGeofenceTypesCursor != null) {
                registeredGeofenceTypesCursor.close();
            }
        }
        return geofenceTypes;
    }

    @Override
    public GeofenceStoreInfo queryRegisteredGeofenceById(long geofenceId) {
        final String[] projection = {BaseColumns._ID, "storeId"};
        Cursor registeredGeofencesCursor = null;
        GeofenceStoreInfo registeredGeofences = null;
        try {
            registeredGeofencesCursor = context.getContentResolver().query(GeofencesProvider.getGeofenceRegisteredUri(), projection, "storeId=?", new String[]{String.valueOf(geofenceId)}, null);
            // Only the first matching row is used. Unlike queryRegisteredGeofences, a store with
            // no types is still returned, with an empty list. Null means no registered row was
            // found.
            if (registeredGeofencesCursor != null && registeredGeofencesCursor.moveToFirst()) {
                long storeId = registeredGeofencesCursor.getLong(registeredGeofencesCursor.getColumnIndex("storeId"));
                List<Type> types = getGeofenceTypes(storeId);
                registeredGeofences = new GeofenceStoreInfo(storeId, types);
            }
        } finally {
            if (registeredGeofencesCursor != null) {
                registeredGeofencesCursor.close();
            }
        }
        return registeredGeofences;
    }

    @Override
    public void saveGeofenceTrackingId(long geofenceId, long geofenceTrackingId) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("geofenceId", geofenceId);
        updateValues.put("trackingId", geofenceTrackingId);
        // Nothing here replaces an earlier row for the same geofence id. When several rows exist,
        // getGeofenceTrackingId uses the first one its query returns.
        context.getContentResolver().insert(GeofencesProvider.getGeofenceTrackingIdsUri(), updateValues);
    }

    @Override
    public void deleteGeofenceTrackingId(long geofencesId) {
        String selection = "geofenceId=?";
        String[] selectionArgs = new String[]{String.valueOf(geofencesId)};
        // Removes every tracking-id row for that geofence id.
        context.getContentResolver().delete(GeofencesProvider.getGeofenceTrackingIdsUri(), selection, selectionArgs);
    }

    @Override
    public long getGeofenceTrackingId(long geofencesId) {
        String selection = "geofenceId=?";
        String[] selectionArgs = new String[]{String.valueOf(geofencesId)};
        Cursor geofencesTrackingIdCursor = null;
        // Stays -1 when no row matches or the cursor is null.
        long trackingId = -1;
        try {
            geofencesTrackingIdCursor = context.getContentResolver()
                    .query(GeofencesProvider.getGeofenceTrackingIdsUri(), null, selection, selectionArgs, null);
            if (geofencesTrackingIdCursor != null && geofencesTrackingIdCursor.moveToFirst()) {
                trackingId = geofencesTrackingIdCursor.getLong(geofencesTrackingIdCursor.getColumnIndex("trackingId"));
            }
        } finally {
            if (geofencesTrackingIdCursor != null) {
                geofencesTrackingIdCursor.close();
            }
        }
        return trackingId;
    }

    private void logError(long storeId) {
        Hipster.e("Tried to read empty geofence type from DB! Store ID: %s", storeId).send();
    }


    /**
     * @param brochureIdList the List of brochure ids received from the api
     * @return the List of brochure ids that have already been notified).
     */
    private List<Long> getNotifiedBrochures(List<Long> brochureIdList) {
        // The input list only sizes the result. The query reads the whole table, and
        // getBrochuresToBeNotified matches the input against it.
        final String[] projection = {"brochureId"};

        Cursor brochuresCursor = context.getContentResolver().
                query(GeofencesProvider.getGeofencedBrochuresUri(),
                        projection,
                        null,
                        null,
                        null);

        final List<Long> alreadyNotified = new ArrayList<>(brochureIdList.size());
        if (brochuresCursor != null) {
            try {
                while (brochuresCursor.moveToNext()) {
                    // Column 0 is brochureId, the only projected column.
                    long storeID = brochuresCursor.getLong(0);
                    alreadyNotified.add(storeID);
                }
            } catch (Exception e) {
                // A read error is logged and the ids read so far are returned, so only those
                // brochures count as notified.
                Hipster.e(e, "Error reading notified brochures from DB. ");
            } finally {
                brochuresCursor.close();
            }
        }
        return alreadyNotified;
    }
}
