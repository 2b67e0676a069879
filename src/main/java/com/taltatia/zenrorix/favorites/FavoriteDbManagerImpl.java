/*
 * Stores the user's favorites, their per-brochure result rows and a separate list of retailer
 * requests in a local SQLite database with the tables favorite, favoriteResult and ticker_request.
 * The nested FavoriteDbHelper creates and migrates that schema, and every public method opens it
 * through the helper. Reads fetch favorite rows, then load the favoriteResult rows whose
 * favoriteId matches and attach them to each Favorite. Writes that touch several rows run inside
 * one transaction. Private helpers convert between cursor rows, ContentValues and model objects,
 * storing dates as strings via DateHelper.dateDbFormat. An LruCache keyed by Class keeps replaying
 * observables of the ordered list, so repeated subscribers share one database read.
 */
package com.taltatia.zenrorix.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.LruCache;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Manager that handles the storing and retrieval of favorite data from the local database.
 */
@ApplicationScope
public class FavoriteDbManagerImpl implements FavoriteDbManager {

    /**
     * SQLite file name handed to FavoriteDbHelper; the helper creates or upgrades this database on
     * first open.
     */
    private static final String DATABASE_NAME = "favorites";

    /**
     * SQLiteOpenHelper opens the database lazily, so schema creation and upgrades happen on the
     * first getReadableDatabase or getWritableDatabase call, not in the constructor.
     */
    private FavoriteDbHelper mDBHelper;
    /**
     * Read only in toFavoriteResult, to mark each loaded result as read or unread.
     */
    private BrochureViewStatsSettings mBrochureViewStatsSettings;
    /**
     * Holds at most three observables, keyed by the caller's class. Only
     * getOrderedFavoriteList(Class) puts entries and this class never removes them, so one leaves
     * only when a fourth key evicts the least recently used.
     */
    private LruCache<Class, Observable<List<Favorite>>> cache = new LruCache<>(3);

    @Inject
    FavoriteDbManagerImpl(@NonNull Context context, BrochureViewStatsSettings brochureViewStatsSettings) {
        mDBHelper = new FavoriteDbHelper(context);

        mBrochureViewStatsSettings = brochureViewStatsSettings;
    }

    @Override
    public void removeRequest(@NonNull Favorite toDelete) {
        // The favorite's value is spliced into the WHERE clause as the retailerId, so it is
        // expected to be a numeric string; isInRequestDb(Favorite) relies on the same thing
        // through Integer.parseInt.
        String idToDelete = toDelete.getValue();

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db != null) {
            // Without setTransactionSuccessful, endTransaction rolls the delete back, so an
            // exception in delete leaves the table unchanged.
            db.beginTransaction();
            try {
                db.delete("ticker_request", "retailerId = " + idToDelete,
                        null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public boolean isInRequestDb(@NonNull Favorite favorite) {
        // Integer.parseInt throws NumberFormatException when the favorite's value is not an int,
        // for example an empty or non-numeric string.
        return isInRequestDb(Integer.parseInt(favorite.getValue()));
    }

    @Override
    public void dropFavorites() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                // Results and favorites are cleared in one transaction, so either both tables are
                // emptied or neither is; ticker_request is left alone and is cleared only by
                // dropRequests.
                db.delete("favoriteResult", null, null);
                db.delete("favorite", null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public void dropRequests() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                db.delete("ticker_request", null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public void updateFavoriteResult(@NonNull List<FavoriteBrochureResult> brochures) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                for (FavoriteBrochureResult brochure : brochures) {
                    // Rows match on brochureId and page only, so the same brochure page saved
                    // under several favorites is rewritten for every one of them. For example,
                    // brochure 42 page 3 held by favorites 1 and 2 updates both rows. update never
                    // inserts, so a result with no matching row is dropped, and favoriteId is kept
                    // because the ContentValues do not contain it.
                    String whereClause = "brochureId = " + brochure.getBrochure().getId() +
                            " AND page = " + brochure.getPageNr();
                    db.update("favoriteResult", toContentValues(brochure), whereClause,
                            null);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public Observable<List<Favorite>> getCachedOrderedFavoriteList(Class cacheKey) {
        // LruCache rejects a null key with NullPointerException, so cacheKey must be non-null. On
        // a miss this builds a new observable and stores it under the key.
        Observable<List<Favorite>> cachedObservable = cache.get(cacheKey);
        if (cachedObservable == null) {
            cachedObservable = getOrderedFavoriteList(cacheKey);
        }

        return cachedObservable;
    }

    @Override
    public Observable<List<Favorite>> getOrderedFavoriteList(Class cacheKey) {
        // defer postpones the database read until the first subscription. replay().autoConnect()
        // then runs it once and replays the same list to later subscribers. No scheduler is set
        // here, so the query runs on the subscribing thread, which should be a worker thread.
        Observable<List<Favorite>> favoriteObservable = Observable.defer(() ->  Observable.just(getOrderedFavoriteList())
        ).replay().autoConnect();
        // Replaces any observable already under this key, so calling this method directly forces a
        // fresh read, while getCachedOrderedFavoriteList reuses the stored one.
        cache.put(cacheKey, favoriteObservable);
        return favoriteObservable;
    }

    /**
     * Get all favorites from the database.
     * All of the favorite object's results items are also populated, so that no additional database calls need to be made.
     *
     * @return a {@link List} of all {@link Favorite} objects. Always returns a valid object, but the result may be empty.
     */
    @Override
    @WorkerThread
    @NonNull
    public List<Favorite> getOrderedFavoriteList() {
        // Starting with an empty list lets a null database yield an empty result, as the javadoc
        // promises.
        List<Favorite> favoriteList = new ArrayList<>();

        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (db != null) {
            Cursor favoriteCursor = null;
            Cursor favoriteResultCursor;
            try {
                favoriteCursor = db.query("favorite", null, null, new String[]{}, null,
                        null, null);
                favoriteList = toFavoriteList(favoriteCursor);

                // populate each favorite's result items
                for (Favorite favorite : favoriteList) {
                    long favoriteId = favorite.getFavoriteId();
                    String[] queryArgs = new String[]{String.valueOf(favoriteId)};
                    // One extra query per favorite, bound by id, fills that favorite's result
                    // list.
                    favoriteResultCursor = db.query("favoriteResult", null, "favoriteId=?", queryArgs, null, null, null);

                    List<FavoriteResult> favoriteResultList = toFavoriteResultList(favoriteResultCursor);
                    favorite.setResultItems(favoriteResultList);

                    favoriteResultCursor.close();
                }

                // Case-insensitive order by subject, so "aldi" sorts before "Bio".
                Collections.sort(favoriteList, (f1, f2) -> f1.getSubject().compareToIgnoreCase(f2.getSubject()));

                // favorites without results are moved to the end of the list
                List<Favorite> favoritesWithoutResult = new ArrayList<>();
                // Null and empty result lists are treated alike when collecting favorites to move.
                for (int i = 0; i < favoriteList.size(); i++) {
                    if (favoriteList.get(i).getResultItems() == null || favoriteList.get(i).getResultItems().size() == 0) {
                        favoritesWithoutResult.add(favoriteList.get(i));
                    }
                }
                // Each collected favorite is removed and appended in its sorted order, so the
                // alphabetical order holds within both groups. Example: sorted [Aldi (0 results),
                // Bio (2), Coop (0)] becomes [Bio, Aldi, Coop]. remove(Object) drops the first
                // element equal to the argument.
                for (int i = 0; i < favoritesWithoutResult.size(); i++) {
                    favoriteList.remove(favoritesWithoutResult.get(i));
                    favoriteList.add(favoriteList.size(), favoritesWithoutResult.get(i));
                }
            } finally {
                // Each result cursor is closed inside the loop; only the favorite cursor needs
                // closing here.
                if (favoriteCursor != null) {
                    favoriteCursor.close();
                }
            }
        }

        return favoriteList;
    }

    @Override
    public Favorite getFavoriteByName(String type, String name) {
        // When no row matches or the database is null, a blank Favorite is returned instead of
        // null.
        Favorite favorite = new Favorite();

        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        if (db != null) {
            String selectQuery;
            Cursor favoriteCursor = null;
            Cursor favoriteResultCursor;
            try {
                // SEARCH favorites match the subject case-insensitively through UPPER, which
                // SQLite folds for ASCII letters only. Other types need an exact subject match.
                if ("SEARCH".equals(type)) {
                    selectQuery = "type =? AND UPPER(subject) = UPPER(?)";
                    String[] queryArgs = new String[] {type, name};
                    favoriteCursor = db.query("favorite", null, selectQuery, queryArgs, null, null, null);
                } else {
                    selectQuery = "type =? AND subject =?";
                    String[] queryArgs = new String[] {type, name};
                    favoriteCursor = db.query("favorite", null, selectQuery, queryArgs, null, null, null);
                }

                if (favoriteCursor != null && favoriteCursor.getCount() > 0) {
                    // If several rows match, only the first one the cursor returns is used.
                    favoriteCursor.moveToFirst();
                    favorite = toFavorite(favoriteCursor);

                    long favoriteId = favorite.getFavoriteId();
                    favoriteResultCursor = db.rawQuery("SELECT * FROM favoriteResult WHERE favoriteId = "
                            + favoriteId, null);

                    List<FavoriteResult> favoriteResultList = toFavoriteResultList(favoriteResultCursor);
                    favorite.setResultItems(favoriteResultList);

                    favoriteResultCursor.close();
                }
            } finally {
                if (favoriteCursor != null) {
                    favoriteCursor.close();
                }
            }
        }

        return favorite;
    }

    @Override
    public Favorite getFirstFavoriteForBrochureId(long brochureId) {
        // Unlike the getFavorite lookups, this returns null when the brochure appears in no
        // favorite.
        Favorite favorite = null;

        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        if (db != null) {
            Cursor favoriteResultCursor = null;
            try {
                // get first appearance of brochureId
                favoriteResultCursor = db.rawQuery("SELECT * FROM favoriteResult WHERE brochureId = " + brochureId,
                        null);
                if (favoriteResultCursor != null && favoriteResultCursor.moveToFirst()) {
                    long favId = favoriteResultCursor.getLong(favoriteResultCursor.getColumnIndex("favoriteId"));
                    // Reloads the owning favorite with all its results. If the favorite row itself
                    // is gone, getFavorite yields a blank Favorite rather than null.
                    favorite = getFavorite(String.valueOf(favId));
                }

            } finally {
                if (favoriteResultCursor != null) {
                    favoriteResultCursor.close();
                }
            }
        }

        return favorite;
    }

    @Override
    public boolean isBrochureInFavorite(long brochureId) {

        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        if (db != null) {
            Cursor favoriteResultCursor = null;
            try {
                // Only the row count matters. Returning true inside try still runs the finally, so
                // the cursor is closed on that path too.
                favoriteResultCursor = db.rawQuery("SELECT * FROM favoriteResult WHERE brochureId = " + brochureId,
                        null);
                if (favoriteResultCursor != null && favoriteResultCursor.getCount() > 0) {
                    return true;
                }

            } finally {
                if (favoriteResultCursor != null) {
                    favoriteResultCursor.close();
                }
            }
        }

        return false;
    }

    @Override
    public List<Long> getBrochureIds(long favoriteId) {
        List<Long> idList = new ArrayList<>();

        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (db != null) {
            // DISTINCT collapses a brochure that appears on several pages or under several
            // favorites into one id.
            String sqlStatement = "SELECT DISTINCT brochureId FROM favoriteResult";
            // A negative favoriteId means all favorites. For example, -1 returns every distinct
            // brochure id, and 5 returns only those of favorite 5.
            if (favoriteId >= 0) {
                sqlStatement += " WHERE favoriteId = " + favoriteId;
            }
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sqlStatement, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        idList.add(cursor.getLong(cursor.getColumnIndex("brochureId")));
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

    @Override
    public void insert(@NonNull Favorite favorite) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                // insertInDb writes the favorite and then its result rows, all inside this
                // transaction.
                insertInDb(favorite, db);
                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();

            }
        }
    }

    @Override
    public void insert(@NonNull List<Favorite> favorite) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db != null) {
            // The whole list is written in one transaction, which commits only if no insert
            // throws.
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

    @Override
    public void insertRequest(@NonNull Favorite favorite) {
        ContentValues contentValues = new ContentValues();
        // The value string goes into the INTEGER retailerId column, where SQLite's type affinity
        // stores numeric text as an integer.
        contentValues.put("retailerId", favorite.getValue());
        contentValues.put("retailerName", favorite.getSubject());

        insertRequest(contentValues);
    }

    @Override
    public void insertRequest(@NonNull ContentValues contentValues) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db != null) {
            // Runs without a transaction. retailerName is UNIQUE, so a second request with the
            // same name is rejected; SQLiteDatabase.insert returns -1 for that instead of
            // throwing.
            db.insert("ticker_request", null, contentValues);
        }
    }

    @Override
    public Favorite getFavorite(String type, String value) {
        Favorite favorite = new Favorite();

        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        if (db != null) {
            String selectQuery;
            Cursor favoriteCursor = null;
            Cursor favoriteResultCursor;
            try {
                // SEARCH favorites are found by subject, case-insensitively, not by value.
                if ("SEARCH".equals(type)) {
                    selectQuery = "SELECT * FROM favorite WHERE type =? AND UPPER(subject) = UPPER(?)";
                    String[] queryArgs = new String[] {type, value};
                    favoriteCursor = db.rawQuery(selectQuery, queryArgs);

                } else {
                    selectQuery = "SELECT  * FROM favorite WHERE type =? AND value =?";
                    String[] queryArgs = new String[] {type, value};
                    // This cursor only tests whether any row matches the value column before
                    // choosing the query.
                    Cursor favoriteNameCursor = db.rawQuery(selectQuery, queryArgs);

                    // fall back to a lookup by publisher id
                    if (favoriteNameCursor.getCount() == 0) {
                        // Fallback that reuses the same arguments but compares the value with
                        // publisherId. For example, value "123" with no value match finds a
                        // favorite whose publisherId is 123.
                        favoriteCursor = db.rawQuery("SELECT * FROM favorite WHERE type = ?"
                                + " AND publisherId = ?", queryArgs);
                    } else {
                        // The same query runs again into favoriteCursor, and the probe cursor is
                        // closed right after.
                        favoriteCursor = db.rawQuery(selectQuery, queryArgs);
                    }

                    favoriteNameCursor.close();
                }

                if (favoriteCursor != null && favoriteCursor.getCount() > 0) {
                    favoriteCursor.moveToFirst();
                    favorite = toFavorite(favoriteCursor);

                    // The nested try ensures the result cursor is closed even if mapping a row
                    // throws.
                    long favoriteId = favorite.getFavoriteId();
                    favoriteResultCursor = null;
                    try {
                        favoriteResultCursor = db.rawQuery("SELECT * FROM favoriteResult WHERE favoriteId = "
                                + favoriteId, null);

                        List<FavoriteResult> favoriteResultList = toFavoriteResultList(favoriteResultCursor);
                        favoriteResultCursor.close();

                        favorite.setResultItems(favoriteResultList);
                    } finally {
                        if (favoriteResultCursor != null) {
                            favoriteResultCursor.close();
                        }
                    }
                }
            } finally {
                if (favoriteCursor != null) {
                    favoriteCursor.close();
                }
            }
        }

        return favorite;
    }

    @Override
    public void deleteFavorite(String type, String value) {
        // If nothing matches, getFavorite returns a blank Favorite, and the delete then runs with
        // that object's id.
        Favorite toDelete = getFavorite(type, value);
        deleteFavorite(toDelete);
    }

    @Override
    public boolean isInRequestDb(int retailerId) {
        boolean found = false;

        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (db != null) {
            Cursor result = null;
            try {
                // retailerId is an int, so concatenating it yields a plain numeric literal.
                String query = "SELECT retailerId FROM ticker_request WHERE retailerId = " + retailerId;
                result = db.rawQuery(query, null);

                if ((result != null) && (result.getCount() > 0)) {
                    found = true;
                }
            } finally {
                if (result != null) {
                    result.close();
                }
            }
        }

        return found;
    }

    @Override
    public Favorite getFavorite(String favoriteIdStr) {
        Favorite favorite = new Favorite();

        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        if (db != null) {
            Cursor favoriteCursor = null;
            Cursor favoriteResultCursor;
            try {
                String[] queryArgs = new String[]{favoriteIdStr};
                // The id is bound as text. The BIGINT column has integer affinity, so SQLite
                // converts "17" before comparing, and it matches id 17.
                favoriteCursor = db.query("favorite", null, "id=?", queryArgs, null, null, null);
                if (favoriteCursor != null && favoriteCursor.getCount() > 0) {
                    favoriteCursor.moveToFirst();
                    favorite = toFavorite(favoriteCursor);

                    long favoriteId = favorite.getFavoriteId();
                    favoriteResultCursor = db.rawQuery("SELECT * FROM favoriteResult WHERE favoriteId = "
                            + favoriteId, null);

                    List<FavoriteResult> favoriteResultList = toFavoriteResultList(favoriteResultCursor);
                    favorite.setResultItems(favoriteResultList);

                    favoriteResultCursor.close();
                }
            } finally {
                if (favoriteCursor != null) {
                    favoriteCursor.close();
                }
            }
        }

        return favorite;
    }

    /**
     * Delete a favorite from the database, based on it's {@link Favorite#getFavoriteId()}.
     * The entire list of results for the favorite will also be deleted from the database.
     *
     * @param toDelete the {@link Favorite} to delete.
     */
    @Override
    @WorkerThread
    public void deleteFavorite(@NonNull Favorite toDelete) {
        // Only the id is used; the favorite's type and value play no part in the delete.
        long idToDelete = toDelete.getFavoriteId();

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                // Both deletes share one transaction, so this method never leaves result rows
                // behind without their favorite.
                db.delete("favorite", "id = " + idToDelete,
                        null);
                db.delete("favoriteResult", "favoriteId = " + idToDelete,
                        null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public boolean isInFavorite(String type, String value) {
        boolean found = false;
        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        // The array is shared by every branch and changed in place in the MANUFACTURER branch.
        String[] selectionArgs = new String[] { type, value };
        if (db != null) {
            Cursor searchCursor = null;
            try {
                if ("SEARCH".equals(type)) {
                    searchCursor = searchInSubject(db, selectionArgs);
                    found = containsResult(searchCursor);
                } else if ("MANUFACTURER".equals(type)) {
                    // MANUFACTURER lookups are answered by SEARCH favorites with a matching
                    // subject. For example, ("MANUFACTURER", "acme") is found as a SEARCH row
                    // whose subject is "ACME".
                    selectionArgs[0] = "SEARCH";
                    searchCursor = searchInSubject(db, selectionArgs);
                    found = containsResult(searchCursor);
                } else {
                    searchCursor = db.query("favorite", new String[] { "id" }, "type=? AND value=?",
                            selectionArgs, null, null, null);
                    found = containsResult(searchCursor);

                    // The first cursor is closed before the variable is reused, so the finally
                    // block only has to close the last cursor.
                    if (searchCursor != null && !searchCursor.isClosed()) {
                        searchCursor.close();
                    }
                    if (!found) {
                        // Same publisherId fallback as getFavorite(type, value).
                        searchCursor = db.query("favorite", new String[] { "id" }, "type=? AND publisherId=?",
                                selectionArgs, null, null, null);
                        found = containsResult(searchCursor);
                    }
                }
            } catch (Exception e) {
                // Any exception is reported through Hipster, and found keeps whatever it held when
                // the exception struck, false unless a query had already matched.
                Hipster.e(e).send();
            } finally {
                if (searchCursor != null && !searchCursor.isClosed()) {
                    searchCursor.close();
                }
            }
        }
        return found;
    }

    /**
     * Returns null unless exactly two arguments (type and subject) are given; containsResult
     * treats a null cursor as no match.
     */
    private static Cursor searchInSubject(SQLiteDatabase db, String[] selectionArgs) {
        Cursor cursor = null;
        if (selectionArgs != null && selectionArgs.length == 2) {
            cursor = db.query("favorite", new String[]{"id"},
                    "type=? AND UPPER(subject) = UPPER(?)", selectionArgs, null, null, null);
        }

        return cursor;
    }

    /**
     * Result rows are linked through favorite.getFavoriteId(), so the id the caller set is the one
     * stored. insert reports a failed row, such as a duplicate id, by returning -1 rather than
     * throwing, so the result rows are still written. Only favoriteId, brochureId and page are
     * stored; the other result columns stay null until updateFavoriteResult fills them.
     */
    private void insertInDb(@NonNull Favorite favorite, @NonNull SQLiteDatabase db) {
        db.insert("favorite", null, toContentValues(favorite));
        if (favorite.getResultItems() != null) {
            for (FavoriteResult favoriteResult : favorite.getResultItems()) {
                db.insert("favoriteResult", null, toContentValues(favoriteResult, favorite.getFavoriteId()));
            }
        }
    }

    /**
     * Returns an empty list for a null or empty cursor; otherwise it reads every row starting from
     * the first.
     */
    private List<Favorite> toFavoriteList(Cursor cursor) {
        List<Favorite> favoriteList = new ArrayList<>();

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
     * Maps the cursor's current row without moving it. The cursor must include every column read
     * here; all callers query the favorite table with every column.
     */
    private Favorite toFavorite(Cursor cursor) {
        Favorite result = new Favorite();

        result.setFavoriteId(cursor.getLong(cursor.getColumnIndex("id")));
        result.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
        result.setTypeFromString(cursor.getString(cursor.getColumnIndex("type")));
        result.setValue(cursor.getString(cursor.getColumnIndex("value")));
        result.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
        result.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
        result.setZip(cursor.getString(cursor.getColumnIndex("zip")));
        result.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
        result.setDeactivationLink(cursor.getString(cursor.getColumnIndex("deactivationLink")));
        result.setRetailerLogoUrl(cursor.getString(cursor.getColumnIndex("retailerLogoUrl")));
        result.setRetailerLogoWithOffersUrl(cursor.getString(cursor.getColumnIndex("retailerLogoWithOffersUrl")));
        result.setRetailerHighResLogoUrl(cursor.getString(cursor.getColumnIndex("retailerHighResLogoUrl")));
        result.setRetailerHighResLogoWithOffersUrl(cursor.getString(cursor.getColumnIndex("retailerHighResLogoWithOffersUrl")));
        result.setPublisherId(cursor.getLong(cursor.getColumnIndex("publisherId")));

        return result;
    }

    private List<FavoriteResult> toFavoriteResultList(Cursor cursor) {
        List<FavoriteResult> favoriteResultList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                favoriteResultList.add(toFavoriteResult(cursor));
                cursor.moveToNext();
            }
        }

        return favoriteResultList;
    }

    private FavoriteResult toFavoriteResult(Cursor cursor) {
        FavoriteResult result = new FavoriteResult();

        result.setBrochureId(cursor.getLong(cursor.getColumnIndex("brochureId")));
        result.setPage(cursor.getInt(cursor.getColumnIndex("page")));
        result.setPublisherId(cursor.getLong(cursor.getColumnIndex("publisherId")));
        result.setRetailerId(cursor.getLong(cursor.getColumnIndex("retailerId")));
        result.setRetailerName(cursor.getString(cursor.getColumnIndex("retailerName")));
        result.setPublisherName(cursor.getString(cursor.getColumnIndex("publisherName")));
        result.setBrochurePreviewImage(cursor.getString(cursor.getColumnIndex("largePreview")));
        // The brochure id is narrowed to int for the read-state lookup.
        result.setIsRead(mBrochureViewStatsSettings.isReadBrochure((int) result.getBrochureId()));

        boolean hasCoupons = false;
        // A ParseException in any date stops the remaining steps, leaving later fields such as
        // validUntil or brochureType unset, but the partly filled result is still returned.
        try {
            // ContentValues stores the boolean as 1 or 0, so 1 reads back as true.
            hasCoupons = cursor.getInt(cursor.getColumnIndex("hasCoupons")) == 1;
            result.setHasCoupons(hasCoupons);

            String published = cursor.getString(cursor.getColumnIndex("publishedFrom"));
            if (published != null) {
                SimpleDateFormat format = DateHelper.dateDbFormat();
                Date date = format.parse(published);
                result.setPublishedDate(date);
            }

            String validFrom = cursor.getString(cursor.getColumnIndex("validFrom"));
            // Rows written only by insertInDb have null dates, so validFrom and validUntil fall
            // back to the current time instead of staying unset.
            if (validFrom != null) {
                SimpleDateFormat format = DateHelper.dateDbFormat();
                Date date = format.parse(validFrom);
                result.setValidFrom(date);
            } else {
                Hipster.e("validFrom value not found in the DB. Using the actual date instead");
                result.setValidFrom(new Date());
            }

            String validUntil = cursor.getString(cursor.getColumnIndex("validUntil"));
            if (validUntil != null) {
                SimpleDateFormat format = DateHelper.dateDbFormat();
                Date date = format.parse(validUntil);
                result.setValidUntil(date);
            } else {
                Hipster.e("validUntil value not found in the DB. Using the actual date instead");
                result.setValidUntil(new Date());
            }

            String brochureTypeString = cursor.getString(cursor.getColumnIndex("brochureType"));
            // A null brochureType leaves the result's type at whatever FavoriteResult sets by
            // default.
            if (brochureTypeString != null) {
                result.setBrochureTypeFromString(brochureTypeString);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Only the linking columns are written; the descriptive result columns come later from
     * updateFavoriteResult.
     */
    private ContentValues toContentValues(@NonNull FavoriteResult favoriteResult, long favoriteId) {
        ContentValues cv = new ContentValues();

        cv.put("favoriteId", favoriteId);
        cv.put("brochureId", favoriteResult.getBrochureId());
        cv.put("page", favoriteResult.getPage());

        return cv;
    }

    private ContentValues toContentValues(@NonNull FavoriteBrochureResult favoriteBrochureResult) {
        ContentValues cv = new ContentValues();
        cv.put("page", favoriteBrochureResult.getPageNr());

        Brochure brochureResultData = favoriteBrochureResult.getBrochure();
        cv.put("brochureId", brochureResultData.getId());
        cv.put("largePreview", brochureResultData.getBrochurePreviewImage());
        cv.put("retailerId", brochureResultData.getRetailerIdInt());
        cv.put("retailerName", brochureResultData.getRetailerName());
        cv.put("publisherId", brochureResultData.getPublisherId());
        cv.put("publisherName", brochureResultData.getPublisherName());
        cv.put("hasCoupons", brochureResultData.hasCoupons());
        // Stored inverted: true means the validity dates are hidden.
        cv.put("hideValidity", !brochureResultData.shouldShowValidity());

        // The same DateHelper.dateDbFormat pattern is used by toFavoriteResult to parse these
        // strings back. The three dates must be non-null, because SimpleDateFormat.format does not
        // accept null.
        SimpleDateFormat dateFormat = DateHelper.dateDbFormat();
        cv.put("publishedFrom", dateFormat.format(brochureResultData.getPublishedDate()));
        cv.put("validFrom", dateFormat.format(brochureResultData.getValidFromDate()));
        cv.put("validUntil", dateFormat.format(brochureResultData.getValidUntilDate()));

        Brochure.Type brochureType = favoriteBrochureResult.getBrochure().getType();
        // A null or REGULAR type is saved as "BROCHURE" and every other type as "DYNAMIC", the
        // string form that setBrochureTypeFromString reads back.
        cv.put("brochureType", (brochureType == null || brochureType == Brochure.Type.REGULAR) ? "BROCHURE" : "DYNAMIC");
        return cv;
    }

    private ContentValues toContentValues(@NonNull Favorite favorite) {
        ContentValues cv = new ContentValues();
        // The id is written explicitly because a BIGINT PRIMARY KEY column is not an alias for
        // SQLite's rowid, so SQLite never assigns it.
        cv.put("id", favorite.getFavoriteId());
        cv.put("subject", favorite.getSubject());
        cv.put("type", favorite.getType());
        cv.put("value", favorite.getValue());
        cv.put("lat", favorite.getLat());
        cv.put("lng", favorite.getLng());
        cv.put("zip", favorite.getZip());
        cv.put("locality", favorite.getLocality());
        cv.put("deactivationLink", favorite.getDeactivationLink());
        cv.put("retailerLogoUrl", favorite.getRetailerLogoUrl());
        cv.put("retailerLogoWithOffersUrl", favorite.getRetailerLogoWithOffersUrl());
        cv.put("retailerHighResLogoUrl", favorite.getRetailerHighResLogoUrl());
        cv.put("retailerHighResLogoWithOffersUrl", favorite.getRetailerHighResLogoWithOffersUrl());
        cv.put("publisherId", favorite.getPublisherId());
        return cv;
    }

    private boolean containsResult(Cursor cursor) {
        return (cursor != null) && (cursor.getCount() > 0);
    }

    /**
     * Owns the schema: it creates the three tables on first open and migrates older databases when
     * DATABASE_VERSION rises.
     */
    private static class FavoriteDbHelper extends SQLiteOpenHelper {
        /**
         * A new schema change means raising this number and adding a matching case to onUpgrade.
         */
        private static final int DATABASE_VERSION = 8;

        private FavoriteDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        private static final String CREATE_FAVORITE = "CREATE TABLE favorite (id BIGINT PRIMARY KEY,subject VARCHAR(255),type VARCHAR(255),value VARCHAR(255),lat NUMERIC, lng NUMERIC, zip VARCHAR(255), locality VARCHAR(255), deactivationLink VARCHAR(255), retailerLogoUrl VARCHAR(255), retailerLogoWithOffersUrl VARCHAR(255), retailerHighResLogoUrl VARCHAR(255), retailerHighResLogoWithOffersUrl VARCHAR(255),publisherId BIGINT);";

        /**
         * Results get their own autoincrement id and point to a favorite only through favoriteId,
         * with no foreign key. Deleting a favorite therefore has to delete its results too, as
         * deleteFavorite and dropFavorites do.
         */
        private static final String CREATE_FAVORITE_RESULTS = "CREATE TABLE favoriteResult (id INTEGER PRIMARY KEY AUTOINCREMENT,favoriteId BIGINT, brochureId BIGINT, page INTEGER, publisherId BIGINT, retailerId BIGINT, retailerName VARCHAR(255), publisherName VARCHAR(255), largePreview VARCHAR(255), validFrom DATE, validUntil DATE,publishedFrom DATE,hideValidity BOOLEAN, hasCoupons BOOLEAN, brochureType VARCHAR(255));";

        private static final String CREATE_REQUEST_TABLE = "CREATE TABLE ticker_request (_id INTEGER , retailerName VARCHAR(255) UNIQUE,retailerId INTEGER, PRIMARY KEY (_id, retailerId));";

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // No table references another, so the creation order does not matter.
            sqLiteDatabase.execSQL(CREATE_FAVORITE);
            sqLiteDatabase.execSQL(CREATE_FAVORITE_RESULTS);
            sqLiteDatabase.execSQL(CREATE_REQUEST_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // Databases older than version 6 are not migrated; all three tables are dropped and
            // rebuilt empty.
            if (oldVersion < 6) {
                Hipster.i("Upgrading database from version %s to %s, which will destroy all old data", oldVersion, newVersion);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favorite");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favoriteResult");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ticker_request");
                onCreate(sqLiteDatabase);
            } else {
                // Cases fall through, so each step from oldVersion upward runs. Version 6 gets
                // both ALTERs, version 7 only the brochureType one. onUpgrade is only called when
                // oldVersion is below the current version, so a database at version 8 never
                // reaches here.
                switch (oldVersion) {
                    case 6:
                        sqLiteDatabase.execSQL("ALTER TABLE favorite ADD publisherId BIGINT");
                        //noinspection fallthrough
                    case 7:
                        sqLiteDatabase.execSQL("ALTER TABLE favoriteResult ADD brochureType VARCHAR(255)");
                        // Existing rows are backfilled with 'BROCHURE', the value toContentValues
                        // writes for regular brochures, so older results load as regular
                        // brochures.
                        sqLiteDatabase.execSQL("UPDATE favoriteResult SET brochureType='BROCHURE'");
                }
            }
        }
    }
}
