/*
 * Stores search history in one SQLite table behind a content provider whose authority comes from
 * the app id. Every URI reaches the same table. Writes notify the given URI, and query cursors
 * watch it, so open lists refresh after a change. The database is opened on first access, not in
 * onCreate.
 */
package com.taltatia.zenrorix.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.taltatia.common.installation.MetaDataUtil;

/**
 * The user's past searches, one row per lowercased query: how often it was searched (cont) and
 * when last (lastQueryDate). SearchHistoryManager reads and writes them; selections come with
 * their arguments.
 */
public class SearchHistoryProvider extends ContentProvider {

    /**
     * Package-private so code in the same package can use the same names.
     */
    static final String DATABASE_NAME = "search_history.db";
    private static final int DATABASE_VERSION = 1;
    static final String TABLE = "search_history";
    /** Most used first, then most recent. */
    private static final String DEFAULT_SORT_ORDER = "cont DESC, lastQueryDate DESC";

    private SQLiteOpenHelper openHelper;

    private static String getContentAuthority(Context context) {
        // The content URI's authority must match the one the provider is registered under, so both
        // are built from the app id.
        return MetaDataUtil.extractAppId(context) + ".provider.SearchHistoryProvider";
    }

    public static Uri getBaseContentUri(Context context) {
        return Uri.parse("content://" + getContentAuthority(context));
    }

    @Override
    public boolean onCreate() {
        // Creating the helper does not open the database; the first getReadableDatabase or
        // getWritableDatabase call creates the table.
        openHelper = new SQLiteOpenHelper(getContext(), DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Because query is UNIQUE, inserting a query that already exists fails instead of
                // adding a second row.
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "query TEXT NOT NULL UNIQUE, "
                        + "cont INTEGER NOT NULL DEFAULT 1, "
                        + "lastQueryDate TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null sortOrder falls back to the most-used-first default.
        Cursor cursor = openHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs,
                null, null, sortOrder == null ? DEFAULT_SORT_ORDER : sortOrder);
        // Ties the cursor to the URI, so notifyChange from the write methods refreshes its
        // observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = openHelper.getWritableDatabase().insert(TABLE, null, values);
        // insert returns -1 on failure, such as a duplicate query. Nothing is notified then, and
        // the caller gets null.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row's id is appended to the URI the caller passed.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = openHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = openHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        // As with delete, the notification is sent whatever the count.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
