/*
 * Exposes a local SQLite coupon database through an Android ContentProvider. Callers address data
 * by content URIs under one authority, and the static UriMatcher maps each URI to an integer code.
 * query then either sends that code to a method that builds its own raw SQL, or falls back to a
 * plain table query. Inserts, updates and deletes always use getTableForUri to pick one of two
 * tables, then notify the base URI, which every returned cursor watches, so any write refreshes
 * all open cursors. The nested DatabaseHelper singleton creates and upgrades the tables and must
 * be set in onCreate before any other call.
 */
package com.taltatia.zenrorix.coupon;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.taltatia.common.log.Hipster;

public class CouponProvider extends ContentProvider {

    //Database related data
    private static final String DATABASE_NAME = "coupon_db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which here
     * drops both tables and recreates them empty, so every stored coupon is lost.
     */
    private static final int DATABASE_VERSION = 6;

    /**
     * Default table: getTableForUri returns it for every URI except the retailer path, including
     * URIs that match no pattern.
     */
    public static final String COUPON_TABLE_NAME = "coupon_data";
    /**
     * Chosen only for the allCouponsDataRetailer path.
     */
    public static final String COUPON_TABLE_NAME_RETAILER = "coupon_data_retailer";

    //DatabaseHelper
    public static DatabaseHelper dbHelper;

    //Define authority
    private static final String CONTENT_AUTHORITY = "com.velmenix.android.provider.CouponProvider";

    //Parse the authority into a Uri
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    //Defined the different endpoints for content provider
    public static final String ALL_COUPONS_GROUPED_BY_PUBLISHER = "ALL";
    public static final String ALL_COUPONS_FOR_ONE_PUBLISHER = "PUBLISHER";
    public static final String HAS_EXPIRED_FOR_ONE_PUBLISHER = "EXPIRED";
    public static final String SELECTED_COUPONS = "SELECTED_COUPONS";
    public static final String CLIPPEDCOUPONS_FOR_ID = "CLIPPED_COUPONS_FOR_BROCHURE";
    public static final String COUPONS_BY_BROCHURE_ID = "BY_BROCHURE_ID";

    /**
     * Paths without an id segment; they reach the default branch of query and so use the caller's
     * projection, selection and sort order.
     */
    public static final String ALL_COUPONS = "allCoupons";
    public static final String ALL_COUPONS_RETAILERS = "allCouponsDataRetailer";

    //Defined ID's for UriMatcher to handle content URIs properly
    public static final int ALL = 1;
    /**
     * Codes returned by the UriMatcher; each must stay distinct, since query and getTableForUri
     * switch on them, and UriMatcher.NO_MATCH (-1) falls to their default branches.
     */
    public static final int ALL_FOR_PUBLISHER_ID = 2;
    public static final int HAS_EXPIRED = 3;
    public static final int SUBSET_FOR_COUPON_IDS = 4;
    public static final int AMOUNT_BY_BROCHURE_ID = 5;
    public static final int COUPONS_FOR_BROCHURE_ID = 6;
    public static final int ALL_COUPONS_CODE = 7;
    public static final int ALL_COUPONS_DATA_RETAILER_CODE = 8;

    //Building URIs
    private static Uri CLIPPED_COUPONS_FOR_BROCHURE_ID_URI = BASE_CONTENT_URI.buildUpon().appendPath(CLIPPEDCOUPONS_FOR_ID).build();
    /**
     * Without a segment appended, the clipped-coupons URI matches no pattern and is served by the
     * default branch against the coupon table; with a numeric segment, e.g.
     * CLIPPED_COUPONS_FOR_BROCHURE/7, it matches AMOUNT_BY_BROCHURE_ID.
     */
    private static Uri COUPON_TABLE_URI = BASE_CONTENT_URI.buildUpon().appendPath(ALL_COUPONS).build();
    private static Uri COUPON_DATA_RETAILER_TABLE_URI = BASE_CONTENT_URI.buildUpon().appendPath(ALL_COUPONS_RETAILERS).build();

    //UriMatcher
    private static UriMatcher uriMatcher = buildUriMatcher(CONTENT_AUTHORITY);


    /**
     * Column names of the coupon table; DatabaseHelper builds both CREATE statements from them and
     * the raw queries select columns by these names.
     */
    public interface CouponDatabaseItem {

        String ID = "_id";
        String PUBLISHER_ID = "publisherId";
        String PUBLISHER_NAME = "publisherName";
        String PUBLISHER_TYPE = "publisherType";
        String PUBLISHER_ICON_URL_64 = "icon_64x64";
        String PUBLISHER_ICON_URL_128 = "icon_128x128";
        String BROCHURE_ID = "brochureId";
        String COUPON_IMAGE_URL_SMALL = "small";
        String COUPON_IMAGE_URL_NORMAL = "normal";
        String COUPON_IMAGE_URL_NORMAL2X ="normal_2x";
        String BARCODE_IMAGE_SMALL = " barcode_image_small";
        String BARCODE_IMAGE_NORMAL = " barcode_image_normal";
        String BARCODE_IMAGE_NORMAL2X = " barcode_image_normal2x";
        String TITLE = "title";
        String DESCRIPTION = "description";
        String PAGE_NUMBER = "pageNumber";
        String SAVING = "saving";
        String RECOMMENDATION_URL = "recommendation";
        String VALID_FROM = "validFrom";
        String VALID_UNTIL = "validUntil";
        String VALID_HIDE_VALIDITY = "hideValidity";
        String REDEEMED = "redeemed";
        String REDEEM_TYPE_SCAN = "scanable";
        String REDEEM_TYPE_PRINT = "printable";
        String TO_BE_DELETED = "to_be_deleted";
        String UPDATED_AT = "updated_at";
        String WILL_EXPIRE_SOON = "coupon_expires_soon";
        String STORE_ID = "store_id";
        String STORE_TITLE = "store_title";
        String STORE_LAT = "store_lat";
        String STORE_LNG = "store_lng";
        String STORE_STREET = "store_street";
        String STORE_ZIP = "store_zip";
        String STORE_CITY = "store_city";
        String STORE_DISTANCE = "store_distance";
    }


    /**
     * Column names read from the grouped coupon list; each string equals the stored column, so no
     * alias is needed.
     */
    public interface CouponMainViewCursorItem{
        String ID = "_id";
        String PUBLISHER_ID = "publisherId";
        String PUBLISHER_NAME = "publisherName";
        String PUBLISHER_ICON_128 = "icon_128x128";
        String PUBLISHER_ICON_64 = "icon_64x64";
    }

    /**
     * Column names read from a coupon detail cursor, named after the stored columns they carry.
     */
    public interface CouponDetailsCursorItem{
        String COUPON_ID = "_id";
        String BROCHURE_ID = "brochureId";
        String PUBLISHER_NAME = "publisherName";
        String TITLE = "title";
        String DESCRIPTION = "description";
        String PUBLISHER_ICON_128 = "icon_128x128";
        String PUBLISHER_ICON_64 = "icon_64x64";
        String PAGE_NUMBER = "pageNumber";
        String SAVING = "saving";
        String VALID_FROM = "validFrom";
        String VALID_UNTIL = "validUntil";
        String HIDE_VALIDITY = "hideValidity";
        String NORMAL_PREVIEW = "normal";
        String NORMAL_2x_PREVIEW = "normal_2x";
        String BARCODE_PREVIEW_NORMAL_2x = "barcode_image_normal2x";
    }


    /**
     * Registers every path under the given authority. '#' accepts only a numeric segment, so
     * PUBLISHER/42 matches but PUBLISHER/abc gives NO_MATCH, while '*' accepts any single segment,
     * which lets SELECTED_COUPONS carry an encoded id list.
     */
    public static UriMatcher buildUriMatcher(String content){

        UriMatcher uriMatcher  = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(content, ALL_COUPONS, ALL_COUPONS_CODE);
        uriMatcher.addURI(content, ALL_COUPONS_RETAILERS, ALL_COUPONS_DATA_RETAILER_CODE);
        uriMatcher.addURI(content, ALL_COUPONS_GROUPED_BY_PUBLISHER, ALL);
        uriMatcher.addURI(content, ALL_COUPONS_FOR_ONE_PUBLISHER + "/#", ALL_FOR_PUBLISHER_ID);
        uriMatcher.addURI(content, COUPONS_BY_BROCHURE_ID + "/#", COUPONS_FOR_BROCHURE_ID);
        uriMatcher.addURI(content, HAS_EXPIRED_FOR_ONE_PUBLISHER + "/#", HAS_EXPIRED);
        uriMatcher.addURI(content, CLIPPEDCOUPONS_FOR_ID + "/#", AMOUNT_BY_BROCHURE_ID);
        uriMatcher.addURI(content, SELECTED_COUPONS + "/*", SUBSET_FOR_COUPON_IDS);

        return uriMatcher;
    }


    /**
     * Gives returned UriMatcher to other classes
     */
    public static UriMatcher getUriMatcher(){
        return uriMatcher;
    }

    /**
     * Gives back base Uri
     */
    public static Uri getBaseUri() {
        return BASE_CONTENT_URI;
    }

    /**
     * Uri of the coupon table
     */
    public static Uri getAllCouponUri(){
        return COUPON_TABLE_URI;
    }

    /**
     * Target for inserts, updates and deletes on the retailer table, the only path getTableForUri
     * maps there.
     */
    public static Uri getAllCouponDataRetailerUri(){
        return COUPON_DATA_RETAILER_TABLE_URI;
    }

    public static Uri getCheckByBrochureIdUri(){
        return CLIPPED_COUPONS_FOR_BROCHURE_ID_URI;
    }


    @Override
    public boolean onCreate() {
        // Every provider method uses this static helper, so it must be set here before query,
        // insert, update or delete run; getHelper returns the same instance on later calls.
        dbHelper = DatabaseHelper.getHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor c;

        // Only the default branch uses projection, selection and sortOrder; the other branches
        // build their own SQL and ignore them, and some also ignore selectionArgs.
        switch (getUriMatcher().match(uri)) {

            case ALL:
                c = getCursorForAllCouponsGroupedByPublisher(selectionArgs);
                break;

            case ALL_FOR_PUBLISHER_ID:
                c = getCursorForOnePublisher(uri, selectionArgs);
                break;

            case HAS_EXPIRED:
                c = getCursorToCheckIfPublisherHasExpiredCoupons(uri);
                break;

            case SUBSET_FOR_COUPON_IDS:
                c = getCursorForSelectedCoupons(uri, selectionArgs);
                break;

            // Both brochure codes run the same query, returning the listed coupon columns for that
            // brochure rather than a separate count.
            case AMOUNT_BY_BROCHURE_ID:
                c = getCursorToGetCouponsForBrochureId(uri);
                break;

            case COUPONS_FOR_BROCHURE_ID:
                c = getCursorToGetCouponsForBrochureId(uri);
                break;

            // Reached for the allCoupons and allCouponsDataRetailer paths and for any unmatched
            // URI, which getTableForUri sends to the coupon table.
            default:
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                c = db.query(getTableForUri(uri), projection, selection, selectionArgs, null, null, sortOrder);
                break;
        }

        // Every cursor watches the base URI, and each write notifies that same URI, so a change to
        // either table reloads every cursor from this provider.
        c.setNotificationUri(getContext().getContentResolver(), getBaseUri());
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // A null argument becomes an empty ContentValues; SQLiteDatabase.insert then uses the _ID
        // nullColumnHack to write a row with that column set to NULL.
        ContentValues values;
        if (initialValues != null) {
            values = initialValues;
        } else {
            values = new ContentValues();
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowID = db.insert(getTableForUri(uri), BaseColumns._ID, values);

        Uri url = null;

        // SQLiteDatabase.insert returns -1 on failure, for example when an _id already exists
        // under the primary key; then no URI is built, no change is notified and null is returned.
        if (rowID > 0) {
            // The row id is appended to the base URI, not to the table path, so row 12 gives the
            // base URI plus /12.
            url = ContentUris.withAppendedId(BASE_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(getBaseUri(), null);
        }

        return url;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null selection deletes every row of the chosen table; the change is notified even when
        // nothing was deleted.
        int delCount = db.delete(getTableForUri(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(getBaseUri(), null);
        return delCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int updatedRows = db.update(getTableForUri(uri), values, selection, selectionArgs);

        // Notifies even when updatedRows is 0.
        getContext().getContentResolver().notifyChange(getBaseUri(), null);

        return updatedRows;

    }

    private Cursor getCursorForAllCouponsGroupedByPublisher(String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // selectionArgs go straight to rawQuery, so their count must equal the placeholders in the
        // SQL from CouponHelper.
        String query = CouponHelper.getSQLQueryForAllCouponsGroupedByPublisher();
        Cursor c = db.rawQuery(query, selectionArgs);
        return c;
    }

    private Cursor getCursorForOnePublisher(Uri uri, String[] selectionArgs) {
        // Segment 1 is the id after the path name: PUBLISHER/42 yields "42", which is numeric
        // because the matcher pattern is '#'.
        String id = uri.getPathSegments().get(1);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor tempCursor = null;
        Cursor c;
        try {
            // The with-store query is run once only to see whether it returns rows; that cursor is
            // closed in the finally block and the query is run again for the result, so the
            // returned cursor is never the closed one.
            tempCursor = db.rawQuery(CouponHelper.getSQLQueryForAllCouponsForPublisherWithStore(id), selectionArgs);
            // No rows with store data means a fallback to the publisher query without store data.
            if (tempCursor == null || tempCursor.getCount() == 0) {
                c = db.rawQuery(CouponHelper.getSQLQueryForAllCouponsForPublisher(id), selectionArgs);
            } else {
                c = db.rawQuery(CouponHelper.getSQLQueryForAllCouponsForPublisherWithStore(id), selectionArgs);
            }
        } finally {
            if(tempCursor != null){
                tempCursor.close();
            }
        }

        return c;

    }

    private Cursor getCursorForSelectedCoupons(Uri uri, String[] selectionArgs) {

        // Segment 1 is percent-decoded, so an id list sent as 1%2C2 arrives as 1,2.
        String idList = Uri.decode(uri.getPathSegments().get(1));

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery(CouponHelper.getSQLQueryForSelectedCouponsWithStore(idList), selectionArgs);

        // An empty with-store result falls back to the query without store data.
        if (c == null || c.getCount() == 0) {
            c = db.rawQuery(CouponHelper.getSQLQueryForSelectedCoupons(idList), selectionArgs);
        }
        return c;
    }

    private Cursor getCursorToCheckIfPublisherHasExpiredCoupons(Uri uri) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Publisher id from a path such as EXPIRED/42, placed in the SQL text; the cursor holds
        // one row per coupon of that publisher with to_be_deleted = 1, so a count above 0 means
        // some exist.
        String publisher = uri.getPathSegments().get(1);

        String sql = "select " + CouponDatabaseItem.ID + " from " + COUPON_TABLE_NAME + " where " +
                CouponDatabaseItem.PUBLISHER_ID + " = " + publisher +
                " AND " + CouponDatabaseItem.TO_BE_DELETED + " = 1;";

        String[] args = null;
        return db.rawQuery(sql, args);
    }

    private Cursor getCursorToGetCouponsForBrochureId(Uri uri) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Brochure id from BY_BROCHURE_ID/7 or CLIPPED_COUPONS_FOR_BROCHURE/7; both patterns are
        // '#', so it is numeric.
        String brochureId = uri.getPathSegments().get(1);
        // Selects display and store columns only; barcode, recommendation, redeemed,
        // to_be_deleted, expiry flag and update columns are not returned.
        String sql = "select " + CouponDatabaseItem.ID + ", "
                + CouponDatabaseItem.BROCHURE_ID + ", "
                + CouponDatabaseItem.PUBLISHER_ID + ", "
                + CouponDatabaseItem.PUBLISHER_NAME + ", "
                + CouponDatabaseItem.PAGE_NUMBER + ", "
                + CouponDatabaseItem.TITLE + ", "
                + CouponDatabaseItem.DESCRIPTION + ", "
                + CouponDatabaseItem.SAVING + ", "
                + CouponDatabaseItem.COUPON_IMAGE_URL_SMALL + ", "
                + CouponDatabaseItem.COUPON_IMAGE_URL_NORMAL + ", "
                + CouponDatabaseItem.COUPON_IMAGE_URL_NORMAL2X + ", "
                + CouponDatabaseItem.VALID_FROM + ", "
                + CouponDatabaseItem.VALID_UNTIL + ", "
                + CouponDatabaseItem.VALID_HIDE_VALIDITY + ", "
                + CouponDatabaseItem.PUBLISHER_ICON_URL_128 + ", "
                + CouponDatabaseItem.PUBLISHER_ICON_URL_64 + ", "
                + CouponDatabaseItem.REDEEM_TYPE_PRINT + ", "
                + CouponDatabaseItem.REDEEM_TYPE_SCAN + ", "
                + CouponDatabaseItem.STORE_ID + ", "
                + CouponDatabaseItem.STORE_TITLE + ", "
                + CouponDatabaseItem.STORE_LAT + ", "
                + CouponDatabaseItem.STORE_LNG + ", "
                + CouponDatabaseItem.STORE_STREET + ", "
                + CouponDatabaseItem.STORE_ZIP + ", "
                + CouponDatabaseItem.STORE_CITY + ", "
                + CouponDatabaseItem.STORE_DISTANCE + " from "
                + COUPON_TABLE_NAME + " where " + CouponDatabaseItem.BROCHURE_ID + " = " + brochureId + ";";

        String[] args = null;
        return db.rawQuery(sql, args);
    }

    /**
     * Only the retailer path maps to the retailer table; ALL, PUBLISHER/42 and any unmatched URI
     * map to the coupon table.
     */
    private String getTableForUri(Uri uri) {

        int match = uriMatcher.match(uri);

        String table;

        switch (match) {

            case ALL_COUPONS_DATA_RETAILER_CODE:
                table = COUPON_TABLE_NAME_RETAILER;
                break;


            default:
                table = COUPON_TABLE_NAME;
                break;
        }

        return table;
    }


    /**
     * Process-wide singleton, so every caller shares one SQLiteOpenHelper and the database it
     * opens.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        private static DatabaseHelper instance;

        private DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * synchronized keeps two concurrent first calls from creating two helpers; only the first
         * caller's context is used and later ones are ignored.
         */
        public static synchronized DatabaseHelper getHelper(Context context) {

            if (instance == null) {
                instance = new DatabaseHelper(context);
            }

            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // The retailer table declares no primary key, so repeated publisher rows are all kept.
            String createRetailerListForCouponTable = "CREATE TABLE " + COUPON_TABLE_NAME_RETAILER + " (" +
                   CouponDatabaseItem.PUBLISHER_ID + " INTEGER ," +
                   CouponDatabaseItem.PUBLISHER_TYPE + " TEXT," +
                   CouponDatabaseItem.PUBLISHER_ICON_URL_128 + " TEXT," +
                   CouponDatabaseItem.PUBLISHER_ICON_URL_64 + " TEXT," +
                   CouponDatabaseItem.PUBLISHER_NAME + " TEXT);";


            // _id is the only primary key; the DEFAULT 0 flag columns get 0 when an insert leaves
            // them out.
            String createCouponTable = "CREATE TABLE " + COUPON_TABLE_NAME + " (" +
                    CouponDatabaseItem.ID + " INTEGER ," +
                    CouponDatabaseItem.BROCHURE_ID + " INTEGER ," +
                    CouponDatabaseItem.PUBLISHER_ID + " INTEGER ," +
                    CouponDatabaseItem.PUBLISHER_NAME + " TEXT," +
                    CouponDatabaseItem.PUBLISHER_TYPE + " TEXT," +
                    CouponDatabaseItem.PUBLISHER_ICON_URL_128 + " TEXT," +
                    CouponDatabaseItem.PUBLISHER_ICON_URL_64 + " TEXT," +
                    CouponDatabaseItem.COUPON_IMAGE_URL_SMALL + " TEXT," +
                    CouponDatabaseItem.COUPON_IMAGE_URL_NORMAL + " TEXT," +
                    CouponDatabaseItem.COUPON_IMAGE_URL_NORMAL2X + " TEXT," +
                    CouponDatabaseItem.PAGE_NUMBER + " INTEGER," +
                    CouponDatabaseItem.BARCODE_IMAGE_SMALL + " TEXT," +
                    CouponDatabaseItem.BARCODE_IMAGE_NORMAL + " TEXT," +
                    CouponDatabaseItem.BARCODE_IMAGE_NORMAL2X + " TEXT," +
                    CouponDatabaseItem.TITLE + " TEXT," +
                    CouponDatabaseItem.DESCRIPTION + " TEXT," +
                    CouponDatabaseItem.SAVING + " TEXT," +
                    CouponDatabaseItem.RECOMMENDATION_URL + " TEXT," +
                    CouponDatabaseItem.VALID_FROM + " DATE," +
                    CouponDatabaseItem.VALID_UNTIL + " DATE," +
                    CouponDatabaseItem.VALID_HIDE_VALIDITY + " INTEGER DEFAULT 0," +
                    CouponDatabaseItem.REDEEMED + " INTEGER DEFAULT 0," +
                    CouponDatabaseItem.REDEEM_TYPE_PRINT + " INTEGER DEFAULT 0," +
                    CouponDatabaseItem.REDEEM_TYPE_SCAN + " INTEGER DEFAULT 0," +
                    CouponDatabaseItem.TO_BE_DELETED + " INTEGER DEFAULT 0," +
                    CouponDatabaseItem.WILL_EXPIRE_SOON + " INTEGER DEFAULT 0," +
                    CouponDatabaseItem.UPDATED_AT + " INTEGER," +
                    CouponDatabaseItem.STORE_ID + " INTEGER," +
                    CouponDatabaseItem.STORE_TITLE + " TEXT," +
                    CouponDatabaseItem.STORE_LAT + " REAL," +
                    CouponDatabaseItem.STORE_LNG + " REAL," +
                    CouponDatabaseItem.STORE_STREET + " TEXT," +
                    CouponDatabaseItem.STORE_ZIP + " TEXT," +
                    CouponDatabaseItem.STORE_CITY + " TEXT," +
                    CouponDatabaseItem.STORE_DISTANCE + " REAL," +
                    "PRIMARY KEY ( " + CouponDatabaseItem.ID + "));";

            // Runs when no database exists yet, and from onUpgrade after both tables are dropped.
            db.execSQL(createCouponTable);
            db.execSQL(createRetailerListForCouponTable);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An oldVersion of 0 skips the drops and only creates; otherwise both tables are
            // dropped, losing all rows, and rebuilt with the current schema.
            if (oldVersion != 0) {
                Hipster.i("Upgrading database from version %s to %s, which will destroy all old data. ",
                        oldVersion, newVersion);

                // IF EXISTS lets the drop succeed even when a table is already missing.
                db.execSQL("DROP TABLE IF EXISTS " + COUPON_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + COUPON_TABLE_NAME_RETAILER);
            }
            onCreate(db);
        }

    }

}
