/*
 * Creates and upgrades the SQLite database behind the store and hands out one shared helper per
 * application context. onCreate builds the schema. Any version change drops all four tables
 * through SdkUtils.dropTable and recreates them, so a schema bump loses every stored journal row,
 * named value, log line and counter.
 */
package co.cydaza.sdk.internal.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import co.cydaza.sdk.tools.time.SdkUtils;

/**
 * Opens the SDK's database "cydaza_sdk.db" with its four tables. One helper per application
 * context.
 */
final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
     * all stored data.
     */
    private static final int VERSION = 1;
    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, "cydaza_sdk.db", null, VERSION);
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot each build a helper. The caller's context is reduced
     * to the application context, so no activity is held. A different application context replaces
     * the shared helper instead of reusing it.
     */
    static synchronized DatabaseHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this again after its drops without failing on a table
        // that is still present.
        db.execSQL("CREATE TABLE IF NOT EXISTS JournalsTable (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "data BLOB, " +
                "create_time INTEGER" +
                ");");
        // name is UNIQUE, so a second insert under the same name conflicts instead of adding
        // another row.
        db.execSQL("CREATE TABLE IF NOT EXISTS DataTable (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT UNIQUE, " +
                "value_int INTEGER, " +
                "value_dbl REAL, " +
                "value_str TEXT, " +
                "value_bin BLOB" +
                ");");
        // COLLATE NOCASE makes these text columns compare case-insensitively in lookups and
        // sorting.
        db.execSQL("CREATE TABLE IF NOT EXISTS LogsTable (" +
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
        db.execSQL("CREATE TABLE IF NOT EXISTS GeofencesCaps (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "key TEXT, " +
                "_count INTEGER, " +
                "last_update_time INTEGER" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old rows are discarded before onCreate runs, not migrated.
        SdkUtils.dropTable(db, "JournalsTable");
        SdkUtils.dropTable(db, "DataTable");
        SdkUtils.dropTable(db, "LogsTable");
        SdkUtils.dropTable(db, "GeofencesCaps");
        onCreate(db);
    }
}
