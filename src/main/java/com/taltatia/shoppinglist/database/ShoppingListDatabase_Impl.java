/*
 * Concrete ShoppingListDatabase that tells Room how to create, open and verify the database file.
 * createOpenHelper wires a RoomOpenHelper delegate at version 13 into the configured SQLite helper
 * factory. createAllTables builds both tables on a fresh install, validateMigration checks
 * migrated tables against the expected schema, and onOpen turns on foreign keys and starts
 * invalidation tracking. The identity hash passed to RoomOpenHelper is the same one stored in
 * room_master_table, and dao() lazily builds one ShoppingListDao_Impl shared by all callers.
 */
package com.taltatia.shoppinglist.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class ShoppingListDatabase_Impl extends ShoppingListDatabase {
  /**
   * volatile so that a DAO published by one thread inside dao()'s synchronized block is seen fully
   * built by threads that read it without locking.
   */
  private volatile ShoppingListDao _shoppingListDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 13 must equal ShoppingListVersion.DATABASE_END_VERSION, and the hash string passed
    // after the delegate must match the value inserted into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shoppingListItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `listPosition` INTEGER NOT NULL, `quantity` TEXT, `isChecked` INTEGER NOT NULL, `lastStateChangedTimestamp` INTEGER NOT NULL)");
        // Both id columns use AUTOINCREMENT here, while migrated tables get a plain INTEGER
        // PRIMARY KEY; the expected columns in validateMigration carry only name, type,
        // nullability and key position, with no AUTOINCREMENT flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shoppingListClipping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisherName` TEXT, `retailerLogoUrl` TEXT, `brochureId` INTEGER NOT NULL, `top_x` REAL NOT NULL, `top_y` REAL NOT NULL, `bottom_x` REAL NOT NULL, `bottom_y` REAL NOT NULL, `offerId` TEXT, `offerXPos` REAL NOT NULL, `offerYPos` REAL NOT NULL, `offerWidth` REAL NOT NULL, `offerHeight` REAL NOT NULL, `pageNr` INTEGER NOT NULL, `brochureExpireDate` TEXT, `shoppingListItemId` INTEGER NOT NULL, FOREIGN KEY(`shoppingListItemId`) REFERENCES `shoppingListItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in a fixed row, so a later open can compare it with the
        // hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1a5ccdedbfd2df9bd5d6282e74193057\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `shoppingListItem`");
        _db.execSQL("DROP TABLE IF EXISTS `shoppingListClipping`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so it is checked before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection on the database object before any callback runs.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off for each connection by default, so without
        // this the shoppingListItemId reference in clippings would not be checked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations: for each table it builds the expected TableInfo, compares it with
      // TableInfo.read of the real table, and on any difference throws IllegalStateException
      // showing both. Each Column holds the name, type, NOT NULL flag and primary key position (1
      // for id, 0 elsewhere), and columns sit in a HashMap keyed by name, so column order in
      // CREATE TABLE doesn't matter. For example, if offerId were still NOT NULL after migrating,
      // its Column would have notNull true where the expected entry has false, and opening would
      // fail.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsShoppingListItem = new HashMap<String, TableInfo.Column>(6);
        _columnsShoppingListItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsShoppingListItem.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsShoppingListItem.put("listPosition", new TableInfo.Column("listPosition", "INTEGER", true, 0));
        _columnsShoppingListItem.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0));
        _columnsShoppingListItem.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0));
        _columnsShoppingListItem.put("lastStateChangedTimestamp", new TableInfo.Column("lastStateChangedTimestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingListItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListItem = new TableInfo("shoppingListItem", _columnsShoppingListItem, _foreignKeysShoppingListItem, _indicesShoppingListItem);
        final TableInfo _existingShoppingListItem = TableInfo.read(_db, "shoppingListItem");
        if (! _infoShoppingListItem.equals(_existingShoppingListItem)) {
          throw new IllegalStateException("Migration didn't properly handle shoppingListItem(com.taltatia.shoppinglist.model.ShoppingListItem).\n"
                  + " Expected:\n" + _infoShoppingListItem + "\n"
                  + " Found:\n" + _existingShoppingListItem);
        }
        final HashMap<String, TableInfo.Column> _columnsShoppingListClipping = new HashMap<String, TableInfo.Column>(16);
        _columnsShoppingListClipping.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsShoppingListClipping.put("publisherName", new TableInfo.Column("publisherName", "TEXT", false, 0));
        _columnsShoppingListClipping.put("retailerLogoUrl", new TableInfo.Column("retailerLogoUrl", "TEXT", false, 0));
        _columnsShoppingListClipping.put("brochureId", new TableInfo.Column("brochureId", "INTEGER", true, 0));
        _columnsShoppingListClipping.put("top_x", new TableInfo.Column("top_x", "REAL", true, 0));
        _columnsShoppingListClipping.put("top_y", new TableInfo.Column("top_y", "REAL", true, 0));
        _columnsShoppingListClipping.put("bottom_x", new TableInfo.Column("bottom_x", "REAL", true, 0));
        _columnsShoppingListClipping.put("bottom_y", new TableInfo.Column("bottom_y", "REAL", true, 0));
        _columnsShoppingListClipping.put("offerId", new TableInfo.Column("offerId", "TEXT", false, 0));
        _columnsShoppingListClipping.put("offerXPos", new TableInfo.Column("offerXPos", "REAL", true, 0));
        _columnsShoppingListClipping.put("offerYPos", new TableInfo.Column("offerYPos", "REAL", true, 0));
        _columnsShoppingListClipping.put("offerWidth", new TableInfo.Column("offerWidth", "REAL", true, 0));
        _columnsShoppingListClipping.put("offerHeight", new TableInfo.Column("offerHeight", "REAL", true, 0));
        _columnsShoppingListClipping.put("pageNr", new TableInfo.Column("pageNr", "INTEGER", true, 0));
        _columnsShoppingListClipping.put("brochureExpireDate", new TableInfo.Column("brochureExpireDate", "TEXT", false, 0));
        _columnsShoppingListClipping.put("shoppingListItemId", new TableInfo.Column("shoppingListItemId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListClipping = new HashSet<TableInfo.ForeignKey>(1);
        // NO ACTION on both update and delete is SQLite's default, so the migrations' FOREIGN KEY
        // clause without ON UPDATE or ON DELETE still matches.
        _foreignKeysShoppingListClipping.add(new TableInfo.ForeignKey("shoppingListItem", "NO ACTION", "NO ACTION", Arrays.asList("shoppingListItemId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesShoppingListClipping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListClipping = new TableInfo("shoppingListClipping", _columnsShoppingListClipping, _foreignKeysShoppingListClipping, _indicesShoppingListClipping);
        final TableInfo _existingShoppingListClipping = TableInfo.read(_db, "shoppingListClipping");
        if (! _infoShoppingListClipping.equals(_existingShoppingListClipping)) {
          throw new IllegalStateException("Migration didn't properly handle shoppingListClipping(com.taltatia.shoppinglist.model.Clipping).\n"
                  + " Expected:\n" + _infoShoppingListClipping + "\n"
                  + " Found:\n" + _existingShoppingListClipping);
        }
      }
    }, "1a5ccdedbfd2df9bd5d6282e74193057");
    // The file name comes from the configuration, and the helper factory there decides which
    // SQLite helper implementation opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Changes to either table are reported through this tracker.
    return new InvalidationTracker(this, "shoppingListItem","shoppingListClipping");
  }

  @Override
  public ShoppingListDao dao() {
    // Double-checked locking: the fast path skips synchronization once the DAO exists, and the
    // null check is repeated under the lock so two threads arriving together still create only one
    // instance.
    if (_shoppingListDao != null) {
      return _shoppingListDao;
    } else {
      synchronized(this) {
        if(_shoppingListDao == null) {
          _shoppingListDao = new ShoppingListDao_Impl(this);
        }
        return _shoppingListDao;
      }
    }
  }
}
