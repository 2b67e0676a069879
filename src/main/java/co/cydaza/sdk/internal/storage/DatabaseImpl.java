/*
 * Implements LocalStore over one writable SQLite database from DatabaseHelper, using four tables:
 * JournalsTable holds serialized Article messages, DataTable holds named values in typed columns,
 * LogsTable holds log lines and GeofencesCaps holds per-key counters. Every public method is
 * synchronized on the instance, so calls through one object run one at a time. Readers of
 * JournalsTable and LogsTable return a Cursor the caller must close, while getValue and getEntry
 * close their own. The counter methods read the current int with getInt and write the result
 * through putValue.
 */
package co.cydaza.sdk.internal.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import co.cydaza.sdk.internal.services.geofence.GeofenceCounter;
import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.tools.time.SdkUtils;
import co.calvadex.messages.Article;

import com.google.protobuf.nano.MessageNano;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DatabaseImpl implements LocalStore {

    /**
     * Constant false, so the Logger.debug calls it guards never run.
     */
    private final static boolean debug = false;

    private SQLiteDatabase database;

    private static final String[] geofenceColumns = new String[] {
            "_id",
            "_count",
            "key",
            "last_update_time",
    };

    @Inject
    public DatabaseImpl(Context context) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        // Opened once here and kept for the object's lifetime; no method in this class closes it,
        // and close() below only rebuilds LogsTable.
        database = dbHelper.getWritableDatabase();
    }

    @Override
    public synchronized long getLastId() {
        // Counts rows rather than reading the largest _id, so once deleteById removes rows the two
        // differ.
        return DatabaseUtils.queryNumEntries(database, "JournalsTable");
    }

    @Override
    public synchronized void saveDeviceInfo(Article deviceInfo) {
        ContentValues cv = new ContentValues();
        cv.put("data", MessageNano.toByteArray(deviceInfo));
        cv.put("create_time", System.currentTimeMillis());
        database.insert("JournalsTable", null, cv);
    }

    @Override
    public synchronized Cursor queryLogs(int bulkCount) {
        Cursor cursor = null;
        if (database.isOpen()) {
            // Oldest rows first, at most bulkCount of them; the caller must close the cursor and
            // handle null when the database is closed.
            cursor = database.query("JournalsTable",
                    new String[]{"_id", "data"},
                    null, null, null, null,
                    "_id ASC",
                    Integer.toString(bulkCount));
        }
        else {
            Logger.error("DatabaseImpl", "database was closed -> return nothing for journals");
        }
        return cursor;
    }

    @Override
    public synchronized int deleteById(int id) {
        return database.delete("JournalsTable",
                "_id=?",
                new String[]{String.valueOf(id)});
    }

    @Override
    public synchronized void purge() {
        database.delete("JournalsTable", null, null);
    }

    @Override
    public synchronized int getInt(String name, int defaultValue) {
        return getValue(name, Integer.class, defaultValue);
    }

    @Override
    public synchronized long getLong(String name, long defaultValue) {
        return getValue(name, Long.class, defaultValue);
    }

    @Override
    public synchronized double getDouble(String name, double defaultValue) {
        return getValue(name, Double.class, defaultValue);
    }

    /**
     * Reads the first DataTable row with this name and picks the column by cls: Integer and Long
     * both read value_int, Double reads value_dbl, String value_str and byte[] value_bin. No row,
     * any other class or a ClassCastException all return def.
     */
    private synchronized <T> T getValue(String name, Class<T> cls, T def) {
        Cursor cursor = null;
        try {
            cursor = database.query("DataTable",
                    new String[]{
                            "value_int",
                            "value_dbl",
                            "value_str",
                            "value_bin"},
                    "name = ?",
                    new String[]{name},
                    null, null, null);

            if (cursor.moveToFirst())
            {
                if (cls.equals(Integer.class)) {
                    return cls.cast(cursor.getInt(cursor.getColumnIndexOrThrow("value_int")));
                } else if (cls.equals(Long.class)) {
                    return cls.cast(cursor.getLong(cursor.getColumnIndexOrThrow("value_int")));
                } else if (cls.equals(String.class)) {
                    return cls.cast(cursor.getString(cursor.getColumnIndexOrThrow("value_str")));
                } else if (cls.equals(Double.class)) {
                    return cls.cast(cursor.getDouble(cursor.getColumnIndexOrThrow("value_dbl")));
                } else if (cls.equals(byte[].class)) {
                    return cls.cast(cursor.getBlob(cursor.getColumnIndexOrThrow("value_bin")));
                }
            }
        }
        catch (ClassCastException e) {
            Logger.error("DatabaseImpl", e);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return def;
    }

    @Override
    public synchronized void remove(final String name) {
        // Adds one to the int stored under name, starting from 0 when absent, e.g. 4 becomes 5;
        // the read and the write happen inside one synchronized call.
        putValue(name, getInt(name, 0) + 1);
    }

    @Override
    public synchronized void removeKey(String key) {
        // Subtracts one from the int stored under key, so an absent key becomes -1.
        putValue(key, getInt(key, 0) - 1);
    }


    @Override
    public synchronized void putInt(String name, int value) {
        // Adds value to the stored int rather than replacing it: stored 3 and value 2 give 5.
        putValue(name, getInt(name, 0) + value);
    }

    @Override
    public synchronized void putValue(String name, Object value) {
        // Null deletes the row instead of storing an empty value.
        if (value == null) {
            removeValue(name);
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put("name", name);

        // Integer and Long go to value_int, String to value_str, Float and Double to value_dbl;
        // any other type writes only name. An Integer matches none of the later tests, so it is
        // written once.
        if (value instanceof Integer) cv.put("value_int", (Integer) value);
        if (value instanceof Long) cv.put("value_int", (Long) value);
        else if (value instanceof String) cv.put("value_str", (String) value);
        else if (value instanceof Float) cv.put("value_dbl", (Float) value);
        else if (value instanceof Double) cv.put("value_dbl", (Double) value);

        // Update first and insert only when no row matched, giving one row per name; an update
        // leaves the other typed columns as they were.
        if (database.update("DataTable",
                cv,
                "name = ?",
                new String[]{name}) <= 0) {
            database.insert("DataTable", null, cv);
        }
    }

    private synchronized void removeValue(String name) {
        database.delete("DataTable",
                "name = ?",
                new String[]{name});
    }

    @Override
    public synchronized long count() {
        return DatabaseUtils.queryNumEntries(database, "LogsTable");
    }

    @Override
    public synchronized void setCounter(int min, int max) {
        // Deletes LogsTable rows with _id from min to max inclusive, e.g. 3 and 7 remove ids 3
        // through 7; the ints go straight into the SQL text.
        database.delete("LogsTable",
                "_id >= " + min + " AND _id <= " + max,
                null);
    }

    @Override
    public synchronized void close() {
        // Empties LogsTable by dropping and recreating it; the database itself stays open.
        SdkUtils.dropTable(database, "LogsTable");
        database.execSQL("CREATE TABLE IF NOT EXISTS LogsTable (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "time INTEGER, " +
                "severity INTEGER, " +
                "title TEXT COLLATE NOCASE, " +
                "message TEXT COLLATE NOCASE," +
                "type TEXT COLLATE NOCASE," +
                "subtype TEXT COLLATE NOCASE," +
                "os_version TEXT COLLATE NOCASE," +
                "device_name TEXT COLLATE NOCASE" +
                ");");
    }

    @Override
    public synchronized long insertLog(int severity, String title, String message, String type, String subtype) {
        ContentValues cv = new ContentValues();
        // os_version and device_name are not set here, so they stay NULL; insert returns the new
        // row id, or -1 on failure.
        cv.put("time", System.currentTimeMillis());
        cv.put("severity", severity);
        cv.put("title", title);
        cv.put("message", message);
        cv.put("type", type);
        cv.put("subtype", subtype);
        return database.insert("LogsTable", null,cv);
    }

    @Override
    public synchronized Cursor queryByKey(String key, Integer maxCount) {
       // Rows come back in _id order, capped at maxCount when it is non-null and uncapped
       // otherwise; a closed database yields null, and the caller closes the cursor.
       return database.isOpen() ?
                database.query("LogsTable",
                        new String[]{"_id",
                                "time",
                                "severity",
                                "title",
                                "message",
                                "type",
                                "subtype"},
                        null, null, null, null,
                        "_id ASC",
                        maxCount != null ? Integer.toString(maxCount) : null)
                : null;
    }

    @Override
    public synchronized void deleteLog(long id) {
        database.delete("LogsTable",
                "_id=" + id,
                null);
    }

    @Override
    public synchronized boolean insertEntry(GeofenceCounter entry) {
        ContentValues cv = new ContentValues();
        cv.put("key", entry.getKey());
        // The stored time is the current time, not the entry's own last update time, unlike
        // updateEntry.
        cv.put("last_update_time", System.currentTimeMillis());
        cv.put("_count", entry.getCount());
        final long id = database.insert("GeofencesCaps", null, cv);

        if (debug) Logger.debug("DatabaseImpl", "Inserted a new record with id " + id);
        return id > 0;
    }

    @Override
    public synchronized boolean updateEntry(GeofenceCounter entry) {
        ContentValues cv = new ContentValues();
        cv.put("key", entry.getKey());
        cv.put("last_update_time", entry.getLastUpdateTime());
        cv.put("_count", entry.getCount());
        // Matched by _id, so key and count may both change; the result is true when at least one
        // row changed.
        int rowsUpdated = database.update("GeofencesCaps",
                cv,
                "_id=?",
                new String[]{String.valueOf(entry.getId())});

        if (debug) Logger.debug("DatabaseImpl",
                String.format(Locale.US, "%d rows have been updated", rowsUpdated));

        return rowsUpdated > 0;
    }

    @Override
    public synchronized GeofenceCounter getEntry(String key) {
        Cursor cursor = null;
        try {
            cursor = database.query("GeofencesCaps",
                    geofenceColumns,
                    "key=?",
                    new String[]{key},
                    null, null, null, "1");
            if (cursor == null || !cursor.moveToFirst()) return null;

            return new GeofenceCounter(
                    cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getInt(cursor.getColumnIndex("_count")),
                    cursor.getString(cursor.getColumnIndex("key")),
                    cursor.getLong(cursor.getColumnIndex("last_update_time")));
        }
        finally {
            if (cursor != null) cursor.close();
        }
    }

    @Override
    public synchronized int countElapsed(long diff, TimeUnit timeUnit) {
        // Deletes rows whose last_update_time is at or below diff converted to milliseconds, e.g.
        // diff 2 with HOURS gives 7200000, and returns the number deleted.
        final int rows = database.delete("GeofencesCaps",
                "last_update_time<=?",
                new String[]{String.valueOf(timeUnit.toMillis(diff))});

        if (debug) Logger.debug("DatabaseImpl",
                String.format(Locale.US, "%d rows have been deleted", rows));

        return rows;
    }
}
