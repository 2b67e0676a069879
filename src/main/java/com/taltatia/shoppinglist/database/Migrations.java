/*
 * Holds the Room migrations that carry the schema from version 11 to 12 and from 12 to 13, where
 * 13 is ShoppingListVersion.DATABASE_END_VERSION. Each migration follows the same pattern inside
 * one transaction: create a table with a _new suffix in the target shape, copy the rows over with
 * INSERT … SELECT, drop the old table, then rename the new table to the old name. The result must
 * match the columns, nullability and foreign keys that ShoppingListDatabase_Impl.validateMigration
 * expects, or opening the database fails.
 */
package com.taltatia.shoppinglist.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

/**
 * Collection of all migrations for room database.
 */
public final class Migrations {

    private Migrations() {
        // this class should not be instantiated
    }

    /**
     * Renames the primary key column _id to id in both tables and adds the five offer columns to
     * clippings; changing column names and constraints needs the full create-copy-drop-rename
     * rebuild, which ALTER TABLE ... RENAME TO alone can't do.
     */
    public static Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.beginTransaction();
            // Items are rebuilt first, so by the time the clipping table is created,
            // shoppingListItem(id) exists under its final name for the foreign key to reference.
            database.execSQL("CREATE TABLE shoppingListItem_new (" +
                    "id INTEGER NOT NULL PRIMARY KEY, " +
                    "title TEXT, " +
                    "listPosition INTEGER NOT NULL, " +
                    "quantity TEXT, " +
                    "isChecked INTEGER NOT NULL, " +
                    "lastStateChangedTimestamp INTEGER NOT NULL " +
                    ")");
            database.execSQL("INSERT INTO shoppingListItem_new (" +
                    "id, title, listPosition, quantity, isChecked, lastStateChangedTimestamp) " +
                    "SELECT _id, title, listPosition, quantity, isChecked, lastStateChangedTimestamp FROM shoppingListItem");
            database.execSQL("DROP TABLE shoppingListItem");
            database.execSQL("ALTER TABLE shoppingListItem_new RENAME TO shoppingListItem");
            database.execSQL("CREATE TABLE shoppingListClipping_new (" +
                    "id INTEGER NOT NULL PRIMARY KEY, " +
                    "shoppingListItemId INTEGER NOT NULL, " +
                    "pageNr INTEGER NOT NULL, " +
                    "top_y REAL NOT NULL, " +
                    "brochureExpireDate TEXT NULL, " +
                    "retailerLogoUrl TEXT NULL, " +
                    "publisherName TEXT NULL, " +
                    "bottom_x REAL NOT NULL, " +
                    "top_x REAL NOT NULL, " +
                    "brochureId INTEGER NOT NULL, " +
                    "bottom_y REAL NOT NULL, " +
                    "offerId TEXT NOT NULL, " +
                    "offerXPos REAL NOT NULL, " +
                    "offerYPos REAL NOT NULL, " +
                    "offerWidth REAL NOT NULL, " +
                    "offerHeight REAL NOT NULL, " +
                    "FOREIGN KEY(shoppingListItemId) REFERENCES shoppingListItem(id) " +
                    ")");
            // Existing clippings carry no offer data, so the SELECT fills offerId with an empty
            // string (the column is NOT NULL at this version), offerXPos and offerYPos with -1,
            // and offerWidth and offerHeight with 0.
            database.execSQL("INSERT INTO shoppingListClipping_new (" +
                    "id, shoppingListItemId, pageNr, top_y, brochureExpireDate, retailerLogoUrl, publisherName, bottom_x, top_x, brochureId, bottom_y, offerId, offerXPos, offerYPos, offerWidth, offerHeight) " +
                    "SELECT _id, shoppingListItemId, pageNr, top_y, brochureExpireDate, retailerLogoUrl, publisherName, bottom_x, top_x, brochureId, bottom_y, \"\", -1, -1, 0, 0 FROM shoppingListClipping");
            database.execSQL("DROP TABLE shoppingListClipping");
            database.execSQL("ALTER TABLE shoppingListClipping_new RENAME TO shoppingListClipping");


            // setTransactionSuccessful must come before endTransaction, otherwise endTransaction
            // rolls back every statement above.
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    };

    /**
     * Only changes offerId from NOT NULL to nullable; every other column is copied under the same
     * name, so the id column introduced by MIGRATION_11_12 must already be in place.
     */
    public static Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.beginTransaction();

            // offerId becomes nullable
            database.execSQL("CREATE TABLE shoppingListClipping_new (" +
                    "id INTEGER NOT NULL PRIMARY KEY, " +
                    "shoppingListItemId INTEGER NOT NULL, " +
                    "pageNr INTEGER NOT NULL, " +
                    "top_y REAL NOT NULL, " +
                    "brochureExpireDate TEXT NULL, " +
                    "retailerLogoUrl TEXT NULL, " +
                    "publisherName TEXT NULL, " +
                    "bottom_x REAL NOT NULL, " +
                    "top_x REAL NOT NULL, " +
                    "brochureId INTEGER NOT NULL, " +
                    "bottom_y REAL NOT NULL, " +
                    "offerId TEXT, " +
                    "offerXPos REAL NOT NULL, " +
                    "offerYPos REAL NOT NULL, " +
                    "offerWidth REAL NOT NULL, " +
                    "offerHeight REAL NOT NULL, " +
                    "FOREIGN KEY(shoppingListItemId) REFERENCES shoppingListItem(id) " +
                    ")");
            // Rows from version 12 keep their offerId values, including the empty strings written
            // by MIGRATION_11_12; nothing here turns them into NULL.
            database.execSQL("INSERT INTO shoppingListClipping_new (" +
                    "id, shoppingListItemId, pageNr, top_y, brochureExpireDate, retailerLogoUrl, publisherName, bottom_x, top_x, brochureId, bottom_y, offerId, offerXPos, offerYPos, offerWidth, offerHeight) " +
                    "SELECT id, shoppingListItemId, pageNr, top_y, brochureExpireDate, retailerLogoUrl, publisherName, bottom_x, top_x, brochureId, bottom_y, offerId, offerXPos, offerYPos, offerWidth, offerHeight FROM shoppingListClipping");
            database.execSQL("DROP TABLE shoppingListClipping");
            database.execSQL("ALTER TABLE shoppingListClipping_new RENAME TO shoppingListClipping");

            database.setTransactionSuccessful();
            database.endTransaction();
        }
    };
}
