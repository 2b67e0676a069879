/*
 * Reads and writes rows of the requests table through the shared DatabaseHelper. On insert it
 * turns each LocaleRequest's kind into the integer 0, 1 or 2, and on read it turns it back. Each
 * method opens the database and closes it before returning.
 */
package de.peltezo.lib.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.peltezo.lib.model.LocaleRequest;

import java.util.ArrayList;
import java.util.List;

public class LocalRequestDaoImpl implements LocalRequestDao{

	private final DatabaseHelper helper;
	
	public LocalRequestDaoImpl(DatabaseHelper helper) {
		this.helper = helper;
	}

	@Override
	public List<LocaleRequest> getAllLocaleRequest() {
		
		List<LocaleRequest> localeRequests = new ArrayList<LocaleRequest>();
		SQLiteDatabase db = helper.getWritableDatabase();
		// This column order fixes the indices that cursorToLocalRequest reads: 0 id, 1 kind, 2
		// postParams, 3 timestamp.
		Cursor cursor = db.query("requests",new String[] {
			"_id", "kind", "postParams", "timestamp"
		}, null, null, null, null, null);
		
		// On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list comes back.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			LocaleRequest request = cursorToLocalRequest(cursor);
			localeRequests.add(request);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return localeRequests;
	}

	@Override
	public long createLocaleRequest(LocaleRequest localeRequest) {
		
		ContentValues values = new ContentValues();
		
		// These codes must match the ones decoded in cursorToLocalRequest.
		int kind = 0;
		switch (localeRequest.getKind()) {
			case MEASUREPOINT:
				kind = 0;
				break;
			case OPTOUT:
				kind = 1;
				break;
			
			case OPTIN:
				kind = 2;
				break;
			
		}
		// A timestamp of 0 counts as unset and is replaced by the current time in milliseconds.
		values.put("timestamp", (localeRequest.getTimestamp() == 0 ? System.currentTimeMillis() : localeRequest.getTimestamp()));
		values.put("kind",  kind);
		values.put("postParams", localeRequest.getPostParams());
		
		
		SQLiteDatabase db = helper.getWritableDatabase();
		db.insert("requests", null, values);
		db.close();
		return 0;
	}

	@Override
	public void deleteLocaleRequest(long id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The long id is concatenated into the where clause, for example "_id = 42".
		db.delete("requests", "_id = "+id, null);
		db.close();
	}
	
	private LocaleRequest cursorToLocalRequest(Cursor cursor) {
		LocaleRequest localeRequest = new LocaleRequest();
		localeRequest.setId(cursor.getLong(0));
		int kind = cursor.getInt(1);
		LocaleRequest.RequestKind requestKind = null;
		// A code other than 0, 1 or 2 leaves the kind null.
		switch (kind) {
			case 0:
				requestKind = LocaleRequest.RequestKind.MEASUREPOINT;
				break;
			case 1:
				requestKind = LocaleRequest.RequestKind.OPTOUT;
				break;
			case 2:
				requestKind = LocaleRequest.RequestKind.OPTIN;
				break;
		}
		localeRequest.setTimestamp(cursor.getLong(3));
		localeRequest.setKind(requestKind);
		localeRequest.setPostParams(cursor.getString(2));
		return localeRequest;
	}

}
