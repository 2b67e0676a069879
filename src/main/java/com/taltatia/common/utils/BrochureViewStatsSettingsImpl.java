/*
 * Keeps brochure-view statistics in a SQLite database opened through ReadBrochureStatsDbHelper. It
 * uses a brochures table whose rows hold brochure id, publisher id, a text date and a view counter
 * cont, and a brochurePublishers table of publisher ids. Writes either add rows or raise cont.
 * Reads treat a brochure as read when a matching row has cont above zero. Dates are stored as text
 * in a fixed-width yyyy-MM-dd HH:mm:ss pattern, which lets getReadBrochures compare them with a
 * plain text >= in SQL.
 */
package com.taltatia.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.taltatia.common.brochures.ReadBrochureStatsDbHelper;
import com.taltatia.common.cards.BrochureCardCollection;
import com.taltatia.common.network.model.Brochure;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class BrochureViewStatsSettingsImpl implements BrochureViewStatsSettings {

	/**
	 * Each method asks the helper for a database per call; only dropDb closes it.
	 */
	private ReadBrochureStatsDbHelper mDbHelper;

	public static final int SUGGESTION_THRESHOLD = 3;
	public static final String ASC = "ASC";
	public static final String DESC = "DESC";
    /**
     * Zero-padded and fixed-width, so two formatted values compare as text in the same order as
     * the times they stand for.
     */
    private static final String SIMPLEDATEFORMAT = "yyyy-MM-dd HH:mm:ss";

	@Inject
	public BrochureViewStatsSettingsImpl(Context context) {
		mDbHelper = new ReadBrochureStatsDbHelper(context);
	}

    /**
     * Null maps to an empty string, not null. A new formatter is built per call because
     * SimpleDateFormat is not thread-safe.
     */
    private static String getSQLDate(Date date) {
        String s;
        if (date == null) s = "";
        else {
            SimpleDateFormat sdfToDate = new SimpleDateFormat(SIMPLEDATEFORMAT, Locale.US);
            s = sdfToDate.format(date);
        }
        return s;
    }

    /**
     * Null, empty and unparsable text all yield null; the ParseException is swallowed.
     */
    private static Date getJavaDate(String date) {
        Date d = null;
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdfToDate = new SimpleDateFormat(SIMPLEDATEFORMAT, Locale.US);
            try {
                d = sdfToDate.parse(date);
            } catch (ParseException e) {
            }
        }
        return d;
    }

    @Override
    public int getSQLBoolean(boolean booleanValue) {
        return booleanValue ? 1 : 0;
    }

    @Override
    public boolean getJavaBoolean(int booleanValue) {
        // Any value other than exactly 1, such as 0, 2 or -1, maps to false.
        return booleanValue == 1;
    }

	@Override
	public void insertPublisher(long pubId) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues cV = new ContentValues();
		cV.put("publisher_id", pubId);
		// With CONFLICT_IGNORE, a row that breaks a table constraint is skipped instead of raising
		// an error.
		db.insertWithOnConflict("brochurePublishers", null, cV, SQLiteDatabase.CONFLICT_IGNORE);
	}

	@Override
	public void insertReadBrochures(List<BrochureViewEntry> brochureViews) {
		// One local formatter serves the whole loop; being local, no other thread sees it.
		SimpleDateFormat dateFormat = new SimpleDateFormat(SIMPLEDATEFORMAT, Locale.US);
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		if(db != null) {
			// All inserts commit together. If one throws, endTransaction runs without
			// setTransactionSuccessful and every insert in the batch is rolled back.
			db.beginTransaction();
			try {
				for (BrochureViewEntry brochureViewEntry : brochureViews) {
					ContentValues cV = new ContentValues();
					cV.put("brochure_id", brochureViewEntry.getBrochureId());
					cV.put("publisher_id", brochureViewEntry.getPublisherId());
					cV.put("date", dateFormat.format(brochureViewEntry.getDate()));
					cV.put("cont", 1);
					// A plain insert with cont 1, using each entry's own date. Repeated entries
					// add new rows rather than raising an existing counter.
					db.insert("brochures", null, cV);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

    @Override
    public void insertReadBrochure(BrochureViewEntry brochure){
        SimpleDateFormat dateFormat = new SimpleDateFormat(SIMPLEDATEFORMAT, Locale.US);
        Date dateNow = new Date();
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        if(db != null) {
            String where = "brochure_id = ? AND publisher_id = ?";
            String[] args = {String.valueOf(brochure.getBrochureId()), String.valueOf(brochure.getPublisherId())};

            ContentValues cV = new ContentValues();
            cV.put("brochure_id", brochure.getBrochureId());
            cV.put("publisher_id", brochure.getPublisherId());
            cV.put("date", dateFormat.format(dateNow));

            Cursor c = db.query("brochures", new String[]{"cont"}, where, args, null, null, null);
            // Only the first matching row's counter is read; the update then writes that value
            // plus one to every row matching the pair.
            if(c.getCount() > 0) {
                c.moveToFirst();
                cV.put("cont", (c.getInt(c.getColumnIndex("cont")) +1));
                db.update("brochures", cV, where, args);
            } else {
                cV.put("cont", 1);
                db.insert("brochures", null, cV);
            }
            c.close();
        }
    }

    @Override
    public boolean isReadBrochure(long id) {
        boolean result = false;
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        if(db != null) {
            String where = "brochure_id = ?";
            String[] args = {String.valueOf(id)};
            Cursor c = db.query("brochures", new String[]{"cont"}, where, args, null, null, null);
            if(c.getCount() > 0 ) {
                c.moveToFirst();
                int cont = c.getInt(c.getColumnIndex("cont"));
                // A row with cont 0 counts as unread.
                result = cont > 0;
                c.close();
            } else {
                c.close();
            }
        }

        return result;
    }

    @Override
    public boolean isReadBrochure(Brochure brochure) {
        // A null brochure counts as unread.
        return brochure != null && isReadBrochure(brochure.getId());
    }

    @Override
    public List<Boolean> areReadBrochures(BrochureCardCollection brochures) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        StringBuilder whereBuilder = new StringBuilder();
        String[] idArgs = new String[brochures.size()];

        List<Boolean> result = new ArrayList<Boolean>(brochures.size());

        for(int i = 0; i < brochures.size(); i++) {
            idArgs[i] = String.valueOf(brochures.getBrochure(i).getId());
            whereBuilder.append("brochure_id=?");
            if (i != (brochures.size() - 1)) {
                whereBuilder.append(" OR ");
            }
        }

        Cursor c = db.query("brochures", new String[]{"brochure_id", "cont"}, whereBuilder.toString(), idArgs, null, null, null);
        // When several rows share a brochure id, the last row read decides its value.
        Map<Long, Boolean> brochureReadMap = new HashMap<Long, Boolean>();

        if (c.moveToFirst()) {
            do {
                long brochureId = c.getLong(c.getColumnIndex("brochure_id"));
                int cont = c.getInt(c.getColumnIndex("cont"));
                brochureReadMap.put(brochureId, cont > 0);
            } while (c.moveToNext());
        }

        // one entry per brochure, unread when it has no row
        for (int i = 0; i < brochures.size(); i++) {
            Long brochureId = brochures.getBrochure(i).getId();
            result.add(brochureReadMap.get(brochureId) != null ? brochureReadMap.get(brochureId) : false);
        }
        c.close();

        return result;
    }

    @Override
    public Map<Long, Boolean> areReadBrochures(Set<Long> brochureIds) {
        String[] ids = new String[brochureIds.size()];
        StringBuilder whereBuilder = new StringBuilder();

        int i = 0;
        for (Long id : brochureIds) {
            ids[i] = id.toString();
            whereBuilder.append("brochure_id=?");
            // Comparing the counter with the set size keeps the trailing OR off the last term.
            // Argument order follows the set's iteration, which matches the placeholders built in
            // the same loop.
            if (i != (brochureIds.size() - 1)) {
                whereBuilder.append(" OR ");
            }
            i++;
        }

        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor c = db.query("brochures", new String[]{"brochure_id", "cont"}, whereBuilder.toString(), ids, null, null, null);

        Map<Long, Boolean> result = new HashMap<Long, Boolean>(brochureIds.size());

        if (c.moveToFirst()) {
            do {
                long brochureId = c.getLong(c.getColumnIndex("brochure_id"));
                int cont = c.getInt(c.getColumnIndex("cont"));
                result.put(brochureId, cont > 0);
            } while (c.moveToNext());
        }
        c.close();

        return result;
    }

	@Override
	public List<BrochureViewEntry> getReadBrochures(Long brochureId, Integer publisherId, Date fromDate) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String where = null;
        String[] values = null;
        final String AND_CONT_NOT_NULL = " AND cont >= 1";
        if(brochureId != null && publisherId != null) {
            where = "brochure_id = ? AND publisher_id = ?" + AND_CONT_NOT_NULL;
            values = new String[]{String.valueOf(brochureId), String.valueOf(publisherId)};
        } else if (brochureId != null) {
            where = "brochure_id = ?" + AND_CONT_NOT_NULL;
            values = new String[]{String.valueOf(brochureId)};
        } else if (publisherId != null) {
            where = "publisher_id = ?" + AND_CONT_NOT_NULL;
            values = new String[]{String.valueOf(publisherId)};
        }

        if (fromDate != null) {
            StringBuilder dateWhere = new StringBuilder();
            if (where != null) {
                dateWhere.append(where).append(" AND ");
            }
            // The date goes in as a quoted literal, while values covers only the id placeholders.
            // The >= works on text because stored and compared strings share the fixed-width
            // SIMPLEDATEFORMAT pattern.
            dateWhere.append("date >= '").append(BrochureViewStatsSettingsImpl.getSQLDate(fromDate)).append("'");
            where = dateWhere.toString();
        }

        List<BrochureViewEntry> readBrochure = new ArrayList<BrochureViewEntry>();

        if(db != null) {
            Cursor cursor = db.query("brochures",
                    new String[] {"brochure_id", "publisher_id", "date"},
                    where,
                    values,
                    null, null, null);

            readBrochure = getBrochureFromCursor(cursor);
            cursor.close();

        }
        return readBrochure;
	}

	@Override
	public List<Long> getReadBrochureIds() {
		List<Long> idList = new ArrayList<Long>();

		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		if(db != null) {
            Cursor cursor = null;
            try {
                // DISTINCT gives one entry per brochure id however many rows carry it, whatever
                // their cont.
                cursor = db.rawQuery("SELECT DISTINCT brochure_id FROM brochures", null);
                if (cursor != null && cursor.getCount() > 0) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
                        idList.add(cursor.getLong(cursor.getColumnIndex("brochure_id")));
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
    public void dropDb() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        if(db != null) {
            db.beginTransaction();
            try {
                db.delete("brochures", null, null);
                db.delete("brochurePublishers", null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Turns each cursor row into an entry through the package-private constructor and setters; an
     * empty or unparsable date becomes null.
     */
    private List<BrochureViewEntry> getBrochureFromCursor(Cursor c) {
        List<BrochureViewEntry> list = new ArrayList<BrochureViewEntry>();
        if(c.moveToFirst()) {
            do {
                BrochureViewEntry brochure = new BrochureViewEntry();
                brochure.setBrochureId(c.getLong(c.getColumnIndex("brochure_id")));
                brochure.setPublisherId(c.getInt(c.getColumnIndex("publisher_id")));
                brochure.setDate(BrochureViewStatsSettingsImpl.getJavaDate(c.getString(c.getColumnIndex("date"))));
                list.add(brochure);
            } while(c.moveToNext());
        }

        return list;
    }

}
