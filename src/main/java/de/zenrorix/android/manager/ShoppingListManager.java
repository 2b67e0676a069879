/*
 * Stores shopping list items in one local SQLite table and keeps their listPosition values in a
 * dense 1..n sequence. A single shared instance from getInstance uses a static DatabaseHelper for
 * every read and write. Inserts and position moves end in recalculatePositions, which renumbers
 * all rows in their current order. Inserts, deletes and edits also send analytics events. Rows
 * become ShoppingListItem objects through toShoppingListItem and go back through toContentValues,
 * so both must use the column names that onCreate defines.
 */
package de.zenrorix.android.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.zenrorix.android.helper.Helper;
import de.zenrorix.android.models.ShoppingListItem;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.Settings;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShoppingListManager {
	
	private static final String TAG = "ShoppingListManager";

	/**
	 * The instance and the helper are set separately, so either one is created on the first
	 * getInstance call that finds it null.
	 */
	private static ShoppingListManager sInstance;
	private static DatabaseHelper sDBHelper;
	public static final String TABLE_NAME = "shoppingListTable";

	private ShoppingListManager() {	}
	
	/**
	 * Both objects are created lazily. The context is used only when sDBHelper is still null, so
	 * contexts passed on later calls are ignored.
	 */
	public static ShoppingListManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ShoppingListManager();
			
		}
		if (sDBHelper == null) {
			sDBHelper = DatabaseHelper.getHelper(context);			
		}
		return sInstance;
	}

	/**
	 * Returns the new row id, or -1 when the insert fails or no database is available. Only on
	 * success are positions renumbered, two analytics events sent and the settings flag set.
	 */
	public long insert(Context context, ShoppingListItem item, boolean customItem) {
		long returnId = -1;
		SQLiteDatabase db = sDBHelper.getWritableDatabase();
		if (db != null) {
			// The id is left out so SQLite assigns the key. A listPosition of -1 makes
			// toContentValues append the item after the current maximum.
			returnId = db.insert("shoppingListTable", null, toContentValues(item,false));			
		}
		if (returnId != -1) {
			recalculatePositions();
			trackShoppingListItemAdded(context, customItem, item.getPublisherName());
			Settings.getInstance(context).setAddedShoppingList(context, true);
		}
		return returnId;
	}
	
	/**
	 * Brochure items report the source BrochureViewer and use the publisher name as the label.
	 * Custom items report ShoppingListScreen and the fixed label CustomItem, so a custom item
	 * never sends a publisher label.
	 */
	private void trackShoppingListItemAdded(Context context, boolean customItem, String lable) {
		String type = "BrochureViewer";
		if (customItem) {
			type = "ShoppingListScreen";
			lable = "CustomItem";
		}
		
		AnalyticsManager.trackEvent(context, "ShoppingList", "NewShoppingListItemSource", type, null);
		AnalyticsManager.trackEvent(context, "ShoppingList", "ShoppingListItemAdded", lable, null);
	}
	
	private void trackShoppingListItemRemoved(Context context, String lable) {
		// A null or empty publisher name is reported as CustomItem.
		if (lable == null || lable.equals("")) {
			lable = "CustomItem";
		}
		AnalyticsManager.trackEvent(context, "ShoppingList", "ShoppingListItemRemoved", lable, null);
	}
	
	@SuppressWarnings("unused")
	private void trackShoppingListItemEdited(Context context, String verbVAR, String lable) {
		AnalyticsManager.trackEvent(context, "ShoppingList", "ShoppingListItemEditSource", "ShoppingListScreen", null);
		AnalyticsManager.trackEvent(context, "ShoppingList", "ShoppingListItemEditText", "ShoppingListScreen", null);
	}
	
	/**
	 * The row is deleted but positions are not renumbered here, so a gap stays until the next
	 * insert or move runs recalculatePositions.
	 */
	public void delete(Context context, ShoppingListItem item) {
		deleteById(item.getId());
		trackShoppingListItemRemoved(context, item.getPublisherName());
	}
	
	private void trackEditItem(Context context) {
		
		// The label is the screen name last stored in AnalyticsManager.mLastScreen.
		AnalyticsManager.trackEvent(context, "ShoppingList", "ShoppingListItemEditSource", AnalyticsManager.mLastScreen, null);
	}
	
	/**
	 * All columns are written, including _id, which updateValues uses to find the row. A
	 * listPosition of -1 would move the item to the end.
	 */
	public void update(Context context, ShoppingListItem item) {
		updateValues(toContentValues(item, true));
		trackEditItem(context);
	}
	
	/**
	 * Deletes only the row whose _id matches. An id with no row deletes nothing.
	 */
	private void deleteById(long id) {
		String strFilter = "_id=?";
		String args[] = { String.valueOf(id) };		
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		if (db != null) {
			db.delete("shoppingListTable", strFilter, args);
		}
	}
	
	/**
	 * Moves one item by shifting every row at or after the target slot up by one, putting the item
	 * into the freed slot, then renumbering. For example, with positions 1..5, moving the item at
	 * 2 to 4 gives newPosition 5. The row at 5 shifts to 6, the item takes 5, and renumbering
	 * turns 1,3,4,5,6 into 1..5 with the item fourth.
	 */
	public void updatePositionForId(int id, int newPosition) {
		ShoppingListItem listItem = getShoppingListItemById(id);
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("_id", id);
		// When moving down, the item's old slot disappears during renumbering, so the target is
		// raised by one to land on the intended place.
		if (newPosition > listItem.getListPosition()) {
			newPosition++;
		}
		cv.put("listPosition", newPosition);
		
		Cursor cursor = null;
		if (db != null) {
			// The selection can include the moved item itself. Its shifted value is overwritten by
			// cv at the end, so cv must be written after this loop.
			String statement = "select * from shoppingListTable where listPosition > " + (newPosition - 1) + " ORDER BY listPosition";
			cursor = db.rawQuery(statement, null);
		}
		
		List<ShoppingListItem> res = toShoppingList(cursor);
		for (int i = 0; i < res.size(); i++) {
			ContentValues cvl = new ContentValues();
			cvl.put("_id", res.get(i).getId());
			cvl.put("listPosition", res.get(i).getListPosition() + 1);
			updateValues(cvl);
		}
		updateValues(cv);
		recalculatePositions();
	}
	
	/**
	 * Only the title column changes, so position and brochure data stay as stored.
	 */
	public void updateTitleForId(Context context, int id, String newTitle) {
		ContentValues cv = new ContentValues();
		cv.put("_id", id);
		cv.put("title", newTitle);
		updateValues(cv);
		trackEditItem(context);
	}
	
	/***
	 * Update expires value for List items
	 *
	 */
	public void updateExpiredItems () {		
		SQLiteDatabase db = sDBHelper.getWritableDatabase();
		if (db != null) {
			DateFormat sdf = Helper.getNewDateFormat(3);
			Calendar cal = Calendar.getInstance();
			String today = sdf.format(cal.getTime());
			// Rows whose stored expire date sorts before today's formatted date lose their
			// brochure link and logo. The comparison is between strings, so stored dates must use
			// the same format as sdf.
			String query = "UPDATE shoppingListTable SET brochureId = 0, retailerLogoUrl= NULL  WHERE brochureExpireDate< '" + today + "'";
			db.execSQL(query);
		}
	}
	
	public void clearShoppingList() {
		// A null where clause deletes every row.
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		if (db != null) {
			db.delete("shoppingListTable", null, null);		
		}			
	}
	
	/**
	 * Never returns null. When no row matches, a freshly constructed empty ShoppingListItem is
	 * returned.
	 */
	public ShoppingListItem getShoppingListItemById(int id) {
		String tableName = "shoppingListTable";
		String strFilter = "_id=?";
		String args[] = { String.valueOf(id) };
		Cursor cursor = null;
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		if (db != null) {
			cursor = db.query(tableName, null, strFilter, args, null, null, null);		
		}
		ShoppingListItem item = new ShoppingListItem();
		if (cursor != null) {
			if (cursor.moveToFirst() && cursor.getCount() > 0) {
				item = toShoppingListItem(cursor);
				cursor.close();
			}
		}
		return item;
	}
	

	/**
	 * 
	 * Note that you have to move the cursor to the first item first
	 * 
	 * @return returns a Cursor with all ShoppingList-datasets
	 */
	@SuppressWarnings("unused")
	public Cursor getShoppingListAsCursor() {
		// The caller owns the returned cursor and must close it. The result is null when no
		// database is available.
		Cursor cursor = null;
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		if (db != null) {
			cursor = db.rawQuery("select * from shoppingListTable ORDER BY listPosition", null);
		}		
		return cursor;
	}
	
	/**
	 * Returns the items linked to one brochure, in list order. The list is empty when there are
	 * none.
	 */
	public List<ShoppingListItem> getShoppingListForBrochure(int brochureId) {
		Cursor cursor = null;
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		if (db != null) {
			cursor = db.rawQuery("select * from shoppingListTable where brochureId = " + brochureId + " ORDER BY listPosition", null);			
		}
		return toShoppingList(cursor);
	}
	
	/**
	 * Filters on both brochure and page, in list order.
	 */
	public List<ShoppingListItem> getShoppingListForPageInBrochure(int pageNumber, int brochureId) {
		Cursor cursor = null;
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		if (db != null) {
			cursor = db.rawQuery("select * from shoppingListTable where brochureId = " + brochureId + " and pageNr = " + pageNumber + " ORDER BY listPosition", null);					
		}
		return toShoppingList(cursor);
	}
	
	public List<ShoppingListItem> getShoppingListForNotificationDate (String notificationDate) {
		Cursor cursor = null;
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		if (db != null) {
			// Matches the notificationDate string exactly, bound as a query argument.
			cursor = db.rawQuery("select * from shoppingListTable where notificationDate = ?", new String[] { String.valueOf(notificationDate) });			
		}
		return toShoppingList(cursor);
	}
	
	/**
	 * Returns every item ordered by listPosition.
	 */
	public List<ShoppingListItem> getShoppingList() {
		Cursor cursor = null;
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		if (db != null) {
			cursor = db.rawQuery("select * from shoppingListTable ORDER BY listPosition", null);
		}
		return toShoppingList(cursor);
	}
	
	/**
	 * On an empty table MAX yields one row holding NULL, which is read as 0, so the first appended
	 * item gets position 1.
	 */
	private int getMaxPositionFromDatabase() {
		Cursor cursor = null;
		SQLiteDatabase db = sDBHelper.getReadableDatabase();
		if (db != null) {
			cursor = db.rawQuery("SELECT MAX(listPosition) AS MAX FROM shoppingListTable;", null);			
		}
		int res = 0;
		if (cursor != null) {
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				res = cursor.getInt(cursor.getColumnIndex("MAX"));
			}
		}	
		return res;
	}
	
	/**
	 * Always closes the given cursor, so callers must not reuse it. A null or empty cursor gives
	 * an empty list.
	 */
	private List<ShoppingListItem> toShoppingList(Cursor cursor) {
		List<ShoppingListItem> listItems = new ArrayList<ShoppingListItem>();
		if (cursor != null && cursor.getCount() > 0) {
			// the cursor starts before the first row, so move onto it before reading
	        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
	        {
	        	ShoppingListItem item = toShoppingListItem(cursor);
	            listItems.add(item);
	        }			
		}
		if (cursor != null) {
			cursor.close();
		}
		return listItems;
	}
	
	/**
	 * Reads only the cursor's current row. Each column name must exist in the table or
	 * getColumnIndex returns -1.
	 */
	private ShoppingListItem toShoppingListItem(Cursor cursor) {
		ShoppingListItem item = new ShoppingListItem();
		item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		item.setBrochureId(cursor.getInt(cursor.getColumnIndex("brochureId")));
		item.setPageNumber(cursor.getInt(cursor.getColumnIndex("pageNr")));
		item.setTopLeftXPosition(cursor.getDouble(cursor.getColumnIndex("top_x")));
		item.setTopLeftYPosition(cursor.getDouble(cursor.getColumnIndex("top_y")));
		item.setBottomRightXPosition(cursor.getDouble(cursor.getColumnIndex("bottom_x")));
		item.setBottomRightYPosition(cursor.getDouble(cursor.getColumnIndex("bottom_y")));
		item.setRetailerLogoUrl(cursor.getString(cursor.getColumnIndex("retailerLogoUrl")));
		item.setListPosition(cursor.getInt(cursor.getColumnIndex("listPosition")));
		item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		item.setPagePreviewImageUrl(cursor.getString(cursor.getColumnIndex("pagePreviewImageUrl")));
		item.setPublisherName(cursor.getString(cursor.getColumnIndex("publisherName")));
		item.setNotificationDate(cursor.getString(cursor.getColumnIndex("notificationDate")));
		item.setBrochureExpireDate(cursor.getString(cursor.getColumnIndex("brochureExpireDate")));
		return item;
	}
	
	/**
	 * setId is false for inserts so SQLite picks the key, and true for updates so updateValues can
	 * find the row.
	 */
	private ContentValues toContentValues(ShoppingListItem item, boolean setId) {
		ContentValues cv = new ContentValues();
		if (setId) {
			cv.put("_id", item.getId());			
		}
		cv.put("brochureId", item.getBrochureId());
		cv.put("retailerLogoUrl", item.getRetailerLogoUrl());
		cv.put("pageNr", item.getPageNumber());
		cv.put("top_x", item.getTopLeftXPosition());
		cv.put("top_y", item.getTopLeftYPosition());
		cv.put("bottom_x", item.getBottomRightXPosition());
		cv.put("bottom_y", item.getBottomRightYPosition());
		cv.put("title", item.getTitle());
		cv.put("publisherName", item.getPublisherName());
		cv.put("pagePreviewImageUrl", item.getPagePreviewImageUrl());
		cv.put("notificationDate", item.getNotificationDate());
		cv.put("brochureExpireDate", item.getBrochureExpireDate());
		// -1 marks an unplaced item. With a current maximum of 7 it is stored at 8.
		if (item.getListPosition() == -1) {
			cv.put("listPosition", getMaxPositionFromDatabase() + 1);
		}
		else {
			cv.put("listPosition", item.getListPosition());
		}
		return cv;
	}
	
	/**
	 * Rewrites positions as 1..n in the current order, closing gaps left by deletes and moves. For
	 * example, 1,3,4,6 becomes 1,2,3,4. The order among equal positions is whatever the query
	 * returns.
	 */
	private void recalculatePositions() {
		Cursor cursor = null;
		SQLiteDatabase db = sDBHelper.getWritableDatabase();
		if (db != null) {
			cursor = db.rawQuery("select * from shoppingListTable ORDER BY listPosition", null);					
		}
		if (cursor != null) {
			List<ShoppingListItem> resultList = toShoppingList(cursor);
			for (int i = 0; i < resultList.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put("_id", resultList.get(i).getId());
				cv.put("listPosition", i + 1);
				updateValues(cv);		
			}			
		}
	}
	
	private void updateValues(ContentValues cv) {
		 // The filter is built from the _id inside cv, so every caller must put _id in cv. That
		 // _id is also written back unchanged.
		 String strFilter = "_id=" + cv.getAsString("_id");
		 SQLiteDatabase db = sDBHelper.getWritableDatabase();
		 if (db != null) {
			 db.update("shoppingListTable", cv, strFilter, null);		 
		 }			
	}
	
	/**
	 * One helper per process opens the database shoppingList at schema version 6.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		private static final String TAG = "tickerDatabaseHelper";

		private static final String DATABASE_NAME = "shoppingList";
		private static final int DATABASE_VERSION = 6;
		private static DatabaseHelper instance;

		private DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Synchronized so concurrent first calls still create only one helper.
		 */
		public static synchronized DatabaseHelper getHelper(Context context) {
			if (instance == null) {
				instance = new DatabaseHelper(context);
			}
			return instance;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// These column names must match those read in toShoppingListItem and written in
			// toContentValues.
			StringBuffer create = new StringBuffer();
			create.append("CREATE TABLE shoppingListTable (");
			create.append("_id INTEGER PRIMARY KEY,");
			create.append("title VARCHAR(255),");
			create.append("publisherName VARCHAR(255),");
			create.append("retailerLogoUrl VARCHAR(255),");
			create.append("pagePreviewImageUrl VARCHAR(255),");
			create.append("brochureId INTEGER,");			
			create.append("top_x NUMERIC,");
			create.append("top_y NUMERIC,");
			create.append("bottom_x NUMERIC,");
			create.append("bottom_y NUMERIC,");
			create.append("pageNr INTEGER,");
			create.append("listPosition INTEGER,");
			create.append("notificationDate DATE,");
			create.append("brochureExpireDate DATE");
			create.append(");");
			
			db.execSQL(create.toString());
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Cursor cursor = null;
			// A version of 0 has no existing table, so only the create step runs.
			if (oldVersion != 0) {
				Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
				cursor = db.rawQuery("select * from shoppingListTable ORDER BY listPosition", null);
				// Reading the count runs the query now, so the rows are held before the drop.
				cursor.getCount();
				db.execSQL("DROP TABLE IF EXISTS shoppingListTable");
			}

			// After the table is recreated, each saved row is inserted again with its original _id
			// and listPosition, so ids and order carry over the upgrade.
			onCreate(db);
			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					ContentValues cv = new ContentValues();
					cv.put("_id", cursor.getInt(cursor.getColumnIndex("_id")));
					cv.put("brochureId", cursor.getInt(cursor.getColumnIndex("brochureId")));
					cv.put("retailerLogoUrl", cursor.getString(cursor.getColumnIndex("retailerLogoUrl")));
					cv.put("pageNr", cursor.getInt(cursor.getColumnIndex("pageNr")));
					cv.put("top_x", cursor.getDouble(cursor.getColumnIndex("top_x")));
					cv.put("top_y", cursor.getDouble(cursor.getColumnIndex("top_y")));
					cv.put("bottom_x", cursor.getDouble(cursor.getColumnIndex("bottom_x")));
					cv.put("bottom_y", cursor.getDouble(cursor.getColumnIndex("bottom_y")));
					cv.put("pagePreviewImageUrl", cursor.getString(cursor.getColumnIndex("pagePreviewImageUrl")));
					cv.put("publisherName", cursor.getString(cursor.getColumnIndex("publisherName")));
					cv.put("title", cursor.getString(cursor.getColumnIndex("title")));
					cv.put("listPosition", cursor.getInt(cursor.getColumnIndex("listPosition")));
					cv.put("notificationDate", cursor.getString(cursor.getColumnIndex("notificationDate")));
					cv.put("brochureExpireDate", cursor.getString(cursor.getColumnIndex("brochureExpireDate")));
					db.insert("shoppingListTable", null, cv);
				}
			}
		}
	}

}
