/*
 * Exposes a local SQLite database of geofences and the brochures linked to them through content
 * URIs. A static UriMatcher maps the two collection paths to codes, and query, insert, update and
 * delete each switch on that code to pick the Geofences or GeofencesBrochures table, with
 * unmatched URIs going to Geofences. onCreate stores the singleton DatabaseHelper in the static
 * dbHelper, so every data call needs onCreate to have run first. For update and delete, an
 * unmatched URI of the form allGeofences/<id> is narrowed to that row by putting an _id clause and
 * its argument in front of the caller's selection.
 */
package de.zenrorix.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import java.util.List;

/**
 * Provider for Local Database Management
 */

public class GeofencesProvider extends ContentProvider {

	private static final String TAG = "GeofencesProvider";

	/**
	 * Column names of the Geofences table; DatabaseHelper.onCreate builds the schema from these
	 * constants, so renaming one renames the created column.
	 */
	public interface Geofence {

		/**
		 * Geofence Id
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String ID = "_id";

		/**
		 * Latitude of retailer store
		 * <P>
		 * Type: DOUBLE
		 * </P>
		 */
		public static final String SRC_LAT = "geofenceSourceLat";

		/**
		 * Longitude of the retailer store
		 * <P>
		 * Type: DOUBLE
		 * </P>
		 */
		public static final String SRC_LON = "geofenceSourceLon";

		public static final String RETAILER_ID = "retailerId";

		public static final String RETAILER_NAME = "retailerName";

		public static final String STORE_ID = "storeId";

		public static final String STORE_LOGO_URL_HIGH = "storeLogoUrlHigh";

		public static final String STORE_LOGO_URL_LOW = "storeLogoUrlLow";

		public static final String STORE_URL = "storeUrl";

		public static final String DATE_CREATED     = "dateCreated";
		public static final String DATE_NOTIFIED_MILLIS     = "dateNotifiedMillis";
		public static final String DATE_NOTIFIED     = "dateNotified";
	}

	/**
	 * Column names of the GeofencesBrochures link table, where GEOFENCE_ID points at a Geofences
	 * _id.
	 */
	public interface GeofenceBrochure {

		public static final String ID = "_id";

		/**
		 * Id of brochure
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String BROCHURE_ID = "brochureId";

		public static final String GEOFENCE_ID = "geofenceId";
	}

	/**
	 * Used both to build BASE_CONTENT_URI and to register the matcher paths, so the matcher only
	 * recognises URIs that carry this authority.
	 */
	private static final String CONTENT_AUTHORITY = "com.velmenix.android.provider.GeofencesProvider";

	public static final Uri BASE_CONTENT_URI = Uri
			.parse("content://" + CONTENT_AUTHORITY);

	private static final String GEOFENCES_ALL_TYPE = "allGeofences";

	private static final String BROCHURES_ALL_TYPE = "allGeofenceBrochures";

	public static Uri GEOFENCES_CONTENT_URI = BASE_CONTENT_URI.buildUpon()
			.appendPath(GEOFENCES_ALL_TYPE).build();

	public static Uri BROCHURES_CONTENT_URI = BASE_CONTENT_URI.buildUpon()
			.appendPath(BROCHURES_ALL_TYPE).build();

	private static final String DATABASE_NAME = "geofences";

	/**
	 * Built once at class load and shared by every instance of this provider.
	 */
	private static UriMatcher uriMatcher = buildUriMatcher(CONTENT_AUTHORITY);

	public static final String GEOFENCE_ID_KEY = "GEOFENCE_ID";
	
	public static final String BROCHURE_ID_KEY = "BROCHURE_KEY";
	
	public static final int GEOFENCES_CODE = 1;
	public static final int BROCHURES_CODE = 2;

	/**
	 * Only the two exact collection paths are registered, and anything else matches as NO_MATCH.
	 * For example, .../allGeofences gives 1, .../allGeofenceBrochures gives 2, and
	 * .../allGeofences/7 gives NO_MATCH, which the data methods handle in their default branch.
	 */
	public static UriMatcher buildUriMatcher(String authority) {
		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(authority, GEOFENCES_ALL_TYPE, GEOFENCES_CODE);
		matcher.addURI(authority, BROCHURES_ALL_TYPE, BROCHURES_CODE);
		return matcher;
	}

	@Override
	public boolean onCreate() {
		// The helper is a process-wide singleton, so every provider instance uses the same
		// database.
		dbHelper = DatabaseHelper.getHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,String sortOrder) {

        Cursor c;
        // The writable handle is used for reads as well; the first call opens or creates the
        // database file, which runs DatabaseHelper.onCreate.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case GEOFENCES_CODE:
                c = db.query(GEOFENCES_TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case BROCHURES_CODE:
                c = db.query(GEOFENCES_BROCHURES_TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            // Any URI that does not match, whatever its path, reads the Geofences table instead of
            // failing.
            default:
                c = db.query(GEOFENCES_TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
                break;
        }
        return c;
    }

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long resultingId;
        Uri newUri;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case GEOFENCES_CODE:
            // db.insert returns the new rowid, or -1 if the insert fails, for example when a NOT
            // NULL column is missing. The returned URI then ends in "-1", and a row with id 7
            // gives .../allGeofences/7.
            resultingId = db.insert(GEOFENCES_TABLE_NAME, null, values);
            // This URI does not match uriMatcher, so passing it back to query acts on the whole
            // Geofences table as selected by the selection argument alone; update and delete
            // limit it to this row.
            newUri = GEOFENCES_CONTENT_URI.buildUpon().appendPath(String.valueOf(resultingId)).build();
            break;
		case BROCHURES_CODE:
            resultingId = db.insert(GEOFENCES_BROCHURES_TABLE_NAME, null, values);
            // The id comes from the AUTOINCREMENT key of GeofencesBrochures.
            newUri = BROCHURES_CONTENT_URI.buildUpon().appendPath(String.valueOf(resultingId)).build();
			break;
		default:
            // Unmatched URIs insert into Geofences, as with the collection URI.
            resultingId = db.insert(GEOFENCES_TABLE_NAME, null, values);
            newUri = GEOFENCES_CONTENT_URI.buildUpon().appendPath(String.valueOf(resultingId)).build();
            break;
		}
		return newUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int deleteCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case GEOFENCES_CODE:
            deleteCount = db.delete(GEOFENCES_TABLE_NAME, selection, selectionArgs);
            break;
		case BROCHURES_CODE:
            deleteCount = db.delete(GEOFENCES_BROCHURES_TABLE_NAME, selection, selectionArgs);
            break;
		default:
            // For an item URI the row id is added to the filter. For example,
            // delete(.../allGeofences/7, "storeId=?", {"3"}) runs with "_id=? AND (storeId=?)" and
            // {"7","3"}. Any other unmatched URI keeps the caller's selection unchanged.
            deleteCount = db.delete(GEOFENCES_TABLE_NAME, geofenceItemSelection(uri, selection), geofenceItemArgs(uri, selectionArgs));
            break;
		}
		return deleteCount;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int updateCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case GEOFENCES_CODE:
            updateCount = db.update(GEOFENCES_TABLE_NAME, values, selection, selectionArgs);
            break;
		case BROCHURES_CODE:
            updateCount = db.update(GEOFENCES_BROCHURES_TABLE_NAME, values, selection, selectionArgs);
			break;
		default:
            // Applies the same narrowing to item URIs as delete does, so an update through
            // .../allGeofences/7 changes at most row 7.
            updateCount = db.update(GEOFENCES_TABLE_NAME, values, geofenceItemSelection(uri, selection), geofenceItemArgs(uri, selectionArgs));
            break;
		}
		return updateCount;
	}

	/**
	 * Returns true only for exactly two path segments whose first is allGeofences. The second
	 * segment is not checked, and it is bound as a string argument.
	 */
	private static boolean isGeofenceItem(Uri uri) {
		List<String> segments = uri.getPathSegments();
		return segments.size() == 2 && GEOFENCES_ALL_TYPE.equals(segments.get(0));
	}

	private static String geofenceItemSelection(Uri uri, String selection) {
		if (!isGeofenceItem(uri)) {
			return selection;
		}
		String idClause = Geofence.ID + "=?";
		// The parentheses stop an OR in the caller's selection from escaping the id limit: "a=? OR
		// b=?" becomes "_id=? AND (a=? OR b=?)". A null or empty selection gives just "_id=?".
		return (selection == null || selection.isEmpty()) ? idClause : idClause + " AND (" + selection + ")";
	}

	private static String[] geofenceItemArgs(Uri uri, String[] selectionArgs) {
		if (!isGeofenceItem(uri)) {
			return selectionArgs;
		}
		// The id argument goes first because idClause comes first in the selection. Caller
		// arguments shift one place to the right, so two arguments give an array of three.
		int count = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[count + 1];
		args[0] = uri.getLastPathSegment();
		if (count > 0) {
			System.arraycopy(selectionArgs, 0, args, 1, count);
		}
		return args;
	}


	static public UriMatcher getUriMatcher() {
		return uriMatcher;
	}

	public static Uri getGeofencesUri() {
		return GEOFENCES_CONTENT_URI;
	}

	public static Uri getGeofencedBrochuresUri() {
		return BROCHURES_CONTENT_URI;
	}

	/**
	 * Null until onCreate runs. Because it is static and public, other code can reach the database
	 * through it directly.
	 */
	public static DatabaseHelper dbHelper;

	public static final String GEOFENCES_TABLE_NAME = "Geofences";
	public static final String GEOFENCES_BROCHURES_TABLE_NAME = "GeofencesBrochures";

	/**
	 * Passed to SQLiteOpenHelper; raising it makes existing installs run onUpgrade, which drops
	 * both tables.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Helper for accessing local database
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Holds the single helper. getHelper creates it lazily and keeps the Context from the
		 * first call.
		 */
		private static DatabaseHelper instance;

		private static final String TAG = "tickerDatabaseHelper";

		/**
		 * Get Helper instance
		 */
        public static synchronized DatabaseHelper getHelper(Context context) {
            // The synchronized method makes concurrent first calls create only one helper, and
            // later calls return it whatever Context they pass.
            if (instance == null) {
                instance = new DatabaseHelper(context);
            }

            return instance;
        }

		/**
		 * Constructor
		 */
		private DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so an insert without _id gets the
            // next rowid. Inserts missing any NOT NULL column fail, and db.insert then returns -1.
            String sqlTable1 = "CREATE TABLE " + GEOFENCES_TABLE_NAME + " ("
                    + Geofence.ID + " INTEGER PRIMARY KEY"
                    + "," + Geofence.RETAILER_ID + " INTEGER NOT NULL"
                    + "," + Geofence.RETAILER_NAME + " VARCHAR(255) NOT NULL"
                    + "," + Geofence.STORE_URL + " VARCHAR(255) NOT NULL"
                    + "," + Geofence.STORE_LOGO_URL_HIGH + " VARCHAR(255) "
                    + "," + Geofence.STORE_LOGO_URL_LOW + " VARCHAR(255) "
                    + "," + Geofence.STORE_ID + " INTEGER NOT NULL"
                    + "," + Geofence.SRC_LAT + " REAL NOT NULL"
                    + "," + Geofence.SRC_LON + " REAL NOT NULL"
                    + "," + Geofence.DATE_NOTIFIED_MILLIS + " INTEGER"
                    + "," + Geofence.DATE_NOTIFIED + " DATETIME"
                    + "," + Geofence.DATE_CREATED     + " DATETIME NOT NULL"
                    + ");";

            db.execSQL(sqlTable1);

            // AUTOINCREMENT keeps brochure link ids from being reused after deletes.
            String sqlTable2 = "CREATE TABLE " + GEOFENCES_BROCHURES_TABLE_NAME + " ("
                    + GeofenceBrochure.ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + "," + GeofenceBrochure.BROCHURE_ID + " INTEGER"
                    + "," + GeofenceBrochure.GEOFENCE_ID + " INTEGER "
                    + " REFERENCES " + GEOFENCES_TABLE_NAME + "(_id)"
                    + ");";

            db.execSQL(sqlTable2);
		}

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The upgrade keeps no data: both tables are dropped and then rebuilt empty by
            // onCreate, so moving from version 1 to 2 loses every geofence and link.
            if (oldVersion != 0) {
                Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
                db.execSQL("DROP TABLE IF EXISTS " + GEOFENCES_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + GEOFENCES_BROCHURES_TABLE_NAME);
            }
            onCreate(db);
        }
	}
}
