package com.taltatia.shoppinglist.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltatia.common.database.Migrator;
import com.taltatia.shoppinglist.provider.ShoppingListContract;
import com.velmenix.android.R;

/**
 * Opens the provider's shopping list database at version 11; upgrades from older versions are
 * delegated to the injected Migrator. Its file is not the app's Room database "shoppingList" (version
 * 13, whose migration from 11 takes over the tables that this helper wrote there before).
 */
public class ShoppingListDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "shoppingListProvider";
    private static final int DATABASE_VERSION = 11;

    private Context mContext;
    private Migrator mMigrator;

    public ShoppingListDatabaseHelper(Context context, Migrator migrator) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mMigrator = migrator;
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Group table is created first so the default group row can be inserted after all three
        // tables exist.
        db.execSQL(ShoppingListContract.getCreateTableShoppingListGroupQuery());
        db.execSQL(ShoppingListContract.getCreateTableShoppingListItemQuery());
        db.execSQL(ShoppingListContract.getCreateTableShoppingListClippingQuery());
        // A fresh install starts with one group so items always have a group to belong to.
        insertDefaultGroup(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A false result from the migration aborts the upgrade so the version does not advance.
        if (!mMigrator.migrate(db, oldVersion, newVersion)) {
            throw new SQLiteException("Migration from " + oldVersion + " to " + newVersion + " failed");
        }
    }

    private long insertDefaultGroup(SQLiteDatabase db) {
        ContentValues defaultGroupValues = getContentValuesForImportedGroup();
        return db.insert("shoppingListGroup", null, defaultGroupValues);
    }

    private ContentValues getContentValuesForImportedGroup() {
        ContentValues values = new ContentValues(3);
        // The default group always gets ID 1 and list position 0; a second insert with ID 1 would
        // conflict with this row.
        values.put(ShoppingListContract.ShoppingListGroupTable.ID.getColumnName(), 1);
        values.put(ShoppingListContract.ShoppingListGroupTable.LIST_POSITION.getColumnName(), 0);
        values.put(ShoppingListContract.ShoppingListGroupTable.TITLE.getColumnName(),
                mContext.getString(R.string.shoppinglist_imported_list_name));
        return values;
    }
}
