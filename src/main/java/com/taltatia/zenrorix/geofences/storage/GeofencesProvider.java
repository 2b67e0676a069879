/*
 * Exposes five SQLite tables of geofence data through content URIs. Each call to query, insert,
 * update or delete matches its URI to a code, turns the code into a table name, and passes the
 * work straight to SQLiteDatabase. The database comes from one shared DatabaseHelper, which
 * onCreate stores in a static field, so onCreate must run before any data call. A version bump
 * makes the helper drop and rebuild every table. Registered store ids are read out before the drop
 * and written back afterwards.
 */
package com.taltatia.zenrorix.geofences.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.taltatia.common.log.Hipster;

import java.util.ArrayList;
import java.util.List;

public class GeofencesProvider extends ContentProvider
{

    /**
     * The codes 1 to 5 are what uriMatcher returns for each path, and getTableForUri switches on
     * them. They must stay distinct and must not equal UriMatcher.NO_MATCH, which is -1.
     */
    public static final int GEOFENCE_BROCHURES_CODE = 1;

    public static final int GEOFENCE_EVENTS_CODE = 2;

    public static final int GEOFENCE_REGISTERED_CODE = 3;

    public static final int GEOFENCE_TRACKING_IDS_CODE = 4;

    public static final int GEOFENCE_REGISTERED_TYPES_CODE = 5;

    public static final String GEOFENCE_EVENTS_TABLE_NAME = "GeofenceEvents";

    public static final String GEOFENCE_REGISTERED_TABLE_NAME = "GeofenceRegistered";

    /**
     * Nothing creates this table. It is only read and then dropped when upgrading from a database
     * version below 5.
     */
    public static final String GEOFENCE_OLD_TABLE_NAME = "Geofences";

    public static final String GEOFENCE_BROCHURES_TABLE_NAME = "GeofenceBrochures";

    public static final String GEOFENCE_TRACKING_IDS_TABLE_NAME = "GeofenceTrackingIds";

    public static final String GEOFENCE_REGISTERED_TYPES_TABLE_NAME = "GeofenceRegisteredTypes";

    /**
     * These private path segments are appended to BASE_CONTENT_URI below and also registered in
     * buildUriMatcher. A URI built from one segment therefore always matches the code for that
     * same segment.
     */
    private static final String GEOFENCE_BROCHURES_ALL_TYPE = "allGeofenceBrochures";

    private static final String GEOFENCE_EVENTS_ALL_TYPE = "allGeofenceEvents";

    private static final String GEOFENCE_REGISTERED_ALL_TYPE = "allGeofenceRegistered";

    private static final String GEOFENCE_REGISTERED_TYPES_ALL_TYPE = "allGeofenceRegisteredTypes";

    private static final String GEOFENCE_TRACKING_IDS_ALL_TYPE = "allGeofenceTrackingIds";

    public static final String DATABASE_NAME = "geofences";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which discards every table's data
     * except the registered store ids.
     */
    public static final int DATABASE_VERSION = 8;

    public static final String CONTENT_AUTHORITY = "com.velmenix.android.provider.GeofencesProvider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static Uri GEOFENCE_BROCHURES_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(
            GEOFENCE_BROCHURES_ALL_TYPE).build();

    public static Uri GEOFENCE_EVENTS_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(
            GEOFENCE_EVENTS_ALL_TYPE).build();

    public static Uri GEOFENCE_TRACKING_IDS_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(
            GEOFENCE_TRACKING_IDS_ALL_TYPE).build();

    public static Uri GEOFENCE_REGISTERED_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(
            GEOFENCE_REGISTERED_ALL_TYPE).build();

    public static Uri GEOFENCE_REGISTERED_TYPES_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(
            GEOFENCE_REGISTERED_TYPES_ALL_TYPE).build();

    /**
     * Built once when the class loads. It matches only the five single-segment paths; any other
     * URI returns NO_MATCH, which getTableForUri turns into an IllegalArgumentException.
     */
    private static UriMatcher uriMatcher = buildUriMatcher(CONTENT_AUTHORITY);

    /**
     * Set only in onCreate and shared by every data method, which all dereference it without a
     * check.
     */
    public static DatabaseHelper dbHelper;

    /**
     * Columns in table GeofenceBrochures.
     */
    public interface GeofenceBrochure
    {
        /**
         * The id of the database row.
         */
        String ID = "_id";

        /**
         * The id of a brochure connected to a monitored geofence.
         */
        String BROCHURE_ID = "brochureId";
    }

    /**
     * Columns in geofenceTrackingIds table.
     */
    public interface GeofenceTrackingId
    {
        /**
         * The id of the database row.
         */
        String ID = "_id";

        /**
         * The id of a geofence whose tracking id is saved.
         */
        String GEOFENCE_ID = "geofenceId";

        /**
         * The tracking id of the geofence.
         */
        String TRACKING_ID = "trackingId";
    }

    /**
     * Columns in GeofenceEvents table.
     */
    public interface GeofenceNotification
    {
        /**
         * The id of the database row.
         */
        String ID = "_id";

        /**
         * The id of a geofence which is monitored.
         */
        String GEOFENCE_ID = "trackingGeofenceId";

        /**
         * The time when a geofence transition was registered.
         */
        String NOTIFICATION_TIME = "notificationTime";

        /**
         * The type of notification for the registered geofence
         */
        String NOTIFICATION_TYPE = "notificationType";

        /**
         * The id of the monitored storeFence.
         */
        String STORE_ID = "storeId";

        /**
         * The id of the retailer whose store is monitored.
         */
        String RETAILER_ID = "retailerId";
    }

    /**
     * Columns in table GeofenceRegistered.
     */
    public interface GeofenceRegistered
    {
        /**
         * The id of the database row.
         */
        String ID = "_id";

        /**
         * The id of the monitored storeFence.
         */
        String STORE_ID = "storeId";
    }

    /**
     * Columns in table GeofenceRegisteredTypes.
     */
    public interface GeofenceRegisteredTypes
    {
        /**
         * The id of the database row.
         */
        String ID = "_id";

        /**
         * The id of the monitored store.
         */
        String STORE_ID = "store_id";

        /**
         * The type of the monitored store.
         */
        String TYPE = "type";

        /**
         * The publisher id of the type
         */
        String PUBLISHER_ID = "publisher_id";

        /**
         * The weight of the type
         */
        String WEIGHT = "weight";
    }

    /**
     * Opens the database named by DATABASE_NAME at DATABASE_VERSION. The public static builders
     * supply each table's CREATE statement, both for onCreate and for any other caller.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper
    {

        /**
         * The single helper for the process. It is created lazily inside the synchronized
         * getHelper.
         */
        private static DatabaseHelper instance;

        private DatabaseHelper(Context context)
        {
            super(context, GeofencesProvider.DATABASE_NAME, null, GeofencesProvider.DATABASE_VERSION);
        }

        /**
         * Only the Context from the first call is used. Later calls get the same instance and
         * their Context is ignored.
         */
        public static synchronized DatabaseHelper getHelper(Context context)
        {
            if (instance == null)
            {
                instance = new DatabaseHelper(context);
            }
            return instance;
        }

        /**
         * Produces "CREATE TABLE GeofenceBrochures (_id INTEGER PRIMARY KEY
         * AUTOINCREMENT,brochureId INTEGER);" with no IF NOT EXISTS, so the table must not exist
         * yet.
         */
        public static String getGeofenceBrochureCreateQuery()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE ").append(GEOFENCE_BROCHURES_TABLE_NAME).append(" (");
            sb.append(GeofencesProvider.GeofenceBrochure.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            sb.append(GeofencesProvider.GeofenceBrochure.BROCHURE_ID).append(" INTEGER").append(");");
            return sb.toString();
        }

        /**
         * Every column here is INTEGER, including notificationTime and notificationType, so times
         * and types are stored as whole numbers.
         */
        public static String getGeofenceEventsCreateQuery()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE ").append(GEOFENCE_EVENTS_TABLE_NAME).append(" (");
            sb.append(GeofencesProvider.GeofenceNotification.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            sb.append(GeofencesProvider.GeofenceNotification.STORE_ID).append(" INTEGER,");
            sb.append(GeofencesProvider.GeofenceNotification.GEOFENCE_ID).append(" INTEGER, ");
            sb.append(GeofencesProvider.GeofenceNotification.RETAILER_ID).append(" INTEGER, ");
            sb.append(GeofencesProvider.GeofenceNotification.NOTIFICATION_TIME).append(" INTEGER, ");
            sb.append(GeofencesProvider.GeofenceNotification.NOTIFICATION_TYPE).append(" INTEGER").append(");");
            return sb.toString();
        }

        public static String getGeofenceRegisteredCreateQuery()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE ").append(GEOFENCE_REGISTERED_TABLE_NAME).append(" (");
            sb.append(GeofencesProvider.GeofenceRegistered.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            sb.append(GeofencesProvider.GeofenceRegistered.STORE_ID).append(" INTEGER").append(");");
            return sb.toString();
        }

        /**
         * store_id is declared as a foreign key to GeofenceRegistered(_id), the row id of that
         * table, not to its storeId column.
         */
        public static String getGeofenceRegisteredTypesCreateQuery()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE ").append(GEOFENCE_REGISTERED_TYPES_TABLE_NAME).append(" (");
            sb.append(GeofencesProvider.GeofenceRegisteredTypes.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append(GeofencesProvider.GeofenceRegisteredTypes.STORE_ID).append(" INTEGER, ");
            sb.append(GeofencesProvider.GeofenceRegisteredTypes.TYPE).append(" TEXT, ");
            sb.append(GeofencesProvider.GeofenceRegisteredTypes.PUBLISHER_ID).append(" INTEGER, ");
            sb.append(GeofencesProvider.GeofenceRegisteredTypes.WEIGHT).append(" REAL, ");
            sb.append("FOREIGN KEY(").append(GeofencesProvider.GeofenceRegisteredTypes.STORE_ID);
            sb.append(") REFERENCES ").append(GeofencesProvider.GEOFENCE_REGISTERED_TABLE_NAME);
            sb.append("(").append(GeofencesProvider.GeofenceRegistered.ID).append(")")
                    .append(");");
            return sb.toString();
        }

        public static String getGeofenceTrackingIdCreateQuery()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE ").append(GEOFENCE_TRACKING_IDS_TABLE_NAME).append(" (");
            sb.append(GeofencesProvider.GeofenceTrackingId.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            sb.append(GeofencesProvider.GeofenceTrackingId.GEOFENCE_ID).append(" INTEGER, ");
            sb.append(GeofencesProvider.GeofenceTrackingId.TRACKING_ID).append(" INTEGER").append(");");
            return sb.toString();
        }

        /**
         * The CREATE statements fail if a table already exists. That is why onUpgrade drops all
         * five tables before calling this.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(getGeofenceBrochureCreateQuery());

            db.execSQL(getGeofenceEventsCreateQuery());

            db.execSQL(getGeofenceRegisteredCreateQuery());

            db.execSQL(getGeofenceRegisteredTypesCreateQuery());

            db.execSQL(getGeofenceTrackingIdCreateQuery());
        }

        /**
         * The store ids are read before anything is dropped, because dropping GeofenceRegistered
         * would lose them. After onCreate they are written into the new table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {

            // try to get previously registered geofences
            List<String> previouslyRegisteredGeofences = getPreviouslyRegisteredGeofences(db, oldVersion);

            // if it is not a first time creation we can drop tables
            // from previous database
            if (0 != oldVersion)
            {
                Hipster.i("Upgrading database from version %s to %s, which will destroy all old data", oldVersion,
                        newVersion);

                db.execSQL("DROP TABLE IF EXISTS " + GeofencesProvider.GEOFENCE_BROCHURES_TABLE_NAME);

                db.execSQL("DROP TABLE IF EXISTS " + GeofencesProvider.GEOFENCE_EVENTS_TABLE_NAME);

                // GeofenceRegisteredTypes is dropped before GeofenceRegistered, the table its
                // foreign key refers to.
                db.execSQL("DROP TABLE IF EXISTS " + GeofencesProvider.GEOFENCE_REGISTERED_TYPES_TABLE_NAME);

                db.execSQL("DROP TABLE IF EXISTS " + GeofencesProvider.GEOFENCE_REGISTERED_TABLE_NAME);

                db.execSQL("DROP TABLE IF EXISTS " + GeofencesProvider.GEOFENCE_TRACKING_IDS_TABLE_NAME);

            }

            // both creating anew or dropping and recreating we call this method
            onCreate(db);

            // A null list means reading failed, and an empty list means there was nothing to keep.
            // In both cases the new GeofenceRegistered table stays empty.
            if (previouslyRegisteredGeofences != null && previouslyRegisteredGeofences.size() > 0)
            {
                insertPreviouslyRegisteredGeofences(db, previouslyRegisteredGeofences);
            }

        }

        /**
         * Chooses the source by old version. Upgrading from 4 reads the old Geofences table and
         * then drops it; upgrading from 7 reads GeofenceRegistered, which onUpgrade drops
         * afterwards.
         */
        private List<String> getPreviouslyRegisteredGeofences(SQLiteDatabase db, int oldVersion)
        {
            List<String> previouslyRegisteredGeofences;

            if (oldVersion < 5)
            {
                // try to get ids from old table
                previouslyRegisteredGeofences = getPreviouslyRegisteredGeofences(db,
                        GeofencesProvider.GEOFENCE_OLD_TABLE_NAME);

                // drop old table if exists
                db.execSQL("DROP TABLE IF EXISTS " + GeofencesProvider.GEOFENCE_OLD_TABLE_NAME);
            }
            else
            {
                // try to get ids from new table
                previouslyRegisteredGeofences = getPreviouslyRegisteredGeofences(db,
                        GEOFENCE_REGISTERED_TABLE_NAME);
            }

            return previouslyRegisteredGeofences;
        }

        /**
         * Always selects the column named storeId, even from the old table, and reads each value
         * as a string. Any exception, such as a missing table or column, yields null. A null or
         * empty cursor yields an empty list.
         */
        private List<String> getPreviouslyRegisteredGeofences(SQLiteDatabase db, String tableName)
        {
            List<String> previouslyRegisteredGeofences;

            try
            {

                String[] geofenceId = { GeofenceRegistered.STORE_ID };

                Cursor previousGeofencesCursor = db.query(tableName, geofenceId, null, null,
                        null, null, null);

                if (previousGeofencesCursor != null && previousGeofencesCursor.getCount() > 0)
                {
                    // The list is presized to the row count, so every row's value ends up in it in
                    // cursor order.
                    previouslyRegisteredGeofences = new ArrayList<>(previousGeofencesCursor.getCount());

                    while (previousGeofencesCursor.moveToNext())
                    {
                        // Index 0 is the only column in the projection. An integer value comes
                        // back as its decimal text.
                        String id = previousGeofencesCursor.getString(0);
                        Hipster.d("get previous geofence with id: %s", id);
                        previouslyRegisteredGeofences.add(id);
                    }
                    previousGeofencesCursor.close();
                }
                else
                {
                    previouslyRegisteredGeofences = new ArrayList<>();
                }
            }
            catch (Exception exception)
            {
                Hipster.e(exception, "failed to insert previously registered geofences.");
                previouslyRegisteredGeofences = null;
            }

            return previouslyRegisteredGeofences;
        }

        /**
         * Each id gets a fresh row with a new autoincrement _id, so old _id values are not carried
         * over. An exception stops the loop, and rows already inserted stay.
         */
        private void insertPreviouslyRegisteredGeofences(SQLiteDatabase db, List<String> geofenceIdList)
        {
            try
            {

                for (String storeId : geofenceIdList)
                {
                    ContentValues cv = new ContentValues(1);
                    // The id is stored as text in an INTEGER column. SQLite's column affinity
                    // converts numeric text such as "42" back to an integer.
                    cv.put(GeofenceRegistered.STORE_ID, storeId);
                    db.insert(GeofencesProvider.GEOFENCE_REGISTERED_TABLE_NAME, null, cv);
                }
            }
            catch (Exception exception)
            {
                Hipster.e(exception, "Failed to insert previously registered geofences.");
            }
        }
    }

    /**
     * Takes the authority as a parameter, but the class itself only calls it with
     * CONTENT_AUTHORITY.
     */
    public static UriMatcher buildUriMatcher(String authority)
    {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(authority, GEOFENCE_BROCHURES_ALL_TYPE, GEOFENCE_BROCHURES_CODE);
        matcher.addURI(authority, GEOFENCE_EVENTS_ALL_TYPE, GEOFENCE_EVENTS_CODE);
        matcher.addURI(authority, GEOFENCE_TRACKING_IDS_ALL_TYPE, GEOFENCE_TRACKING_IDS_CODE);
        matcher.addURI(authority, GEOFENCE_REGISTERED_ALL_TYPE, GEOFENCE_REGISTERED_CODE);
        matcher.addURI(authority, GEOFENCE_REGISTERED_TYPES_ALL_TYPE, GEOFENCE_REGISTERED_TYPES_CODE);
        return matcher;
    }

    public static Uri getGeofencedBrochuresUri()
    {
        return GEOFENCE_BROCHURES_CONTENT_URI;
    }

    public static Uri getGeofenceNotificationsUri()
    {
        return GEOFENCE_EVENTS_CONTENT_URI;
    }

    public static Uri getGeofenceTrackingIdsUri()
    {
        return GEOFENCE_TRACKING_IDS_CONTENT_URI;
    }

    public static Uri getGeofenceRegisteredUri()
    {
        return GEOFENCE_REGISTERED_CONTENT_URI;
    }

    public static Uri getGeofenceRegisteredTypesUri()
    {
        return GEOFENCE_REGISTERED_TYPES_CONTENT_URI;
    }

    /**
     * Only fetches the helper. SQLiteOpenHelper opens the database, and runs onCreate or
     * onUpgrade, on the first getWritableDatabase call.
     */
    @Override
    public boolean onCreate()
    {
        dbHelper = GeofencesProvider.DatabaseHelper.getHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Passes null for groupBy and having. A null projection returns every column.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.query(getTableForUri(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri)
    {
        // Reports no MIME type for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, so a failed insert returns a URI ending in
        // "-1".
        final long resultingId = db.insert(getTableForUri(uri), null, values);

        // For example, a new row 12 in GeofenceEvents returns .../allGeofenceEvents/12. That
        // two-segment URI does not match uriMatcher, so passing it back to this provider throws.
        return uri.buildUpon().appendPath(String.valueOf(resultingId)).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null selection deletes every row in the table. The result is the number of rows
        // removed.
        return db.delete(getTableForUri(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.update(getTableForUri(uri), values, selection, selectionArgs);
    }

    /**
     * Every data method goes through this switch, so a URI outside the five registered paths fails
     * with IllegalArgumentException before the database is touched.
     */
    private String getTableForUri(Uri uri)
    {
        switch (uriMatcher.match(uri))
        {
            case GEOFENCE_BROCHURES_CODE:
            {
                return GEOFENCE_BROCHURES_TABLE_NAME;
            }
            case GEOFENCE_EVENTS_CODE:
            {
                return GEOFENCE_EVENTS_TABLE_NAME;
            }
            case GEOFENCE_REGISTERED_CODE:
            {
                return GEOFENCE_REGISTERED_TABLE_NAME;
            }
            case GEOFENCE_TRACKING_IDS_CODE:
            {
                return GEOFENCE_TRACKING_IDS_TABLE_NAME;
            }
            case GEOFENCE_REGISTERED_TYPES_CODE:
            {
                return GEOFENCE_REGISTERED_TYPES_TABLE_NAME;
            }
            default:
            {
                throw new IllegalArgumentException("No such table!");
            }
        }
    }

}
