/*
 * Keeps favorites, the brochure results found for each favorite, and a separate list of retailer
 * requests in a local SQLite database, reached through one process-wide manager. getInstance must
 * run before any other method, because it sets the shared open helper and the context that result
 * loading uses to look up read state. Writes that touch several rows run in one transaction, so
 * either all of them are committed or none are. Reads turn cursor rows into Favorite and
 * FavoriteResult models and then attach each favorite's result rows by its id. insert stores only
 * a few result columns, and updateFavoriteResult later fills in the brochure details.
 */
package de.zenrorix.android.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.zenrorix.android.helper.Helper;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Favorite;
import de.zenrorix.android.models.FavoriteResult;
import de.zenrorix.android.utils.BrochureViewStatsSettings;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every instance method reads the static helper, so calling one before getInstance has set it
 * throws a NullPointerException.
 */
public class FavoriteDbManager {
    /**
     * Used as the SQLite file name passed to the open helper.
     */
    public static final String DATABASE_NAME = "favorites";

    private static final String TAG = FavoriteDbManager.class.getSimpleName();

    /**
     * Replaced on every getInstance call; toFavoriteResult uses its application context to ask
     * BrochureViewStatsSettings whether a brochure was read.
     */
    private static Context mContext;

    /**
     * The id column is the primary key, and its value comes from the caller's Favorite rather than
     * being generated, so ids must be unique across inserts.
     */
    public abstract class FavoriteTable {
        public static final String TABLE_NAME = "favorite";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_SUBJECT = "subject";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_VALUE = "value";
        public static final String COLUMN_NAME_LAT = "lat";
        public static final String COLUMN_NAME_LNG = "lng";
        public static final String COLUMN_NAME_ZIP = "zip";
        public static final String COLUMN_NAME_LOCALITY = "locality";
        public static final String COLUMN_NAME_DEACTIVATION_LINK = "deactivationLink";
        public static final String COLUMN_NAME_RETAILER_LOGO_URL = "retailerLogoUrl";
        public static final String COLUMN_NAME_RETAILER_LOGO_WITH_OFFERS_URL = "retailerLogoWithOffersUrl";
        public static final String COLUMN_NAME_RETAILER_HIGHRES_LOGO_URL = "retailerHighResLogoUrl";
        public static final String COLUMN_NAME_RETAILER_HIGHRES_LOGO_WITH_OFFERS_URL = "retailerHighResLogoWithOffersUrl";
    }

    /**
     * One row per result of a favorite, linked back by favoriteId; the row's own id is
     * autoincremented. The three date columns hold text written and parsed with
     * Helper.getNewDateFormat(3).
     */
    public abstract class FavoriteResultTable {
        public static final String TABLE_NAME = "favoriteResult";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_FAVORITE_ID = "favoriteId";
        public static final String COLUMN_NAME_BROCHURE_ID = "brochureId";
        public static final String COLUMN_NAME_PAGE = "page";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_PUBLISHER_ID = "publisherId";
        public static final String COLUMN_NAME_RETAILER_ID = "retailerId";
        public static final String COLUMN_NAME_LARGE_PREVIEW = "largePreview";
        public static final String COLUMN_NAME_RETAILER_NAME = "retailerName";
        public static final String COLUMN_NAME_PUBLISHER_NAME = "publisherName";
        public static final String COLUMN_NAME_PUBLISHED_FROM = "publishedFrom";
        public static final String COLUMN_NAME_VALID_FROM = "validFrom";
        public static final String COLUMN_NAME_VALID_UNTIL = "validUntil";
        public static final String COLUMN_NAME_HIDE_VALIDITY = "hideValidity";
    }

    /**
     * The retailer name column is declared UNIQUE, so a second request with the same name is
     * rejected by SQLite.
     */
    public abstract class Request {
        public static final String REQUEST_TABLE_NAME = "ticker_request";
        public static final String ID = "_id";
        public static final String RETAILER_NAME = "retailerName";
        public static final String RETAILER_ID = "retailerId";
    }

    private static FavoriteDbManager sInstance = null;

    private static FavoriteDbHelper sDBHelper;

    /**
     * Synchronized on the class, so concurrent first calls create only one manager and one helper.
     * The helper keeps whichever context came first, while mContext always holds the latest one.
     */
    public synchronized static FavoriteDbManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new FavoriteDbManager();

        if (sDBHelper == null) {
            sDBHelper = FavoriteDbHelper.getHelper(context);
        }
        mContext = context;
        return sInstance;
    }

    private FavoriteDbManager() {
    }

    /**
     * The transaction makes the favorite row and its result rows commit together; if insertInDb
     * throws, endTransaction runs without setTransactionSuccessful and everything is rolled back.
     */
    public void insert(Favorite favorite) {
        SQLiteDatabase db = sDBHelper.getWritableDatabase();

        if (db != null) {
            db.beginTransaction();

            try {
                insertInDb(favorite, db);

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * All favorites share a single transaction, so an exception on any element rolls back the
     * whole batch; an empty list commits nothing.
     */
    public void insert(List<Favorite> favorite) {
        SQLiteDatabase db = sDBHelper.getWritableDatabase();

        if (db != null) {
            db.beginTransaction();

            try {
                for (int i = 0; i < favorite.size(); i++) {
                    insertInDb(favorite.get(i), db);
                }
                
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * The favorite's value is stored as the retailer id and its subject as the retailer name.
     */
    public void insertRequest(Favorite favorite) {
        ContentValues cv = new ContentValues();
        cv.put(Request.RETAILER_ID, favorite.getValue());
        cv.put(Request.RETAILER_NAME, favorite.getSubject());

        insertRequest(cv);
    }

    /**
     * SQLiteDatabase.insert returns -1 instead of throwing when a constraint fails, so a duplicate
     * retailer name leaves the table unchanged without an error.
     */
    public void insertRequest(ContentValues cv) {
        SQLiteDatabase db = sDBHelper.getWritableDatabase();

        if (db != null) {
            db.insert(Request.REQUEST_TABLE_NAME, null, cv);
        }
    }

    /**
     * Deletes every request row whose retailer id equals the favorite's value. The value is placed
     * into the clause as written, so a value of 42 gives retailerId = 42.
     */
    public void removeRequest(Favorite toDelete) {
        final String idToDelete = toDelete.getValue();

        SQLiteDatabase db = sDBHelper.getWritableDatabase();

        if (db != null) {
            db.beginTransaction();

            try {
                db.delete(Request.REQUEST_TABLE_NAME, Request.RETAILER_ID + " = " + idToDelete, null);

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns true when at least one request row has this retailer id. If no readable database is
     * available, it returns false.
     */
    public boolean isInRequestDb(int retailerId) {
        boolean isInRequestDb = false;

        SQLiteDatabase db = sDBHelper.getReadableDatabase();

        if (db != null) {
            Cursor result = null;
            try {
                String whereStatement = "SELECT " + Request.RETAILER_ID + " FROM " + Request.REQUEST_TABLE_NAME
                        + " WHERE " + Request.RETAILER_ID + " = " + retailerId;
                result = db.rawQuery(whereStatement, null);

                if (result != null && result.getCount() > 0) {
                    isInRequestDb = true;
                }
            } finally {
                if (result != null) {
                    result.close();
                }
            }
        }

        return isInRequestDb;
    }

    public boolean isInRequestDb(Favorite favorite) {
        // The favorite's value must be an integer string; anything else makes Integer.parseInt
        // throw NumberFormatException.
        return isInRequestDb(Integer.parseInt(favorite.getValue()));
    }

    /**
     * Empties both favorite tables in one transaction, so they never end up half cleared; the
     * request table is left alone.
     */
    public void dropFavorites() {
        SQLiteDatabase db = sDBHelper.getWritableDatabase();

        if (db != null) {
            db.beginTransaction();

            try {
                db.delete(FavoriteResultTable.TABLE_NAME, null, null);
                db.delete(FavoriteTable.TABLE_NAME, null, null);

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public void dropRequests() {
        SQLiteDatabase db = sDBHelper.getWritableDatabase();

        if (db != null) {
            db.beginTransaction();

            try {
                db.delete(Request.REQUEST_TABLE_NAME, null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

    }

    /**
     * For each brochure, updates every result row carrying that brochure id, which can be several
     * rows when favorites share a brochure. The id, favorite link, page and date columns stay as
     * inserted. A brochure with no matching row changes nothing.
     */
    public void updateFavoriteResult(List<Brochure> brochures) {
        SQLiteDatabase db = sDBHelper.getWritableDatabase();

        if (db != null) {
            db.beginTransaction();

            try {
                for (Brochure brochure : brochures) {
                    final String whereStatement = FavoriteResultTable.COLUMN_NAME_BROCHURE_ID + " = " + brochure.getId();
                    db.update(FavoriteResultTable.TABLE_NAME, toContentValues(brochure), whereStatement, null);
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * The favorite row takes the favorite's own id, and each result row is linked with that same
     * id. Only brochure id, page and date go into result rows; the brochure detail columns stay
     * NULL until updateFavoriteResult writes them. If the favorite id already exists, insert
     * returns -1 without throwing, and the loop still adds the result rows.
     */
    private void insertInDb(Favorite favorite, SQLiteDatabase db) {
        db.insert(FavoriteTable.TABLE_NAME, null, toContentValues(favorite));
        if (favorite.getResultItems() != null) {
            for (FavoriteResult favoriteResult : favorite.getResultItems()) {
                db.insert(FavoriteResultTable.TABLE_NAME, null, toContentValues(favoriteResult, favorite.getFavoriteId()));
            }
        }
    }

    /**
     * Loads all favorites, attaches their results, sorts them by subject ignoring case, and then
     * moves favorites with no results to the end, keeping their alphabetical order. Example: beta
     * (results), Alpha (none), gamma (results) sorts to Alpha, beta, gamma and ends as beta,
     * gamma, Alpha.
     */
    public List<Favorite> getOrderedFavoriteList() {
        List<Favorite> favoriteList = new ArrayList<Favorite>();

        SQLiteDatabase db = sDBHelper.getReadableDatabase();

        if (db != null) {
            Cursor cursor = null;

            try {
                String query = "SELECT * FROM " + FavoriteTable.TABLE_NAME;
                cursor =
                        db.rawQuery(query,
                                null);

                favoriteList = toFavoriteList(cursor);

                // Issues one extra query per favorite to fetch the result rows linked by its id.
                for (Favorite favorite : favoriteList) {
                    final long favoriteId = favorite.getFavoriteId();
                    Cursor favoriteResultCursor = db.rawQuery("SELECT * FROM " + FavoriteResultTable.TABLE_NAME +
                            " WHERE " + FavoriteResultTable.COLUMN_NAME_FAVORITE_ID + " = " + favoriteId, null);

                    List<FavoriteResult> favoriteResultList = toFavoriteResultList(favoriteResultCursor);
                    favoriteResultCursor.close();
                    favorite.setResultItems(favoriteResultList);
                }

                // A null subject on any favorite makes compareToIgnoreCase throw a
                // NullPointerException.
                Collections.sort(favoriteList, new Comparator<Favorite>() {
                    @Override
                    public int compare(Favorite f1, Favorite f2) {
                        return f1.getSubject().compareToIgnoreCase(f2.getSubject());
                    }
                });

                // favorites without results are moved to the end of the list
                List<Favorite> emptyList = new ArrayList<Favorite>();
                // The empty favorites are collected first, because removing them while indexing
                // through the same list would skip the element after each removal.
                for (int i = 0; i < favoriteList.size(); i++) {
                    if (favoriteList.get(i).getResultItems() == null || favoriteList.get(i).getResultItems().size() == 0) {
                        emptyList.add(favoriteList.get(i));
                    }
                }

                for (int i = 0; i < emptyList.size(); i++) {
                    // List.remove(Object) takes out the first element equal to this favorite, and
                    // the add at index size then appends it to the end.
                    favoriteList.remove(emptyList.get(i));
                    favoriteList.add(favoriteList.size(), emptyList.get(i));
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return favoriteList;
    }

    /**
     * For type SEARCH, the value is matched against the subject column ignoring case through
     * UPPER; for any other type, both type and value must match exactly. Only the first matching
     * row is used. With no match, or no database, it returns a new empty Favorite rather than
     * null.
     */
    public Favorite getFavorite(String type, String value) {
        Favorite favorite = new Favorite();
        SQLiteDatabase db = sDBHelper.getReadableDatabase();

        if (db != null) {
            Cursor cursor = null;
            
            try {
                final String query = "SELECT * FROM " + FavoriteTable.TABLE_NAME + " WHERE "
                        + FavoriteTable.COLUMN_NAME_TYPE + " =? AND UPPER(" + FavoriteTable.COLUMN_NAME_SUBJECT
                        + ") = UPPER(?)";
                final String[] selectionArgs = new String[]{
                        type,
                        value
                };

                // Putting the literal first keeps a null type from throwing; a null type takes the
                // else branch, where String.valueOf turns it into the text "null".
                if ("SEARCH".equals(type)) {
                    cursor = db.rawQuery(query, selectionArgs);
                }
                else {
                    cursor = db.rawQuery("SELECT  * FROM " + FavoriteTable.TABLE_NAME +
                            " WHERE " + FavoriteTable.COLUMN_NAME_TYPE + " = ?" +
                            " AND " + FavoriteTable.COLUMN_NAME_VALUE + " = ?",
                            new String[]{String.valueOf(type), String.valueOf(value)});
                }

                if (cursor != null && cursor.getCount() > 0) {
                    // A new cursor sits before its first row, so moveToFirst is needed before
                    // toFavorite can read columns.
                    cursor.moveToFirst();
                    favorite = toFavorite(cursor);

                    final long favoriteId = favorite.getFavoriteId();
                    Cursor favoriteResultCursor = db.rawQuery("SELECT * FROM " + FavoriteResultTable.TABLE_NAME +
                            " WHERE " + FavoriteResultTable.COLUMN_NAME_FAVORITE_ID + " = " + favoriteId, null);

                    List<FavoriteResult> favoriteResultList = toFavoriteResultList(favoriteResultCursor);
                    favoriteResultCursor.close();
                    favorite.setResultItems(favoriteResultList);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return favorite;
    }

    /**
     * Looks up a favorite by its id, passed as a bound argument, and attaches its result rows.
     * Like the other overload, it returns an empty Favorite when no row matches.
     */
    public Favorite getFavorite(String favoriteIdStr) {
        Favorite favorite = new Favorite();
        SQLiteDatabase db = sDBHelper.getReadableDatabase();

        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.query(FavoriteTable.TABLE_NAME, null,
                        FavoriteTable.COLUMN_NAME_ID+"=?", new String[] { favoriteIdStr } ,
                        null, null, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    favorite = toFavorite(cursor);

                    final long favoriteId = favorite.getFavoriteId();
                    Cursor favoriteResultCursor = db.rawQuery("SELECT * FROM " + FavoriteResultTable.TABLE_NAME +
                            " WHERE " + FavoriteResultTable.COLUMN_NAME_FAVORITE_ID + " = " + favoriteId, null);

                    List<FavoriteResult> favoriteResultList = toFavoriteResultList(favoriteResultCursor);
                    favoriteResultCursor.close();
                    favorite.setResultItems(favoriteResultList);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return favorite;
    }

    /**
     * Applies the same two matching rules as getFavorite(type, value) but selects only the id,
     * returning true when any row matches.
     */
    public boolean isInFavorite(String type, String value) {
        boolean isInFavoriteDb = false;

        SQLiteDatabase db = sDBHelper.getReadableDatabase();

        if (db != null) {
            Cursor result = null;

            try {
                final String query = "SELECT " + FavoriteTable.COLUMN_NAME_ID + " FROM " + FavoriteTable.TABLE_NAME
                        + " WHERE " + FavoriteTable.COLUMN_NAME_TYPE + " =? AND UPPER(" + FavoriteTable.COLUMN_NAME_SUBJECT
                        + ") = UPPER(?)";

                final String[] selectionArgs = new String[]{
                        type,
                        value
                };

                if ("SEARCH".equals(type)) {
                    result = db.rawQuery(query, selectionArgs);
                }
                else {
                    String whereStatement = "SELECT " + FavoriteTable.COLUMN_NAME_ID + " FROM " + FavoriteTable.TABLE_NAME
                            + " WHERE " + FavoriteTable.COLUMN_NAME_TYPE + " = ?"
                            + " AND " + FavoriteTable.COLUMN_NAME_VALUE + " = ?";
                    result = db.rawQuery(whereStatement, new String[]{String.valueOf(type), String.valueOf(value)});
                }

                if (result != null && result.getCount() > 0) {
                    isInFavoriteDb = true;
                }

            } finally {
                if (result != null) {
                    result.close();
                }
            }
        }

        return isInFavoriteDb;
    }

    /**
     * Resolves the favorite first so its id can be used. When nothing matches, the delete runs
     * with the id of the empty Favorite returned by the lookup.
     */
    public void deleteFavorite(String type, String value) {
        Favorite toDelete = getFavorite(type, value);
        deleteFavorite(toDelete);
    }

    /**
     * Deletes the favorite row and all result rows linked to its id in one transaction, so results
     * are never left without their favorite.
     */
    public void deleteFavorite(Favorite toDelete) {
        final long idToDelete = toDelete.getFavoriteId();

        SQLiteDatabase db = sDBHelper.getWritableDatabase();

        if (db != null) {
            db.beginTransaction();

            try {
                db.delete(FavoriteTable.TABLE_NAME, FavoriteTable.COLUMN_NAME_ID + " = " + idToDelete, null);
                db.delete(FavoriteResultTable.TABLE_NAME, FavoriteResultTable.COLUMN_NAME_FAVORITE_ID + " = " + idToDelete,
                        null);

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns true when any favorite has a result for this brochure. The return inside try still
     * runs the finally block, so the cursor is closed.
     */
    public boolean isBrochureInFavorite(long brochureId) {
        SQLiteDatabase db = sDBHelper.getReadableDatabase();

        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT * FROM " + FavoriteResultTable.TABLE_NAME +
                        " WHERE " + FavoriteResultTable.COLUMN_NAME_BROCHURE_ID + " = " + brochureId, null);

                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return false;
    }

    /**
     * DISTINCT makes a brochure shared by several favorites appear only once. Example: favoriteId
     * -1 adds no WHERE clause and lists the brochures of every favorite.
     */
    public List<Long> getBrochureIds(long favoriteId) {
        List<Long> idList = new ArrayList<Long>();
        
        SQLiteDatabase db = sDBHelper.getReadableDatabase();
        if (db != null) {
            String sqlStatement = "SELECT DISTINCT " + FavoriteResultTable.COLUMN_NAME_BROCHURE_ID
                    + " FROM " + FavoriteResultTable.TABLE_NAME;
            
            // a negative favoriteId selects the brochures of all favorites
            if (favoriteId >= 0) {
                sqlStatement += " WHERE " + FavoriteResultTable.COLUMN_NAME_FAVORITE_ID + " = " + favoriteId;
            }
            
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sqlStatement, null);
                
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        idList.add(cursor.getLong(
                                cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_BROCHURE_ID)));
                        
                        cursor.moveToNext();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        
        return idList;
    }

    /**
     * Reads every row from the first onward; a null or empty cursor gives an empty list. The
     * cursor is left past its last row, and the caller closes it.
     */
    private List<Favorite> toFavoriteList(Cursor cursor) {
        List<Favorite> favoriteList = new ArrayList<Favorite>();

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                favoriteList.add(toFavorite(cursor));

                cursor.moveToNext();
            }
        }

        return favoriteList;
    }

    /**
     * Reads the current row by column name, so the query must return every FavoriteTable column,
     * as the SELECT * queries here do.
     */
    private Favorite toFavorite(Cursor cursor) {
        Favorite result = new Favorite();

        result.setFavoriteId(cursor.getLong(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_ID)));
        result.setSubject(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_SUBJECT)));
        result.setType(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_TYPE)));
        result.setValue(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_VALUE)));
        result.setLat(cursor.getDouble(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_LAT)));
        result.setLng(cursor.getDouble(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_LNG)));
        result.setZip(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_ZIP)));
        result.setLocality(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_LOCALITY)));
        result.setDeactivationLink(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_DEACTIVATION_LINK)));
        result.setRetailerLogoUrl(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_RETAILER_LOGO_URL)));
        result.setRetailerLogoWithOffersUrl(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_RETAILER_LOGO_WITH_OFFERS_URL)));
        result.setRetailerHighResLogoUrl(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_RETAILER_HIGHRES_LOGO_URL)));
        result.setRetailerHighResLogoWithOffersUrl(cursor.getString(cursor.getColumnIndex(FavoriteTable.COLUMN_NAME_RETAILER_HIGHRES_LOGO_WITH_OFFERS_URL)));

        return result;
    }

    /**
     * Uses the same walk as toFavoriteList; a null or empty cursor yields an empty list, and the
     * caller closes the cursor.
     */
    private List<FavoriteResult> toFavoriteResultList(Cursor cursor) {
        List<FavoriteResult> favoriteResultList = new ArrayList<FavoriteResult>();
        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                favoriteResultList.add(toFavoriteResult(cursor));

                cursor.moveToNext();
            }
        }

        return favoriteResultList;
    }

    @SuppressWarnings("deprecation")
    private FavoriteResult toFavoriteResult(Cursor cursor) {
        FavoriteResult result = new FavoriteResult();

        result.setBrochureId(cursor.getLong(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_BROCHURE_ID)));
        result.setPage(cursor.getInt(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_PAGE)));
        result.setDate(cursor.getLong(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_DATE)));
        result.setPublisherId(cursor.getLong(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_PUBLISHER_ID)));
        result.setRetailerId(cursor.getLong(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_RETAILER_ID)));
        result.setRetailerName(cursor.getString(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_RETAILER_NAME)));
        result.setPublisherName(cursor.getString(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_PUBLISHER_NAME)));
        result.setBrochurePreviewImage(cursor.getString(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_LARGE_PREVIEW)));
        // The brochure id is cast to int for the read lookup, so ids beyond the int range wrap to
        // a different number.
        result.setIsRead(BrochureViewStatsSettings.getInstance(mContext.getApplicationContext()).
                isReadBrochure((int) result.getBrochureId()));

        try {
            String dateString = cursor.getString(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_PUBLISHED_FROM));
            if (dateString != null) {
                result.setPublishedDate(Helper.getNewDateFormat(3).parse(dateString));
            }
            dateString = cursor.getString(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_VALID_FROM));
            if (dateString != null) {
                result.setValidFrom(Helper.getNewDateFormat(3).parse(dateString));
            }
            dateString = cursor.getString(cursor.getColumnIndex(FavoriteResultTable.COLUMN_NAME_VALID_UNTIL));
            if (dateString != null) {
                result.setValidUntil(Helper.getNewDateFormat(3).parse(dateString));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Writes only the link to the favorite and the brochure id, page and date; the brochure detail
     * columns are left for updateFavoriteResult.
     */
    private ContentValues toContentValues(FavoriteResult favoriteResult, long favoriteId) {
        final ContentValues cv = new ContentValues();

        cv.put(FavoriteResultTable.COLUMN_NAME_FAVORITE_ID, favoriteId);
        cv.put(FavoriteResultTable.COLUMN_NAME_BROCHURE_ID, favoriteResult.getBrochureId());
        cv.put(FavoriteResultTable.COLUMN_NAME_PAGE, favoriteResult.getPage());
        cv.put(FavoriteResultTable.COLUMN_NAME_DATE, favoriteResult.getDate());

        return cv;
    }

    /**
     * The id is included, so the favorite row keeps the caller's id as its primary key.
     */
    private ContentValues toContentValues(Favorite favorite) {
        final ContentValues cv = new ContentValues();

        cv.put(FavoriteTable.COLUMN_NAME_ID, favorite.getFavoriteId());
        cv.put(FavoriteTable.COLUMN_NAME_SUBJECT, favorite.getSubject());
        cv.put(FavoriteTable.COLUMN_NAME_TYPE, favorite.getType());
        cv.put(FavoriteTable.COLUMN_NAME_VALUE, favorite.getValue());
        cv.put(FavoriteTable.COLUMN_NAME_LAT, favorite.getLat());
        cv.put(FavoriteTable.COLUMN_NAME_LNG, favorite.getLng());
        cv.put(FavoriteTable.COLUMN_NAME_ZIP, favorite.getZip());
        cv.put(FavoriteTable.COLUMN_NAME_LOCALITY, favorite.getLocality());
        cv.put(FavoriteTable.COLUMN_NAME_DEACTIVATION_LINK, favorite.getDeactivationLink());
        cv.put(FavoriteTable.COLUMN_NAME_RETAILER_LOGO_URL, favorite.getRetailerLogoUrl());
        cv.put(FavoriteTable.COLUMN_NAME_RETAILER_LOGO_WITH_OFFERS_URL, favorite.getRetailerLogoWithOffersUrl());
        cv.put(FavoriteTable.COLUMN_NAME_RETAILER_HIGHRES_LOGO_URL, favorite.getRetailerHighResLogoUrl());
        cv.put(FavoriteTable.COLUMN_NAME_RETAILER_HIGHRES_LOGO_WITH_OFFERS_URL, favorite.getRetailerHighResLogoWithOffersUrl());

        return cv;
    }

    /**
     * Leaves out the id, favorite link, page and date, so an update keeps those columns. All three
     * dates must be non-null, because formatting a null date throws.
     */
    private ContentValues toContentValues(Brochure brochure) {
        final ContentValues cv = new ContentValues();

        cv.put(FavoriteResultTable.COLUMN_NAME_PUBLISHER_ID, brochure.getPublisherId());
        cv.put(FavoriteResultTable.COLUMN_NAME_RETAILER_ID, brochure.getRetailerId());
        cv.put(FavoriteResultTable.COLUMN_NAME_RETAILER_NAME, brochure.getRetailerName());
        cv.put(FavoriteResultTable.COLUMN_NAME_PUBLISHER_NAME, brochure.getPublisherName());
        cv.put(FavoriteResultTable.COLUMN_NAME_LARGE_PREVIEW, brochure.getBrochurePreviewImage());
        cv.put(FavoriteResultTable.COLUMN_NAME_PUBLISHED_FROM, Helper.getNewDateFormat(3).format(brochure.getPublishedDate()));
        cv.put(FavoriteResultTable.COLUMN_NAME_VALID_FROM, Helper.getNewDateFormat(3).format(brochure.getValidFromDate()));
        cv.put(FavoriteResultTable.COLUMN_NAME_VALID_UNTIL, Helper.getNewDateFormat(3).format(brochure.getValidUntilDate()));

        return cv;
    }

    /**
     * Holds one shared helper created with the first context it receives; the manager reaches it
     * only through getHelper.
     */
    private static class FavoriteDbHelper extends SQLiteOpenHelper {

        private static FavoriteDbHelper sInstance = null;

        /**
         * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which drops
         * all stored data.
         */
        private static final int DATABASE_VERSION = 1;
        private static final String SQL_CREATE_TABLE = "CREATE TABLE ";

        /**
         * The favorite id is a plain BIGINT primary key without autoincrement, because ids are
         * supplied by the caller.
         */
        private static final String CREATE_FAVORITE = SQL_CREATE_TABLE
                + FavoriteTable.TABLE_NAME
                + " ("
                + FavoriteTable.COLUMN_NAME_ID + " BIGINT PRIMARY KEY,"
                + FavoriteTable.COLUMN_NAME_SUBJECT + " VARCHAR(255),"
                + FavoriteTable.COLUMN_NAME_TYPE + " VARCHAR(255),"
                + FavoriteTable.COLUMN_NAME_VALUE + " VARCHAR(255),"
                + FavoriteTable.COLUMN_NAME_LAT + " NUMERIC, "
                + FavoriteTable.COLUMN_NAME_LNG + " NUMERIC, "
                + FavoriteTable.COLUMN_NAME_ZIP + " VARCHAR(255), "
                + FavoriteTable.COLUMN_NAME_LOCALITY + " VARCHAR(255), "
                + FavoriteTable.COLUMN_NAME_DEACTIVATION_LINK + " VARCHAR(255), "
                + FavoriteTable.COLUMN_NAME_RETAILER_LOGO_URL + " VARCHAR(255), "
                + FavoriteTable.COLUMN_NAME_RETAILER_LOGO_WITH_OFFERS_URL + " VARCHAR(255), "
                + FavoriteTable.COLUMN_NAME_RETAILER_HIGHRES_LOGO_URL + " VARCHAR(255), "
                + FavoriteTable.COLUMN_NAME_RETAILER_HIGHRES_LOGO_WITH_OFFERS_URL + " VARCHAR(255)"
                + ");";

        private static final String CREATE_FAVORITE_RESULTS = SQL_CREATE_TABLE
                + FavoriteResultTable.TABLE_NAME
                + " ("
                + FavoriteResultTable.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + FavoriteResultTable.COLUMN_NAME_FAVORITE_ID + " BIGINT, "
                + FavoriteResultTable.COLUMN_NAME_BROCHURE_ID + " BIGINT, "
                + FavoriteResultTable.COLUMN_NAME_PAGE + " INTEGER, "
                + FavoriteResultTable.COLUMN_NAME_DATE + " BIGINT,"
                + FavoriteResultTable.COLUMN_NAME_PUBLISHER_ID + " BIGINT, "
                + FavoriteResultTable.COLUMN_NAME_RETAILER_ID + " BIGINT, "
                + FavoriteResultTable.COLUMN_NAME_RETAILER_NAME + " VARCHAR(255), "
                + FavoriteResultTable.COLUMN_NAME_PUBLISHER_NAME + " VARCHAR(255), "
                + FavoriteResultTable.COLUMN_NAME_LARGE_PREVIEW + " VARCHAR(255), "
                + FavoriteResultTable.COLUMN_NAME_VALID_FROM + " DATE, "
                + FavoriteResultTable.COLUMN_NAME_VALID_UNTIL + " DATE,"
                + FavoriteResultTable.COLUMN_NAME_PUBLISHED_FROM + " DATE,"
                + FavoriteResultTable.COLUMN_NAME_HIDE_VALIDITY + " BOOLEAN "
                + ");";

        /**
         * The primary key combines _id and retailerId, and the retailer name is unique on its own.
         */
        private static final String CREATE_REQUEST_TABLE = SQL_CREATE_TABLE
                + Request.REQUEST_TABLE_NAME
                + " ("
                + Request.ID + " INTEGER , "
                + Request.RETAILER_NAME + " VARCHAR(255) UNIQUE,"
                + Request.RETAILER_ID + " INTEGER, "
                + "PRIMARY KEY (" + Request.ID + ", " + Request.RETAILER_ID + ")"
                + ");";

        /**
         * This method is not synchronized itself, but the manager calls it only from the
         * synchronized getInstance.
         */
        public static FavoriteDbHelper getHelper(Context context) {
            if (sInstance == null) {
                sInstance = new FavoriteDbHelper(context);
            }

            return sInstance;
        }

        private FavoriteDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this once, when the database file does not yet exist, to create
         * all three tables.
         */
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_FAVORITE);
            sqLiteDatabase.execSQL(CREATE_FAVORITE_RESULTS);
            sqLiteDatabase.execSQL(CREATE_REQUEST_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // An upgrade discards all stored data and recreates the tables
            if (oldVersion != 0) {
                Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + FavoriteTable.TABLE_NAME);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + FavoriteResultTable.TABLE_NAME);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Request.REQUEST_TABLE_NAME);
            }

            onCreate(sqLiteDatabase);
        }
    }
}
