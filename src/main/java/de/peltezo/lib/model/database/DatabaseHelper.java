/*
 * Opens the app's SQLite database through one shared helper, created on the first initHelper call.
 * On first creation it builds the single requests table, which holds queued requests by kind,
 * timestamp and form parameters.
 */
package de.peltezo.lib.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static DatabaseHelper helper;
	
	/**
	 * Later calls return the existing helper and ignore their context argument.
	 */
	public static DatabaseHelper initHelper(Context context) {
		
		if (helper == null)
			helper = new DatabaseHelper(context);
		
		return helper;
	}
	

	private DatabaseHelper(Context context) {
		super(context, "peltezo_survey_lib.db", null, 1);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE requests "+
				"(_id integer primary key autoincrement, "+
				"kind integer not null, " +
				"timestamp integer not null, "+
				"postParams text not null)"+
				";");
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	

}
