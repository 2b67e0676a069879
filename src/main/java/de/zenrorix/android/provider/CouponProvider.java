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

import de.zenrorix.android.helper.CouponHelper;
import de.zenrorix.android.manager.CouponManager;

/**
 * This class provides methods to manage the coupon database. It extends ContentProvider.
 */
public class CouponProvider extends ContentProvider {

    /**
     * Names used when writing or filtering rows of the coupon table. COUNT_UNREDEEMED, COUNT and
     * CLIPPED do not appear among the columns onCreate creates.
     */
    public interface CouponDatabaseItem {
        public static final String ID = "_id";
        public static final String BROCHURE_ID = "brochureId";
        public static final String PUBLISHER_ID = "publisherId";
        public static final String PUBLISHER_NAME = "publisherName";
        public static final String PUBLISHER_TYPE = "publisherType";
        public static final String PUBLISHER_ICON_URL_64 = "icon_64x64";
        public static final String PUBLISHER_ICON_URL_128 = "icon_128x128";
        public static final String COUPON_IMAGE_URL_SMALL = "small";
        public static final String COUPON_IMAGE_URL_NORMAL = "normal";
        public static final String COUPON_IMAGE_URL_NORMAL2X = "normal_2x";
        public static final String PAGE_NUMBER = "pageNumber";
        public static final String BARCODE_IMAGE_SMALL = " barcode_image_small";
        public static final String BARCODE_IMAGE_NORMAL = " barcode_image_normal";
        public static final String BARCODE_IMAGE_NORMAL2X = " barcode_image_normal2x";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String SAVING = "saving";
        public static final String RECOMMENDATION_URL = "recommendation";
        public static final String CLIPPED = "clipped";
        public static final String REDEEMED = "redeemed";
        public static final String TO_BE_DELETED = "to_be_deleted";
        public static final String COUNT_UNREDEEMED = "coupon_unread_count";
        public static final String COUNT = "coupon_count";
        public static final String WILL_EXPIRE_SOON = "coupon_expires_soon";
        public static final String UPDATED_AT = "updated_at";
        public static final String REDEEM_TYPE_PRINT = "printable";
        public static final String REDEEM_TYPE_SCAN = "scanable";
        public static final String VALID_FROM = "validFrom";
        public static final String VALID_UNTIL = "validUntil";
        public static final String VALID_HIDE_VALIDITY = "hideValidity";
        public static final String STORE_ID = "store_id";
        public static final String STORE_TITLE = "store_title";
        public static final String STORE_LAT = "store_lat";
        public static final String STORE_LNG = "store_lng";
        public static final String STORE_STREET = "store_street";
        public static final String STORE_ZIP = "store_zip";
        public static final String STORE_CITY = "store_city";
        public static final String STORE_DISTANCE = "store_distance";
    }

    /**
     * getCursorToGetCouponsForBrochureId selects exactly these columns in this order, so cursors
     * from that method carry this column set.
     */
    public interface CouponDetailsCursorItem {
        public static final String COUPON_ID = "_id";
        public static final String BROCHURE_ID = "brochureId";
        public static final String PUBLISHER_ID = "publisherId";
        public static final String PUBLISHER_NAME = "publisherName";
        public static final String PAGE_NUMBER = "pageNumber";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String SAVING = "saving";
        public static final String SMALL_PREVIEW = "small";
        public static final String NORMAL_PREVIEW = "normal";
        public static final String NORMAL_2x_PREVIEW = "normal_2x";
        public static final String VALID_FROM = "validFrom";
        public static final String VALID_UNTIL = "validUntil";
        public static final String HIDE_VALIDITY = "hideValidity";
        public static final String PUBLISHER_ICON_128 = "icon_128x128";
        public static final String PUBLISHER_ICON_64 = "icon_64x64";
        public static final String BARCODE_PREVIEW_SMALL = "barcode_image_small";
        public static final String BARCODE_PREVIEW_NORMAL = "barcode_image_normal";
        public static final String BARCODE_PREVIEW_NORMAL_2x = "barcode_image_normal2x";
        public static final String REDEEM_TYPE_PRINT = "printable";
        public static final String REDEEM_TYPE_SCAN = "scanable";
        public static final String STORE_ID = "store_id";
        public static final String STORE_TITLE = "store_title";
        public static final String STORE_LAT = "store_lat";
        public static final String STORE_LNG = "store_lng";
        public static final String STORE_STREET = "store_street";
        public static final String STORE_ZIP = "store_zip";
        public static final String STORE_CITY = "store_city";
        public static final String STORE_DISTANCE = "store_distance";
    }

    /**
     * Columns of the grouped per-publisher rows. COUNT ("count") and HAS_EXPIRED_COUPONS
     * ("expired") are not among the columns created in onCreate, so they can only be present if
     * the query returns them.
     */
    public interface CouponMainViewCursorItem {
        public static final String PUBLISHER_ID = "publisherId";
        public static final String PUBLISHER_NAME = "publisherName";
        public static final String PUBLISHER_ICON_64 = "icon_64x64";
        public static final String PUBLISHER_ICON_128 = "icon_128x128";
        public static final String ID = "_id";
        public static final String COUNT = "count";
        public static final String HAS_SOON_EXPIRING = "coupon_expires_soon";
        public static final String HAS_EXPIRED_COUPONS = "expired";
    }

    /**
     * Singleton helper that creates and upgrades the coupon database.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        private static final String TAG = "CouponDatabaseHelper";
        /**
         * The one helper shared by every caller in the process. getHelper is synchronized so that
         * concurrent first calls still create only one instance.
         */
        private static DatabaseHelper instance;

        /**
         * Creates the helper lazily, so the context passed on the first call is the one kept for
         * the life of the process.
         */
        public static synchronized DatabaseHelper getHelper(Context context) {
            if (instance == null) {
                instance = new DatabaseHelper(context);
            }

            return instance;
        }


        private DatabaseHelper(Context context) {
            // SQLiteOpenHelper compares DATABASE_VERSION with the version stored in the file. For
            // example, a file at version 5 opened with version 6 runs onUpgrade.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /** Creates the coupon tables */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // This table has no primary key, so nothing prevents the same publisherId from being
            // stored more than once.
            String retailer_list_for_coupon_table = "CREATE TABLE " + COUPON_TABLE_NAME_RETAILER + " ("
                    + "publisherId INTEGER ,"
                    + "publisherType TEXT,"
                    + "icon_128x128 TEXT,"
                    + "icon_64x64 TEXT,"
                    + "publisherName TEXT"
                    + ");";

            // Because _id is declared INTEGER and is the table's single-column primary key, it
            // aliases the SQLite rowid. Inserting a row with an existing _id therefore fails, and
            // an insert without _id receives the next free rowid.
            String coupon_table = "CREATE TABLE " + COUPON_TABLE_NAME + " ("
                    + "_id INTEGER ,"
                    + "brochureId INTEGER ,"
                    + "publisherId INTEGER ,"
                    + "publisherName TEXT,"
                    + "publisherType TEXT,"
                    + "icon_128x128 TEXT,"
                    + "icon_64x64 TEXT,"
                    + "small TEXT,"
                    + "normal TEXT,"
                    + "normal_2x TEXT,"
                    + "pageNumber INTEGER, "
                    + "barcode_image_small TEXT, "
                    + "barcode_image_normal TEXT, "
                    + "barcode_image_normal2x TEXT,"
                    + "title TEXT,"
                    + "description TEXT,"
                    + "saving TEXT,"
                    + "recommendation TEXT,"
                    + "validFrom DATE,"
                    + "validUntil DATE,"
                    + "hideValidity INTEGER DEFAULT 0,"
                    + "redeemed INTEGER DEFAULT 0,"
                    + "printable INTEGER DEFAULT 0,"
                    + "scanable INTEGER DEFAULT 0,"
                    + "to_be_deleted INTEGER DEFAULT 0,"
                    + "coupon_expires_soon INTEGER DEFAULT 0,"
                    + "updated_at INTEGER,"
                    + "store_id INTEGER,"
                    + "store_title TEXT,"
                    + "store_lat REAL,"
                    + "store_lng REAL,"
                    + "store_street TEXT,"
                    + "store_zip TEXT,"
                    + "store_city TEXT,"
                    + "store_distance REAL,"
                    + "PRIMARY KEY ( _id)"
                    + ");";


            // The tables have no foreign keys between them, so the order of creation does not
            // matter.
            db.execSQL(coupon_table);
            db.execSQL(retailer_list_for_coupon_table);
        }

        /** Drops and recreates the coupon tables */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // With oldVersion 0 nothing is dropped and onCreate runs directly. Any other old
            // version, such as 5 to 6, discards every coupon and retailer row before the tables
            // are recreated.
            if (oldVersion != 0) {
                Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                                + newVersion + ", which will destroy all old data");
                db.execSQL("DROP TABLE IF EXISTS " + COUPON_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + COUPON_TABLE_NAME_RETAILER);
            }
            // Recreating works only because both tables were dropped just above. Otherwise CREATE
            // TABLE would fail on tables that already exist.
            onCreate(db);
        }


    }

    /** Filter Key for Brochure ID */
    public static final String COUPONS_BY_BROCHURE_ID = "BY_BROCHURE_ID";

    /** Filter key for clipped coupons of a brochure */
    public static final String CLIPPEDCOUPONS_FOR_ID = "CLIPPED_COUPONS_FOR_BROCHURE";

    /** Filter key for coupons matching publisher ID */
    public static final String ALL_COUPONS_FOR_ONE_PUBLISHER = "PUBLISHER";

    /** Filter key for expired coupons */
    public static final String HAS_EXPIRED_FOR_ONE_PUBLISHER = "EXPIRED";

    /** Filter key for selected coupon IDs */
    public static final String SELECTED_COUPONS = "SELECTED_COUPONS";

    /** Filter key for all coupons */
    public static final String ALL_COUPONS_GROUPED_BY_PUBLISHER = "ALL";

    /** Content provider authority */
    private static final String CONTENT_AUTHORITY = "com.velmenix.android.provider.CouponProvider";

    /** Database name */
    private static final String DATABASE_NAME = "coupon_db";

    /** Database version (increment when database gets upgraded) */
    private static final int DATABASE_VERSION = 6;

    /** Coupon资料的表 */
    public static final String COUPON_TABLE_NAME = "coupon_data";

    /** Table of retailers with coupons */
    public static final String COUPON_TABLE_NAME_RETAILER = "coupon_data_retailer";
    /*
     * Content URI and entry point into the content provider
     */
    public static final Uri BASE_CONTENT_URI = Uri
            .parse("content://" + CONTENT_AUTHORITY);

    /**
     * Returns no MIME type for any URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Database helper to manage database */
    public static DatabaseHelper dbHelper;

    /**
     * Sets the static dbHelper that every other method uses. Because the helper is a singleton,
     * all provider instances share one open helper. Returning true reports that the provider
     * loaded.
     */
    @Override
    public boolean onCreate() {
        dbHelper = DatabaseHelper.getHelper(getContext());
        return true;
    }

    // Mapping Tabelle
    public static final int ALL = 1;
    public static final String COUPON_URI_KEY = "uri_key";
    /**
     * Holds no id segment, so callers append one, e.g. EXPIRED/17, which is what the HAS_EXPIRED
     * pattern matches.
     */
    private static Uri HAS_EXPIRED_COUPON_URI = BASE_CONTENT_URI.buildUpon().appendPath(HAS_EXPIRED_FOR_ONE_PUBLISHER)
            .build();
    /**
     * Callers append a numeric brochure id, e.g. CLIPPED_COUPONS_FOR_BROCHURE/9, which maps to
     * AMOUNT_BY_BROCHURE_ID.
     */
    private static Uri CLIPPED_COUPONS_FOR_BROCHURE_ID_URI = BASE_CONTENT_URI.buildUpon().appendPath(CLIPPEDCOUPONS_FOR_ID)
            .build();
    public static Uri ALL_CONTENT_URI;
    public static final int ALL_FOR_PUBLISHER_ID = 2;
    public static final int HAS_EXPIRED = 3;

    public static final int AMOUNT_BY_BROCHURE_ID = 5;
    public static final int COUPONS_FOR_BROCHURE_ID = 6;

    public static final int SUBSET_FOR_COUPON_IDS = 4;

    /**
     * Built during class initialisation for this provider's authority. It can be replaced through
     * setUriMatcher, and query always dispatches through the current value.
     */
    private static UriMatcher uriMatcher = buildUriMatcher(CONTENT_AUTHORITY);

    /**
     * "#" matches only a numeric segment and "*" matches any single segment. For example,
     * PUBLISHER/12 gives ALL_FOR_PUBLISHER_ID, PUBLISHER/abc gives NO_MATCH, and SELECTED_COUPONS
     * with any text gives SUBSET_FOR_COUPON_IDS. Anything unmatched returns UriMatcher.NO_MATCH,
     * which query turns into a null cursor.
     */
    public static UriMatcher buildUriMatcher(String authority) {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(authority, ALL_COUPONS_GROUPED_BY_PUBLISHER, ALL);
        matcher.addURI(authority, ALL_COUPONS_FOR_ONE_PUBLISHER + "/#", ALL_FOR_PUBLISHER_ID);
        matcher.addURI(authority, COUPONS_BY_BROCHURE_ID + "/#", COUPONS_FOR_BROCHURE_ID);
        matcher.addURI(authority, HAS_EXPIRED_FOR_ONE_PUBLISHER + "/#", HAS_EXPIRED);
        matcher.addURI(authority, CLIPPEDCOUPONS_FOR_ID + "/#", AMOUNT_BY_BROCHURE_ID);
        matcher.addURI(authority, SELECTED_COUPONS + "/*", SUBSET_FOR_COUPON_IDS);
        return matcher;
    }

    /**
     * The SQL comes from CouponHelper, and selection_args fill whatever placeholders that query
     * contains. Registering the notification URI lets observers of this cursor hear changes
     * notified for that URI.
     */
    private Cursor getCursorForAllCoupons(Uri uri, String[] selection_args) {
        Cursor cursor;
        SQLiteDatabase db;

        db = dbHelper.getReadableDatabase();

        String sql = CouponHelper.getSQLQueryForAllCouponsGroupedByPublisher();

        cursor = db.rawQuery(sql, selection_args);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * The publisher id is the second path segment, e.g. "12" from PUBLISHER/12. The "#" pattern
     * guarantees it is numeric before it is handed to CouponHelper.
     */
    private Cursor getCursorForOnePublisher(Uri uri, String[] selection_args) {
        String publisherId;

        List<String> segments = uri.getPathSegments();
        publisherId = segments.get(1);
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        //try to get coupons with stores
        String sql = CouponHelper.getSQLQueryForAllCouponsForPublisherWithStore(publisherId);
        cursor = db.rawQuery(sql, selection_args);

        //try to get coupons without store
        if(cursor == null || cursor.getCount() == 0) {
            sql = CouponHelper.getSQLQueryForAllCouponsForPublisher(publisherId);
            cursor = db.rawQuery(sql, selection_args);
        }

        // Only the cursor actually returned receives the notification URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * The "*" pattern lets any text through as the coupon id list. After decoding, it goes
     * unchanged to both CouponHelper builders, whose format rules apply.
     */
    private Cursor getCursorForSelectedCoupons(Uri uri, String[] selection_args) {
        Cursor cursor;
        String couponIds = Uri.decode(uri.getPathSegments().get(1));
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        //try to get coupons with stores
        String sql = CouponHelper.getSQLQueryForSelectedCouponsWithStore(couponIds);
        cursor = db.rawQuery(sql, selection_args);

        //try to get coupons without store
        if(cursor == null || cursor.getCount() == 0) {
            sql = CouponHelper.getSQLQueryForSelectedCoupons(couponIds);
            cursor = db.rawQuery(sql, selection_args);
        }

        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Returns only the _id of the publisher's rows whose to_be_deleted flag is 1, so a non-empty
     * cursor means at least one such coupon exists. No notification URI is set, so this cursor is
     * not refreshed by change notifications.
     */
    private Cursor getCursorToCheckIfPublisherHasExpiredCoupons(Uri uri) {
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String publisherId = uri.getPathSegments().get(1);
        String query = "select " + CouponDatabaseItem.ID + " from " + COUPON_TABLE_NAME + " where "
                + CouponDatabaseItem.PUBLISHER_ID + " = " + publisherId + " AND "
                + CouponProvider.CouponDatabaseItem.TO_BE_DELETED + " = 1;";
        cursor = db.rawQuery(query, null);

        return cursor;
    }

    /**
     * Serves both BY_BROCHURE_ID/n and CLIPPED_COUPONS_FOR_BROCHURE/n. For the same n, e.g. 9,
     * both return identical rows: every coupon whose brochureId is 9, with no other condition.
     * Like the expired check, it sets no notification URI.
     */
    private Cursor getCursorToGetCouponsForBrochureId(Uri uri){
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String brochureId = uri.getPathSegments().get(1);
        String query = "select " + CouponDetailsCursorItem.COUPON_ID + ", "
                + CouponDetailsCursorItem.BROCHURE_ID + ", "
                + CouponDetailsCursorItem.PUBLISHER_ID + ", "
                + CouponDetailsCursorItem.PUBLISHER_NAME + ", "
                + CouponDetailsCursorItem.PAGE_NUMBER + ", "
                + CouponDetailsCursorItem.TITLE + ", "
                + CouponDetailsCursorItem.DESCRIPTION + ", "
                + CouponDetailsCursorItem.SAVING + ", "
                + CouponDetailsCursorItem.SMALL_PREVIEW + ", "
                + CouponDetailsCursorItem.NORMAL_PREVIEW + ", "
                + CouponDetailsCursorItem.NORMAL_2x_PREVIEW + ", "
                + CouponDetailsCursorItem.VALID_FROM + ", "
                + CouponDetailsCursorItem.VALID_UNTIL + ", "
                + CouponDetailsCursorItem.HIDE_VALIDITY + ", "
                + CouponDetailsCursorItem.PUBLISHER_ICON_128 + ", "
                + CouponDetailsCursorItem.PUBLISHER_ICON_64 + ", "
                + CouponDetailsCursorItem.REDEEM_TYPE_PRINT + ", "
                + CouponDetailsCursorItem.REDEEM_TYPE_SCAN + ", "
                + CouponDetailsCursorItem.STORE_ID + ", "
                + CouponDetailsCursorItem.STORE_TITLE + ", "
                + CouponDetailsCursorItem.STORE_LAT + ", "
                + CouponDetailsCursorItem.STORE_LNG + ", "
                + CouponDetailsCursorItem.STORE_STREET + ", "
                + CouponDetailsCursorItem.STORE_ZIP + ", "
                + CouponDetailsCursorItem.STORE_CITY + ", "
                + CouponDetailsCursorItem.STORE_DISTANCE
                + " from " + COUPON_TABLE_NAME
                + " where " + CouponDatabaseItem.BROCHURE_ID + " = " + brochureId + ";";
        cursor = db.rawQuery(query, null);

        return cursor;
    }

    public static UriMatcher getUriMatcher() {
        return uriMatcher;
    }

    public static Uri getBaseUri() {
        return BASE_CONTENT_URI;
    }

    /**
     * The matcher is static, so replacing it changes dispatch for every provider instance. A
     * matcher built with buildUriMatcher for another authority will not match this provider's
     * URIs.
     */
    public static void setUriMatcher(UriMatcher uriMatcher) {
        CouponProvider.uriMatcher = uriMatcher;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor returnCursor = null;

        // Runs on every query, including URIs that match nothing, and finishes before any database
        // read.
        CouponManager.getInstance().update(getContext(), false);
        // Codes with no case here, including NO_MATCH, leave returnCursor null.
        switch (getUriMatcher().match(uri)) {
            case CouponProvider.ALL:
                returnCursor = getCursorForAllCoupons(uri, selectionArgs);

                break;
            case CouponProvider.ALL_FOR_PUBLISHER_ID:
                returnCursor = getCursorForOnePublisher(uri, selectionArgs);
                break;
            case CouponProvider.SUBSET_FOR_COUPON_IDS:
                returnCursor = getCursorForSelectedCoupons(uri, selectionArgs);
                break;
            case CouponProvider.AMOUNT_BY_BROCHURE_ID:
                returnCursor = getCursorToGetCouponsForBrochureId(uri);
                break;
            case CouponProvider.HAS_EXPIRED:
                returnCursor = getCursorToCheckIfPublisherHasExpiredCoupons(uri);
                break;
            case CouponProvider.COUPONS_FOR_BROCHURE_ID:
                returnCursor = getCursorToGetCouponsForBrochureId(uri);
                break;
        }

        return returnCursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The selection arguments are ignored. The coupon id is always the second path segment, so
        // any URI with at least two segments works, e.g. one ending in /12 deletes the row with
        // _id 12. A URI with fewer segments throws IndexOutOfBoundsException.
        String couponId = uri.getPathSegments().get(1);
        int count = db.delete(
                COUPON_TABLE_NAME,
                CouponProvider.CouponDatabaseItem.ID + " = ?",
                new String[] { couponId });
        // Sends a notification for the base URI even when no row was deleted.
        getContext().getContentResolver().notifyChange(BASE_CONTENT_URI, null);
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        ContentValues values;
        // Works on a copy, so the caller's ContentValues is never changed. Null input becomes
        // empty values. With _id as the null-column hack, an empty insert stores NULL in _id, and
        // SQLite assigns the next rowid to it.
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        }
        else {
            values = new ContentValues();
        }
        Uri shortUri = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Because _id aliases the rowid, a supplied _id such as 42 comes back as rowId 42. A
        // failed insert, such as a duplicate _id, returns -1.
        long rowId = db.insert(COUPON_TABLE_NAME, CouponDatabaseItem.ID, values);

        if (rowId > 0) {
            shortUri = CouponProvider.BASE_CONTENT_URI.buildUpon().appendPath(String.valueOf(rowId)).build();
        }
        return shortUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The uri and selection are ignored. The target row is taken from the "_id" entry inside
        // values, e.g. 42 gives "_id=42". If values has no _id, the filter becomes "_id=null",
        // matches nothing and returns 0.
        String strFilter = CouponProvider.CouponDatabaseItem.ID + "=" + values.getAsString("_id");
        // Unlike delete, no change notification is sent after an update.
        int count = dbHelper.getWritableDatabase().update(COUPON_TABLE_NAME, values, strFilter, selectionArgs);
        return count;
    }

    /**
     * Callers append the publisher id before querying with this URI.
     */
    public static Uri getCheckByPublisherIdUri() {
        return HAS_EXPIRED_COUPON_URI;
    }

    /**
     * Callers append the brochure id before querying with this URI.
     */
    public static Uri getCheckByBrochureIdUri() {
        return CLIPPED_COUPONS_FOR_BROCHURE_ID_URI;
    }


}
