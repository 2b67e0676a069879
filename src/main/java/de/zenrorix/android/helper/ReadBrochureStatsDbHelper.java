/*
 * Defines and maintains the SQLite schema that records brochure reads and per-publisher flags.
 * Android's SQLiteOpenHelper calls onCreate for a new database file and onUpgrade when the stored
 * version is below DATABASE_VERSION. Both paths end in the same create sequence, so the CREATE
 * table and index strings below are the only schema definition. Brochure rows point at publisher
 * rows through publisher_id.
 */
package de.zenrorix.android.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReadBrochureStatsDbHelper extends SQLiteOpenHelper {		
	public static final String DATABASE_NAME = "read_brochure_stats";
	public static final String BROCHURES_TABLE_NAME = "brochures";
	public static final String PUBLISHERS_TABLE_NAME = "brochurePublishers";

	/**
	 * Raising this number makes the helper run onUpgrade on existing installs, which wipes both
	 * tables and their rows.
	 */
	private static final int DATABASE_VERSION = 10;
	
	/**
	 * _id autoincrements so each read gets its own row, and date falls back to the local time of
	 * insertion when an insert omits it.
	 */
	private static final String BROCHURES_TABLE_CREATE =
			"CREATE TABLE " + BROCHURES_TABLE_NAME + " ( " + 
					TableBrochureViews.BROCHURE_PK         + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
					TableBrochureViews.BROCHURE_BROCHURE_ID + " INTEGER NOT NULL, " + 
					TableBrochureViews.BROCHURE_PUBLISHER_ID  + " INTEGER NOT NULL, " + 
					TableBrochureViews.BROCHURE_CONT + " INTEGER, " + 
					TableBrochureViews.BROCHURE_DATE + " DATETIME DEFAULT (datetime('now', 'localtime'))" + ", " + 
					"FOREIGN KEY(" + TableBrochureViews.BROCHURE_PUBLISHER_ID + ") REFERENCES " + PUBLISHERS_TABLE_NAME + "(" + TablePublishers.PUBLISHER_PUBLISHER_ID + "))";

	private static final String PUBLISHERS_TABLE_CREATE =
			"CREATE TABLE " + PUBLISHERS_TABLE_NAME + " ( " + 
					TablePublishers.PUBLISHER_PUBLISHER_ID  + " INTEGER PRIMARY KEY, " + 
					TablePublishers.PUBLISHER_SUGGESTION_SHOWN + " INT DEFAULT 0)";
	
	public ReadBrochureStatsDbHelper(Context c) {
		super(c, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tables are created before their indexes because CREATE INDEX needs the table to exist.
		db.execSQL(BROCHURES_TABLE_CREATE);
		db.execSQL(PUBLISHERS_TABLE_CREATE);
		db.execSQL(QUERY_BROCH_OPTIMIZING);
		db.execSQL(QUERY_PUB_OPTIMIZING);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion != 0) {
			// Dropping a table also drops its indexes in SQLite, so the later CREATE INDEX for
			// index_1 and index_2 does not collide with old ones. Stored reads and
			// shown-suggestion flags are lost.
			db.execSQL("DROP TABLE IF EXISTS " + BROCHURES_TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + PUBLISHERS_TABLE_NAME);
		}
		onCreate(db);
	}
	
	/**
	 * Creates indexes for optimizing quicker retrieval of data
	 */
	private static final String QUERY_BROCH_OPTIMIZING = "CREATE INDEX index_1 ON " +
			BROCHURES_TABLE_NAME + "(" +
				TableBrochureViews.BROCHURE_BROCHURE_ID + ", " +
				TableBrochureViews.BROCHURE_PUBLISHER_ID + 
			");";
	
	private static final String QUERY_PUB_OPTIMIZING = "CREATE INDEX index_2 ON " +
			PUBLISHERS_TABLE_NAME + "(" +
				TablePublishers.PUBLISHER_PUBLISHER_ID +  
			");";
	
	/**
	 * Contains all table fields for brochures views
	 */
	public interface TableBrochureViews {
		String BROCHURE_PK           = "_id";
	    String BROCHURE_BROCHURE_ID  = "brochure_id";
	    String BROCHURE_PUBLISHER_ID = "publisher_id";
	    String BROCHURE_CONT         = "cont";
	    String BROCHURE_DATE         = "date";
	} 

	/**
	 * Contains all table fields for publishers
	 */
	public interface TablePublishers {
		String PUBLISHER_PUBLISHER_ID   = "publisher_id";
		String PUBLISHER_SUGGESTION_SHOWN = "suggestion_shown";		
	}
	
}
