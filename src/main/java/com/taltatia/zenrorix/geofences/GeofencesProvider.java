/*
 * Exposes four SQLite tables of geofence data through a ContentProvider, where the single path
 * segment of a content URI picks the table. The static UriMatcher maps each of the four paths to a
 * code, and getTableForUri turns that code into a table name. query, insert, update and delete
 * pass that name straight to the database from the shared DatabaseHelper. onCreate must run before
 * any of those calls, because it fills the static dbHelper field. DatabaseHelper creates the
 * tables and, on a schema version change, rebuilds them while carrying over registered store ids.
 */
package com.taltatia.zenrorix.geofences;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GeofencesProvider extends ContentProvider {
    /**
     * A ContentResolver routes URIs built from this authority here only if it matches the
     * authority declared for the provider.
     */
    public static final String CONTENT_AUTHORITY = "com.velmenix.android.provider.GeofencesProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String GEOFENCE_BROCHURES_ALL_TYPE = "allGeofenceBrochures";
    private static final String GEOFENCE_EVENTS_ALL_TYPE = "allGeofenceEvents";
    private static final String GEOFENCE_TRACKING_IDS_ALL_TYPE = "allGeofenceTrackingIds";
    private static final String GEOFENCE_REGISTERED_ALL_TYPE = "allGeofenceRegistered";
    /**
     * Static, so it is shared by every instance; it stays null until onCreate has run.
     */
    public static DatabaseHelper dbHelper;
    public static Uri GEOFENCE_BROCHURES_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(GEOFENCE_BROCHURES_ALL_TYPE).build();
    public static Uri GEOFENCE_EVENTS_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(GEOFENCE_EVENTS_ALL_TYPE).build();
    public static Uri GEOFENCE_TRACKING_IDS_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(GEOFENCE_TRACKING_IDS_ALL_TYPE).build();
    public static Uri GEOFENCE_REGISTERED_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(GEOFENCE_REGISTERED_ALL_TYPE).build();

    /**
     * Built during class initialization from compile-time constants, so it is ready before any
     * provider instance exists.
     */
    private static UriMatcher uriMatcher = buildUriMatcher(CONTENT_AUTHORITY);

    public static final String DATABASE_NAME = "geofences";
    // If you change the database schema, you must increment the database version
    public static final int DATABASE_VERSION = 7;
    public static final String GEOFENCE_EVENTS_TABLE_NAME = "GeofenceEvents";

    public static final String GEOFENCE_TRACKING_IDS_TABLE_NAME = "GeofenceTrackingIds";

    public static final String GEOFENCE_BROCHURES_TABLE_NAME = "GeofenceBrochures";
    /**
     * The codes only need to be distinct, since getTableForUri switches on them; note that
     * registered is 3 and tracking ids is 4.
     */
    public static final int GEOFENCE_BROCHURES_CODE = 1;
    public static final int GEOFENCE_EVENTS_CODE = 2;
    public static final int GEOFENCE_TRACKING_IDS_CODE = 4;
    public static final int GEOFENCE_REGISTERED_CODE = 3;
    public static final String GEOFENCE_REGISTERED_TABLE_NAME = "GeofenceRegistered";
    public static final String GEOFENCE_OLD_TABLE_NAME = "Geofences";

    /**
     * Column names for GeofenceBrochures; the _id key follows the Android convention that
     * cursor-backed adapters expect.
     */
    public interface GeofenceBrochure {
        String ID = "_id";
        String BROCHURE_ID = "brochureId";
    }

    public interface GeofenceNotification {
        String ID = "_id";
        String STORE_ID = "storeId";
        String NOTIFICATION_TIME = "notificationTime";
        String NOTIFICATION_TYPE = "notificationType";
        /**
         * The constant is GEOFENCE_ID but the column is trackingGeofenceId, unlike
         * GeofenceTrackingId.GEOFENCE_ID, so always go through the constant and never the literal.
         */
        String GEOFENCE_ID = "trackingGeofenceId";
        String RETAILER_ID = "retailerId";
    }

    public interface GeofenceTrackingId {
        String ID = "_id";
        String GEOFENCE_ID = "geofenceId";
        String TRACKING_ID = "trackingId";
    }

    public interface GeofenceRegistered {
        String ID = "_id";
        String STORE_ID = "storeId";
        String RETAILER_ID = "retailerId";
        String TYPES = "types";
    }

    /**
     * Only the authority plus exactly one of the four single-segment paths gets a code. Anything
     * else, including a path with an id appended, yields NO_MATCH (-1).
     */
    public static UriMatcher buildUriMatcher(String content_authority) {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(content_authority, GEOFENCE_BROCHURES_ALL_TYPE, GEOFENCE_BROCHURES_CODE);
        matcher.addURI(content_authority, GEOFENCE_EVENTS_ALL_TYPE, GEOFENCE_EVENTS_CODE);
        matcher.addURI(content_authority, GEOFENCE_TRACKING_IDS_ALL_TYPE, GEOFENCE_TRACKING_IDS_CODE);
        matcher.addURI(content_authority, GEOFENCE_REGISTERED_ALL_TYPE, GEOFENCE_REGISTERED_CODE);

        return matcher;
    }

    public static Uri getGeofencedBrochuresUri() {
        return GEOFENCE_BROCHURES_CONTENT_URI;
    }

    public static Uri getGeofenceNotificationsUri() {
        return GEOFENCE_EVENTS_CONTENT_URI;
    }

    public static Uri getGeofenceTrackingIdsUri() {
        return GEOFENCE_TRACKING_IDS_CONTENT_URI;
    }

    public static Uri getGeofenceRegisteredUri() {
        return GEOFENCE_REGISTERED_CONTENT_URI;
    }

    @Override
    public boolean onCreate() {
        // The helper is only constructed here; SQLiteOpenHelper opens or creates the database file
        // lazily on the first getWritableDatabase call.
        dbHelper = DatabaseHelper.getHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Reads also use the writable database. Selection, arguments and sort order pass through
        // unchanged, and the caller owns the returned cursor and must close it.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query(
                getTableForUri(uri),
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder
        );

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any of the four URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // number is appended as is. Row 12 in GeofenceRegistered gives
        // .../allGeofenceRegistered/12.
        long resultingId = db.insert(getTableForUri(uri), null, values);

        // The returned URI has two path segments, so it matches no UriMatcher pattern and makes
        // getTableForUri throw if it is passed back to this provider.
        Uri resultingUri = uri.buildUpon().appendPath(String.valueOf(resultingId)).build();
        return resultingUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null selection makes SQLite delete every row of the table; the count of removed rows
        // is returned either way.
        int result = db.delete(getTableForUri(uri), selection, selectionArgs);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int result = db.update(getTableForUri(uri), values, selection, selectionArgs);
        return result;
    }

    /**
     * Shared by all four data methods, so an unmatched URI throws before any SQL is run against
     * the database.
     */
    private String getTableForUri(Uri uri) {
        int uriCode = uriMatcher.match(uri);
        switch (uriCode) {
            case GEOFENCE_BROCHURES_CODE:
                return GEOFENCE_BROCHURES_TABLE_NAME;
            case GEOFENCE_EVENTS_CODE:
                return GEOFENCE_EVENTS_TABLE_NAME;
            case GEOFENCE_REGISTERED_CODE:
                return GEOFENCE_REGISTERED_TABLE_NAME;
            case GEOFENCE_TRACKING_IDS_CODE:
                return GEOFENCE_TRACKING_IDS_TABLE_NAME;
            default:
                throw new IllegalArgumentException("No such table!");
        }
    }

    /**
     * Owns the one SQLiteOpenHelper for the geofences database. It holds the create statements for
     * the four tables and the rebuild logic that runs when DATABASE_VERSION rises.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static DatabaseHelper instance;

        private DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Synchronized so that concurrent first calls cannot create two helpers; only the first
         * call's context is kept, and later context arguments are ignored.
         */
        public static synchronized DatabaseHelper getHelper(Context context) {
            if (instance == null)
                instance = new DatabaseHelper(context);

            return instance;
        }

        /**
         * Public and static so the table definitions can be read without a helper instance.
         */
        public static String getGeofenceBrochureCreateQuery() {
            final String CREATE_TABLE = "CREATE TABLE " + GEOFENCE_BROCHURES_TABLE_NAME + " (" +
                    GeofenceBrochure.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    GeofenceBrochure.BROCHURE_ID + " INTEGER);";

            return CREATE_TABLE;
        }

        public static String getGeofenceEventsCreateQuery() {
            final String CREATE_TABLE = "CREATE TABLE " + GEOFENCE_EVENTS_TABLE_NAME + " (" +
                    GeofenceNotification.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    GeofenceNotification.STORE_ID + " INTEGER," +
                    GeofenceNotification.GEOFENCE_ID + " INTEGER, " +
                    GeofenceNotification.RETAILER_ID + " INTEGER, " +
                    GeofenceNotification.NOTIFICATION_TIME + " INTEGER, " +
                    GeofenceNotification.NOTIFICATION_TYPE + " INTEGER);";

            return CREATE_TABLE;
        }

        public static String getGeofenceRegisteredCreateQuery() {
            final String CREATE_TABLE = "CREATE TABLE " + GEOFENCE_REGISTERED_TABLE_NAME + " (" +
                    GeofenceRegistered.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    GeofenceRegistered.STORE_ID + " INTEGER," +
                    GeofenceRegistered.RETAILER_ID + " INTEGER," +
                    GeofenceRegistered.TYPES + " TEXT);";

            return CREATE_TABLE;
        }

        public static String getGeofenceTrackingIdCreateQuery() {
            final String CREATE_TABLE = "CREATE TABLE " + GEOFENCE_TRACKING_IDS_TABLE_NAME + " (" +
                    GeofenceTrackingId.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    GeofenceTrackingId.GEOFENCE_ID + " INTEGER, " +
                    GeofenceTrackingId.TRACKING_ID + " INTEGER);";

            return CREATE_TABLE;
        }

        /**
         * Runs on a fresh database and again from onUpgrade after the drops. None of the
         * statements uses IF NOT EXISTS, so each table must be absent before this runs.
         */
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(getGeofenceBrochureCreateQuery());
            sqLiteDatabase.execSQL(getGeofenceEventsCreateQuery());
            sqLiteDatabase.execSQL(getGeofenceRegisteredCreateQuery());
            sqLiteDatabase.execSQL(getGeofenceTrackingIdCreateQuery());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            List<String> previouslyRegisteredGeofences;
            // Below version 5, store ids are read from the Geofences table, which is then dropped.
            // The read must come before the drop, or the ids are lost.
            if (oldVersion < 5) {
                previouslyRegisteredGeofences = getPreviouslyRegisteredGeofences(db, GEOFENCE_OLD_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + GEOFENCE_OLD_TABLE_NAME);
            } else {
                // From version 5 on, the ids come from GeofenceRegistered, which the drops below
                // remove, so they must be read first.
                previouslyRegisteredGeofences = getPreviouslyRegisteredGeofences(db, GEOFENCE_REGISTERED_TABLE_NAME);
            }

            // All four current tables are dropped here, so onCreate can create each of them again.
            if (oldVersion != 0) {
                Timber.i("Upgrading database from version %s to %s, which will destroy all old data",
                        oldVersion, newVersion);
                db.execSQL("DROP TABLE IF EXISTS " + GEOFENCE_BROCHURES_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + GEOFENCE_EVENTS_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + GEOFENCE_REGISTERED_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + GEOFENCE_TRACKING_IDS_TABLE_NAME);
            }
            onCreate(db);

            // Only store ids are carried over: retailerId and types come back NULL, and brochures,
            // events and tracking ids are not restored. Upgrading from 6 to 7 with three
            // registered rows leaves three rows that hold just storeId. A null list (the read
            // failed) or an empty list skips this step.
            if (previouslyRegisteredGeofences != null && previouslyRegisteredGeofences.size() > 0) {
                insertPreviouslyRegisteredGeofences(db, previouslyRegisteredGeofences);
            }
        }

        /**
         * Returns the storeId of every row in tableName as a string. It returns an empty list when
         * the table has no rows, and null when the query throws, for example because the table
         * does not exist.
         */
        private List<String> getPreviouslyRegisteredGeofences(SQLiteDatabase db, String tableName) {
            List<String> geofenceIds = null;
            try {
                String selectColumn = GeofenceRegistered.STORE_ID;
                String[] columns = {selectColumn};
                Cursor previousGeofencesCursor = db.query(tableName, columns, null, null, null, null, null);

                if (previousGeofencesCursor != null && previousGeofencesCursor.getCount() > 0) {
                    // Sized to the row count, so three rows give an initial capacity of three.
                    geofenceIds = new ArrayList<String>(previousGeofencesCursor.getCount());

                    while (previousGeofencesCursor.moveToNext()) {
                        // Index 0 is storeId, because it is the only column in the projection.
                        String geofenceId = previousGeofencesCursor.getString(0);
                        Timber.d("get previous geofence with id: %s", geofenceId);
                        geofenceIds.add(geofenceId);
                    }
                    previousGeofencesCursor.close();

                } else {
                    if (previousGeofencesCursor != null) {
                        previousGeofencesCursor.close();
                    }
                    geofenceIds = new ArrayList<String>();
                }


            } catch (Exception e) {
                Timber.e(e, "failed to insert previously registered geofences. ");
                geofenceIds = null;
            }

            return geofenceIds;
        }

        private void insertPreviouslyRegisteredGeofences(SQLiteDatabase db, List<String> geofenceIds) {
            try {
                for (String geofenceId : geofenceIds) {
                    ContentValues cv = new ContentValues(1);
                    // The id is stored as text; SQLite's INTEGER affinity on storeId turns numeric
                    // text such as "42" into an integer.
                    cv.put(GeofenceRegistered.STORE_ID, geofenceId);//geofence store id
                    db.insert(GEOFENCE_REGISTERED_TABLE_NAME, null, cv);
                }
            } catch (Exception e) {
                // A failing insert ends the loop. Rows already inserted stay, and the exception
                // does not reach onUpgrade.
                Timber.e(e, "failed to insert previously registered geofences. ");
            }
        }
    }
}
