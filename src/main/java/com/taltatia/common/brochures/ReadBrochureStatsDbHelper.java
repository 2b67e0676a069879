/*
 * Creates and versions the SQLite database that holds rows keyed by brochure and publisher id,
 * plus a suggestion_shown flag for each publisher. Android's SQLiteOpenHelper calls onCreate when
 * the database is first created and onUpgrade when the stored version is below DATABASE_VERSION.
 * The upgrade deletes both tables and rebuilds the schema, so all stored rows are lost. The nested
 * interfaces hold the column names used by the CREATE statements and expose them publicly for
 * queries.
 */
package com.taltatia.common.brochures;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReadBrochureStatsDbHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 10;
    public static final String DATABASE_NAME = "read_brochure_stats";
    public static final String BROCHURES_TABLE_NAME = "brochures";
    public static final String PUBLISHERS_TABLE_NAME = "brochurePublishers";

    /**
     * Each row gets an autoincrement _id and, unless a date is given, the local time of insertion
     * as its date; publisher_id is declared a foreign key into the publishers table's
     * publisher_id.
     */
    private static final String BROCHURES_TABLE_CREATE =
            "CREATE TABLE " + BROCHURES_TABLE_NAME + " ( " +
                    TableBrochureViews.BROCHURE_PK + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    TableBrochureViews.BROCHURE_BROCHURE_ID + " INTEGER NOT NULL, " +
                    TableBrochureViews.BROCHURE_PUBLISHER_ID + " INTEGER NOT NULL, " +
                    TableBrochureViews.BROCHURE_CONT + " INTEGER, " +
                    TableBrochureViews.BROCHURE_DATE + " DATETIME DEFAULT (datetime('now', 'localtime')), " +
                    "FOREIGN KEY(" + TableBrochureViews.BROCHURE_PUBLISHER_ID + ") REFERENCES " + PUBLISHERS_TABLE_NAME + "(" + TableBrochureViews.BROCHURE_PUBLISHER_ID + ")" +
                    ")";
    /**
     * publisher_id is the INTEGER PRIMARY KEY, so there is at most one row per publisher, and
     * suggestion_shown starts at 0.
     */
    private static final String PUBLISHERS_TABLE_CREATE =
            "CREATE TABLE " + PUBLISHERS_TABLE_NAME + " ( " +
                    TablePublishers.PUBLISHER_PUBLISHER_ID + " INTEGER PRIMARY KEY, " +
                    TablePublishers.PUBLISHER_SUGGESTION_SHOWN + " INT DEFAULT 0" +
                    ")";
    /**
     * Indexes brochures by (brochure_id, publisher_id), which serves lookups on brochure_id alone
     * or on both columns.
     */
    private static final String QUERY_BROCH_OPTIMIZING =
            "CREATE INDEX index_1 ON " + BROCHURES_TABLE_NAME + "(" + TableBrochureViews.BROCHURE_BROCHURE_ID + ", " + TableBrochureViews.BROCHURE_PUBLISHER_ID + ");";
    private static final String QUERY_PUB_OPTIMIZING =
            "CREATE INDEX index_2 ON " + PUBLISHERS_TABLE_NAME + "(" + TableBrochureViews.BROCHURE_PUBLISHER_ID + ");";

    public ReadBrochureStatsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created before the indexes, which cannot be built on a table that does not
        // yet exist.
        db.execSQL(BROCHURES_TABLE_CREATE);
        db.execSQL(PUBLISHERS_TABLE_CREATE);
        db.execSQL(QUERY_BROCH_OPTIMIZING);
        db.execSQL(QUERY_PUB_OPTIMIZING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade policy is to discard the data and start over
        if (oldVersion != 0) {
            // Dropping a table in SQLite also drops its indexes, so the CREATE INDEX statements in
            // onCreate do not collide with the old index_1 and index_2.
            db.execSQL("DROP TABLE IF EXISTS " + BROCHURES_TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + PUBLISHERS_TABLE_NAME);
        }
        onCreate(db);
    }

    public interface TableBrochureViews {
        public static final String BROCHURE_PK = "_id";
        public static final String BROCHURE_CONT = "cont";
        public static final String BROCHURE_BROCHURE_ID = "brochure_id";
        public static final String BROCHURE_DATE = "date";
        public static final String BROCHURE_PUBLISHER_ID = "publisher_id";
    }

    public interface TablePublishers {
        public static final String PUBLISHER_PUBLISHER_ID = "publisher_id";
        public static final String PUBLISHER_SUGGESTION_SHOWN = "suggestion_shown";
    }
}
