/*
 * Records search queries in the SearchHistoryProvider content provider, each with a use count and
 * last-used timestamp. Queries are read back by prefix, either as the provider's cursor or
 * reshaped into the suggestion columns of the Android search framework. Queries are lower-cased
 * when written and when read, so matching ignores case.
 */
package de.zenrorix.android.manager;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import de.zenrorix.android.provider.SearchHistoryProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchHistoryManager {

	/**
	 * Row layout for getQuerySearchHistory, in order: id, display text, intent data, extra data
	 * and flags.
	 */
	public static final String[] CURSOR_COLUMS_EXTRA = { "_id",
			SearchManager.SUGGEST_COLUMN_TEXT_1,
			SearchManager.SUGGEST_COLUMN_INTENT_DATA,
			SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA,
			SearchManager.SUGGEST_COLUMN_FLAGS };

	/**
	 * Upserts one query: an existing row with the same lower-cased text gets its cont incremented
	 * and date refreshed, otherwise a new row starts at cont 1; searching "Shoes" twice leaves one
	 * row "shoes" with cont 2.
	 */
	public static void putQuery(Context context, String query, String column) {

		// Timestamps are year-first text in the device's default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date dateNow = new Date();
		Cursor cursor = null;
		int cont = 0;
		query = query.toLowerCase();
		cursor = context.getContentResolver().query(
				SearchHistoryProvider.BASE_CONTENT_URI,
				new String[] { "cont" },
				"query" + "=?", new String[] { query }, null);

		// A null cursor from the resolver is handled like no match, so a new row is inserted.
		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToFirst();
			cont = cursor.getInt(cursor
					.getColumnIndex("cont"));

			ContentValues values = new ContentValues();
			values.put("cont", ++cont);
			values.put("lastQueryDate",
					simpleDateFormat.format(dateNow));

			context.getContentResolver().update(
					SearchHistoryProvider.BASE_CONTENT_URI, values,
					"query" + "=?", new String[] { query });

		} else {

			ContentValues values = new ContentValues();
			// cont is still 0 in this branch, so every new row is stored with 1.
			values.put("cont", ++cont);
			values.put("query", query);
			values.put("lastQueryDate",
					simpleDateFormat.format(dateNow));

			context.getContentResolver().insert(
					SearchHistoryProvider.BASE_CONTENT_URI, values);
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	public static Cursor getQueryHistory(Context context, String query,
			String column) {

		// Lower-casing matches how putQuery stores queries; the trailing % in the LIKE argument
		// makes any stored query starting with this text match.
		query = query.toLowerCase();

		Cursor cursor = context.getContentResolver().query(
				SearchHistoryProvider.BASE_CONTENT_URI,
				new String[] { "_id", "query",
						"cont" },
				"query" + " LIKE ?",
				new String[] { query + "%" }, null);

		// The returned cursor may be null, and the caller must close it.
		return cursor;
	}

	public static Cursor getQuerySearchHistory(Context context, String query,
			String column) {
		
		MatrixCursor cursor = new MatrixCursor(CURSOR_COLUMS_EXTRA);
		query = query.toLowerCase();

		Cursor c = context.getContentResolver().query(
				SearchHistoryProvider.BASE_CONTENT_URI,
				new String[] { "_id", "query",
						"cont" },
				"query" + " LIKE ?",
				new String[] { query + "%" }, null);

		// The source cursor may be null and is closed once its rows are copied.
		if (c != null && c.moveToFirst()) {

			do {

				// The query text fills both the display and intent data columns, so picking a
				// suggestion hands back the same text; extra data is null and flags is 1.
				cursor.newRow()
						.add(Integer.valueOf(c.getInt(c.getColumnIndex("_id"))))
						.add(c.getString(c.getColumnIndex("query")))
						.add(c.getString(c.getColumnIndex("query")))
						.add(null)
						.add(1);

			} while (c.moveToNext());
		}
		if (c != null) {
			c.close();
		}

		// Never null: when nothing matches or the provider returns null, an empty cursor is
		// returned.
		return cursor;
	}
}
