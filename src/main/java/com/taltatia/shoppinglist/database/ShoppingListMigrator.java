/*
 * Moves shopping list data between schema versions when the provider database is upgraded, and
 * tells the caller by its boolean result whether the step range was handled. A call from version 9
 * or lower drops every shopping list table and rebuilds the current group, item and clipping
 * tables. Before that, it copies out old rows whose brochure has not yet expired. It then puts
 * them back under a single default group, or creates only that group when there were no old rows.
 * A call from version 10 adds the state-change timestamp column to existing items instead. Any
 * other range returns false.
 */
package com.taltatia.shoppinglist.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import com.taltatia.common.database.Migrator;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.shoppinglist.provider.ShoppingListContract;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShoppingListMigrator implements Migrator {

    /**
     * Holds the application context, not the one passed in; it is used only to look up the
     * localized title of the default group.
     */
    private Context mContext;

    public ShoppingListMigrator(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public boolean migrate(SQLiteDatabase db, int from, int to) {
        boolean migrated = true;

        // Only one branch runs per call. For example, 8→11 takes this branch, 10→11 the next one,
        // and 11→12 falls through to false, which ShoppingListDatabaseHelper.onUpgrade turns into
        // an SQLiteException.
        if (from <= 9 && to > 9) {
            // True only when the legacy table exists and holds at least one row; an empty or
            // absent table takes the else branch and starts with just the default group.
            if (checkForOldShoppingListTable(db)) {

                // retrieve all old entries with an expire date not before today
                List<Pair<ContentValues, ContentValues>> oldShoppingListItems = fetchOldShoppingListItems(db);

                // The old rows must already be read into memory here, because this drop removes
                // their source table.
                dropAllShoppingListTables(db);

                createNewTables(db);

                // insert old entries to new tables
                insertOldValuesInNewTables(db, oldShoppingListItems);
            } else {
                dropAllShoppingListTables(db);

                createNewTables(db);

                createDefaultGroup(db);
            }
        } else if(from == 10 && to > 10){
            // The column has to exist before the update below writes to it.
            alterTableShoppingListAddStatus(db);

            setStatusToCurrentTime(db);
        }else {
            migrated = false;
        }

        return migrated;
    }

    private void createNewTables(SQLiteDatabase db) {
        // create new tables
        db.execSQL(ShoppingListContract.getCreateTableShoppingListGroupQuery());
        db.execSQL(ShoppingListContract.getCreateTableShoppingListItemQuery());
        db.execSQL(ShoppingListContract.getCreateTableShoppingListClippingQuery());
    }

    private void dropAllShoppingListTables(SQLiteDatabase db) {
        // delete old tables
        db.execSQL("DROP TABLE IF EXISTS shoppingListTable");
        db.execSQL("DROP TABLE IF EXISTS shoppingListItem");
        db.execSQL("DROP TABLE IF EXISTS shoppingListGroup");
        db.execSQL("DROP TABLE IF EXISTS shoppingListClipping");
    }

    private boolean checkForOldShoppingListTable(SQLiteDatabase db) {
        boolean hasEntries = false;
        try {
            // queryNumEntries throws SQLiteException when the table does not exist; the catch
            // leaves hasEntries false in that case.
            hasEntries = DatabaseUtils.queryNumEntries(db, "shoppingListTable") > 0;
        } catch (SQLiteException e) {
            // ignore common SQLiteException
        }
        return hasEntries;
    }

    private List<Pair<ContentValues, ContentValues>> fetchOldShoppingListItems(SQLiteDatabase db) {
        // query all entries, where expire date is greater or equal than today
        String where = ShoppingListContract.ShoppingListItemOld.BROCHURE_EXPIRE_DATE.getColumnName() + " >= ?";
        // Today's date, formatted with the same database date format, is the lower bound, so
        // brochures expiring today are still kept.
        String[] selectionArgs =
                {DateHelper.dateDbFormat().format(Calendar.getInstance().getTime())};
        Cursor cursor = db.query("shoppingListTable", null, where, selectionArgs, null, null, null);
        // put all old valid entries to list
        List<Pair<ContentValues, ContentValues>> values = new ArrayList<Pair<ContentValues, ContentValues>>();
        // Every row is converted while the cursor is open; the cursor is closed before the list is
        // returned.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                values.add(toMigratedShoppingListContentValues(cursor));
            }
            cursor.close();
        }
        return values;
    }

    private void insertOldValuesInNewTables(SQLiteDatabase db, List<Pair<ContentValues,
            ContentValues>> values) {
        // create default group
        long groupId = createDefaultGroup(db);
        // put all old valid entries to new tables
        for (Pair<ContentValues, ContentValues> oldShoppingListItem : values) {
            // put the group id and quantity to current item value
            oldShoppingListItem.first.put(ShoppingListContract.ShoppingListItemTable.GROUP_ID.getColumnName(), groupId);
            // Old rows had no quantity or checked state, so each migrated item starts at quantity
            // "1" and unchecked.
            oldShoppingListItem.first.put(ShoppingListContract.ShoppingListItemTable.QUANTITY.getColumnName(), "1");
            oldShoppingListItem.first.put(ShoppingListContract.ShoppingListItemTable.IS_CHECKED.getColumnName(), false);
            // insert item value and fetch the id
            long shoppingListItemId = db.insert("shoppingListItem", null, oldShoppingListItem.first);
            // insert the clipping value with the new item id
            oldShoppingListItem.second.put(ShoppingListContract.ClippingTable.SHOPPING_LIST_ITEM_ID.getColumnName(), shoppingListItemId);
            db.insert("shoppingListClipping", null, oldShoppingListItem.second);
        }
    }

    private long createDefaultGroup(SQLiteDatabase db) {
        ContentValues defaultGroupValues = getContentValuesForImportedGroup();
        // Shared by both upgrade paths from version 9 or lower, so the database always ends up
        // with this one group after a rebuild.
        return db.insert("shoppingListGroup", null, defaultGroupValues);
    }

    private ContentValues getContentValuesForImportedGroup() {
        ContentValues values = new ContentValues(3);
        // Fixed id 1 at list position 0, with a title taken from string resources.
        values.put(ShoppingListContract.ShoppingListGroupTable.ID.getColumnName(), 1);
        values.put(ShoppingListContract.ShoppingListGroupTable.LIST_POSITION.getColumnName(), 0);
        values.put(ShoppingListContract.ShoppingListGroupTable.TITLE.getColumnName(),
                mContext.getString(R.string.shoppinglist_imported_list_name));
        return values;
    }

    /**
     * Splits one legacy row into two value sets: first the item fields (list position and title),
     * then the clipping fields (brochure id, logo, page, corner coordinates, publisher and
     * expiry). The clipping's link to its item is filled in later, once the item has an id.
     */
    private Pair<ContentValues, ContentValues> toMigratedShoppingListContentValues(Cursor cursor) {
        ContentValues shoppingListItemContentValues = new ContentValues(5);
        ContentValues clippingContentValues = new ContentValues(10);
        // Insert view data into ContentValues
        // Id
        clippingContentValues.put(ShoppingListContract.ShoppingListItemOld.BROCHURE_ID.getColumnName(),
                cursor.getLong(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.BROCHURE_ID.getColumnName())));
        // Retailer logo
        clippingContentValues.put(ShoppingListContract.ShoppingListItemOld.RETAILER_LOGO_URL.getColumnName(),
                cursor.getString(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.RETAILER_LOGO_URL.getColumnName())));
        // Page
        clippingContentValues.put(ShoppingListContract.ShoppingListItemOld.PAGE_NR.getColumnName(),
                cursor.getInt(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.PAGE_NR.getColumnName())));
        // Top left
        clippingContentValues.put(ShoppingListContract.ShoppingListItemOld.TOP_LEFT_X_POSITION.getColumnName(),
                cursor.getDouble(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.TOP_LEFT_X_POSITION.getColumnName())));
        clippingContentValues.put(ShoppingListContract.ShoppingListItemOld.TOP_LEFT_Y_POSITION.getColumnName(),
                cursor.getDouble(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.TOP_LEFT_Y_POSITION.getColumnName())));
        // Bottom right
        clippingContentValues.put(ShoppingListContract.ShoppingListItemOld.BOTTOM_RIGHT_X_POSITION.getColumnName(),
                cursor.getDouble(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.BOTTOM_RIGHT_X_POSITION.getColumnName())));
        clippingContentValues.put(ShoppingListContract.ShoppingListItemOld.BOTTOM_RIGHT_Y_POSITION.getColumnName(),
                cursor.getDouble(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.BOTTOM_RIGHT_Y_POSITION.getColumnName())));
        // Publisher
        clippingContentValues.put(ShoppingListContract.ShoppingListItemOld.PUBLISHER_NAME.getColumnName(),
                cursor.getString(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.PUBLISHER_NAME.getColumnName())));
        // Expire date
        clippingContentValues.put(ShoppingListContract.ShoppingListItemOld.BROCHURE_EXPIRE_DATE.getColumnName(),
                cursor.getString(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.BROCHURE_EXPIRE_DATE.getColumnName())));
        // List position
        int oldListPosition = cursor.getInt(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.LIST_POSITION.getColumnName()));
        // Old positions were one-based and new ones zero-based; an old position of 1 becomes 0 and
        // 4 becomes 3.
        shoppingListItemContentValues.put(ShoppingListContract.ShoppingListItemOld.LIST_POSITION.getColumnName(), (oldListPosition - 1));
        // Title
        shoppingListItemContentValues.put(ShoppingListContract.ShoppingListItemOld.TITLE.getColumnName(),
                cursor.getString(cursor.getColumnIndex(ShoppingListContract.ShoppingListItemOld.TITLE.getColumnName())));
        return new Pair<ContentValues, ContentValues>(shoppingListItemContentValues,
                clippingContentValues);
    }

    private void alterTableShoppingListAddStatus(SQLiteDatabase db){
        // The column type comes from the contract so that it matches the definition used when the
        // table is created.
        db.execSQL("ALTER TABLE shoppingListItem" +
                " ADD COLUMN "+ ShoppingListContract.ShoppingListItemTable.LAST_STATE_CHANGED_TIMESTAMP.getColumnName()
                + " " + ShoppingListContract.ShoppingListItemTable.LAST_STATE_CHANGED_TIMESTAMP.getType());
    }

    private void setStatusToCurrentTime(SQLiteDatabase db){
        ContentValues cv = new ContentValues(1);
        cv.put(ShoppingListContract.ShoppingListItemTable.LAST_STATE_CHANGED_TIMESTAMP.getColumnName(), System.currentTimeMillis());

        // A null where clause updates every row, so all existing items get the same timestamp: the
        // moment of migration.
        db.update("shoppingListItem", cv, null, null);
    }
}
