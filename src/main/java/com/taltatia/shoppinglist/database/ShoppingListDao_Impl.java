/*
 * Maps shopping-list items and their clippings between Java objects and two SQLite tables,
 * shoppingListItem and shoppingListClipping, using Room's runtime classes. The constructor builds,
 * once, an adapter for each entity insert, delete and update, and a shared prepared statement for
 * each fixed delete or update query, all bound to the same RoomDatabase. Every write method runs
 * inside its own transaction on that database, so a statement that throws leaves both tables
 * unchanged. Every read method acquires a RoomSQLiteQuery, binds any arguments, copies each cursor
 * row field by field into a new model object, then closes the cursor and releases the query in
 * finally. Brochure expiry dates pass through one converter instance in both directions, and the
 * expiry queries compare the stored values as text.
 */
package com.taltatia.shoppinglist.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Beyond its constructor, this class keeps no mutable state of its own. Each shared statement is
 * taken with acquire and must be handed back with release after each use, which every method using
 * one does in its finally block.
 */
public class ShoppingListDao_Impl implements ShoppingListDao {
  /**
   * The single database used by every adapter, statement and query here. It also supplies the
   * begin, mark-successful and end calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes one ShoppingListItem row and reports the new row id. It is used only by insertItem.
   */
  private final EntityInsertionAdapter __insertionAdapterOfShoppingListItem;

  /**
   * Writes one Clipping row, including its converted expiry date, and reports the new row id. It
   * is used only by insertClipping.
   */
  private final EntityInsertionAdapter __insertionAdapterOfClipping;

  /**
   * Deletes an item row by matching only its id; no other field of the passed item affects which
   * row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfShoppingListItem;

  /**
   * Rewrites every column of the item row whose id equals the passed item's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfShoppingListItem;

  /**
   * Each shared statement below holds one fixed SQL string with positional parameters; its method
   * binds fresh values on every call, so no binding from an earlier call carries over.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfShiftSectionDownByOne;

  private final SharedSQLiteStatement __preparedStmtOfShiftSectionUpByOne;

  private final SharedSQLiteStatement __preparedStmtOfNukeItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteClippingForOffer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredClippings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteClippingsForItem;

  /**
   * The one converter instance used both when writing a clipping's expiry date and when reading it
   * back in every clipping query, so both directions use the same string form.
   */
  private final BrochureExpirationDateConverter __brochureExpirationDateConverter = new BrochureExpirationDateConverter();

  public ShoppingListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Item insert adapter. The placeholder order in createQuery must match the bind indices 1 to 6
    // below, or values land in the wrong columns.
    this.__insertionAdapterOfShoppingListItem = new EntityInsertionAdapter<ShoppingListItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an item whose id is still 0 is not
        // stored with a literal key of 0 and the database picks the key. A nonzero id is inserted
        // as given, and under OR ABORT a clash with an existing key throws.
        return "INSERT OR ABORT INTO `shoppingListItem`(`id`,`title`,`listPosition`,`quantity`,`isChecked`,`lastStateChangedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListItem value) {
        // The id goes to the first placeholder, the one wrapped in nullif; an unsaved item with id
        // 0 therefore gets a database-chosen key.
        stmt.bindLong(1, value.getId());
        // bindString does not take null, so a missing title is written as SQL NULL instead. The
        // same pattern guards quantity and every other nullable string bound in this class.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPosition());
        if (value.getQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuantity());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for checked and 0 for unchecked.
        // The readers map any nonzero value back to true.
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // The last-state-change timestamp is stored as a plain long with no conversion.
        stmt.bindLong(6, value.getLastStateChanged());
      }
    };
    // Clipping insert adapter. Its sixteen placeholders must line up, in order, with bind indices
    // 1 to 16 below.
    this.__insertionAdapterOfClipping = new EntityInsertionAdapter<com.taltatia.shoppinglist.model.Clipping>(__db) {
      @Override
      public String createQuery() {
        // As with items, an id of 0 is sent through nullif and becomes NULL, leaving the key to
        // the database.
        return "INSERT OR ABORT INTO `shoppingListClipping`(`id`,`publisherName`,`retailerLogoUrl`,`brochureId`,`top_x`,`top_y`,`bottom_x`,`bottom_y`,`offerId`,`offerXPos`,`offerYPos`,`offerWidth`,`offerHeight`,`pageNr`,`brochureExpireDate`,`shoppingListItemId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.taltatia.shoppinglist.model.Clipping value) {
        stmt.bindLong(1, value.getId());
        if (value.getPublisherName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPublisherName());
        }
        if (value.getRetailerLogoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRetailerLogoUrl());
        }
        stmt.bindLong(4, value.getBrochureId());
        // The four corner coordinates and the four offer dimensions are bound with bindDouble. The
        // readers fetch them with getFloat, so a value round-trips through double storage back to
        // float.
        stmt.bindDouble(5, value.getTopLeftXPosition());
        stmt.bindDouble(6, value.getTopLeftYPosition());
        stmt.bindDouble(7, value.getBottomRightXPosition());
        stmt.bindDouble(8, value.getBottomRightYPosition());
        if (value.getOfferId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOfferId());
        }
        stmt.bindDouble(10, value.getOfferXPos());
        stmt.bindDouble(11, value.getOfferYPos());
        stmt.bindDouble(12, value.getOfferWidth());
        stmt.bindDouble(13, value.getOfferHeight());
        // The page number is stored exactly as the model returns it; no offset is added or removed
        // here.
        stmt.bindLong(14, value.getOneBasedPageNr());
        final String _tmp;
        // The converter's stringToDate overload that takes the model's Date returns the text to
        // store. A null result is written as SQL NULL, and such a row can never satisfy the <= or
        // >= comparisons in the two expiry queries, because SQL comparisons with NULL are never
        // true.
        _tmp = __brochureExpirationDateConverter.stringToDate(value.getBrochureExpireDate());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        // This id ties the clipping to a shoppingListItem row. deleteClippingsForItem and
        // getValidClippingsForItem select on it.
        stmt.bindLong(16, value.getShoppingListItemId());
      }
    };
    // Delete adapter for items. It binds only the id, so a stale copy of an item still deletes the
    // current row that has the same id.
    this.__deletionAdapterOfShoppingListItem = new EntityDeletionOrUpdateAdapter<ShoppingListItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `shoppingListItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter for items. It binds seven parameters: the six new column values, then the id
    // again for the WHERE clause.
    this.__updateAdapterOfShoppingListItem = new EntityDeletionOrUpdateAdapter<ShoppingListItem>(__db) {
      @Override
      public String createQuery() {
        // SET also assigns id, but with the same value the WHERE clause matched, so the key never
        // changes. If no row has that id, nothing is updated and no error is raised.
        return "UPDATE OR ABORT `shoppingListItem` SET `id` = ?,`title` = ?,`listPosition` = ?,`quantity` = ?,`isChecked` = ?,`lastStateChangedTimestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPosition());
        if (value.getQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuantity());
        }
        final int _tmp;
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getLastStateChanged());
        // The seventh parameter repeats the id so that the WHERE clause selects the row being
        // rewritten.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one item row by id. It issues no statement against shoppingListClipping.
        final String _query = "DELETE from shoppingListItem WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfShiftSectionDownByOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // BETWEEN includes both ends. For example, with arguments 2 and 4, rows at positions 2, 3
        // and 4 move to 3, 4 and 5. A start larger than the end matches no rows.
        final String _query = "UPDATE shoppingListItem SET listPosition=listPosition+1 WHERE listPosition BETWEEN ? AND ?";
        return _query;
      }
    };
    this.__preparedStmtOfShiftSectionUpByOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the mirror of the shift above. With arguments 2 and 4, positions 2, 3 and 4
        // become 1, 2 and 3. Rows outside the range keep their positions, so the caller must keep
        // positions distinct if it needs that.
        final String _query = "UPDATE shoppingListItem SET listPosition=listPosition-1 WHERE listPosition BETWEEN ? AND ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the item table completely. This statement does not touch shoppingListClipping.
        final String _query = "DELETE from shoppingListItem";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClippingForOffer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a NULL offerId bound, offerId = NULL is never true, so that call deletes nothing.
        final String _query = "DELETE from shoppingListClipping WHERE offerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredClippings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares stored expiry text with the bound text as strings. Results follow time order
        // only if the string form sorts chronologically, and the bound value must use the same
        // form the converter writes. The bound is inclusive, so a clipping whose stored expiry
        // equals the argument is deleted.
        final String _query = "DELETE from shoppingListClipping WHERE brochureExpireDate <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClippingsForItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every clipping linked to one item id. A call for an id with no clippings simply
        // changes no rows.
        final String _query = "DELETE from shoppingListClipping WHERE shoppingListItemId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one item and returns the id the database assigned, or the id it was given when that
   * was nonzero. A key conflict throws and the transaction rolls back.
   */
  @Override
  public long insertItem(ShoppingListItem item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfShoppingListItem.insertAndReturnId(item);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // this line is skipped and endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The long row id is boxed on return, so this method never returns null.
   */
  @Override
  public Long insertClipping(Clipping item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfClipping.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by the item's id through the delete adapter. Clippings that point at the item are not
   * touched here.
   */
  @Override
  public void deleteItem(ShoppingListItem item) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected; that count is discarded, so a missing row goes
      // unnoticed.
      __deletionAdapterOfShoppingListItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all six columns of the item back to the row with the same id. Callers that change only
   * one field must still pass a fully populated item, because every column is overwritten.
   */
  @Override
  public void updateItem(ShoppingListItem item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfShoppingListItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by raw id without needing an item object; it produces the same row change as the
   * object overload.
   */
  @Override
  public void deleteItem(long itemId) {
    // The shared statement is acquired before the transaction starts and released only after it
    // ends. The release in finally means the statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, itemId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  /**
   * Adds one to listPosition for every row whose position lies in the inclusive range. This opens
   * a gap at sectionStart, for example before another item is placed there.
   */
  @Override
  public void shiftSectionDownByOne(int sectionStart, int sectionEnd) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfShiftSectionDownByOne.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Parameter 1 is the lower bound of BETWEEN and parameter 2 is the upper bound. Swapping
      // them makes the update match nothing.
      _stmt.bindLong(_argIndex, sectionStart);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, sectionEnd);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfShiftSectionDownByOne.release(_stmt);
    }
  }

  /**
   * Subtracts one from listPosition across the inclusive range, for example to close a gap left
   * below the range.
   */
  @Override
  public void shiftSectionUpByOne(int sectionStart, int sectionEnd) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfShiftSectionUpByOne.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, sectionStart);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, sectionEnd);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfShiftSectionUpByOne.release(_stmt);
    }
  }

  /**
   * Deletes all rows of shoppingListItem in one transaction. Clipping rows stay, still holding the
   * ids of items that no longer exist.
   */
  @Override
  public void nukeItems() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeItems.release(_stmt);
    }
  }

  /**
   * Deletes every clipping for the given offer id. A null offerId is bound as NULL and deletes
   * nothing.
   */
  @Override
  public void deleteClippingForOffer(String offerId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClippingForOffer.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (offerId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, offerId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClippingForOffer.release(_stmt);
    }
  }

  /**
   * The argument must be expiry text in the converter's stored form. Rows whose stored value is
   * less than or equal to it, compared as strings, are removed, and rows with a NULL expiry always
   * remain.
   */
  @Override
  public void deleteExpiredClippings(String now) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredClippings.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument makes the comparison never true, so no rows are deleted.
      if (now == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, now);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpiredClippings.release(_stmt);
    }
  }

  /**
   * Deletes all clippings whose shoppingListItemId equals the argument, within one transaction.
   */
  @Override
  public void deleteClippingsForItem(long shoppingListItemId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClippingsForItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, shoppingListItemId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClippingsForItem.release(_stmt);
    }
  }

  /**
   * Returns all items ordered by listPosition, smallest first. An empty table gives an empty list,
   * never null.
   */
  @Override
  public List<ShoppingListItem> getAllItems() {
    final String _sql = "SELECT * from shoppingListItem ORDER BY listPosition ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside try; only once a cursor exists do the close and release in finally
    // apply.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, because SELECT * makes them
      // depend on the table layout. getColumnIndexOrThrow throws IllegalArgumentException if a
      // column is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("listPosition");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final int _cursorIndexOfLastStateChanged = _cursor.getColumnIndexOrThrow("lastStateChangedTimestamp");
      // getCount is used only to size the list up front; rows are then read in cursor order.
      final List<ShoppingListItem> _result = new ArrayList<ShoppingListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingListItem _item;
        _item = new ShoppingListItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpQuantity;
        _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        // Any nonzero stored value counts as checked, matching the 1 or 0 the writers store.
        _tmpChecked = _tmp != 0;
        _item.setChecked(_tmpChecked);
        final long _tmpLastStateChanged;
        _tmpLastStateChanged = _cursor.getLong(_cursorIndexOfLastStateChanged);
        _item.setLastStateChanged(_tmpLastStateChanged);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object is released for reuse. Both happen even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the item with the given id, or null when no row matches.
   */
  @Override
  public ShoppingListItem getItem(long shoppingListItemId) {
    final String _sql = "SELECT * from shoppingListItem WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shoppingListItemId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("listPosition");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final int _cursorIndexOfLastStateChanged = _cursor.getColumnIndexOrThrow("lastStateChangedTimestamp");
      final ShoppingListItem _result;
      // Only the first row is read; any further rows matching the same id would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new ShoppingListItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final String _tmpQuantity;
        _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        _result.setChecked(_tmpChecked);
        final long _tmpLastStateChanged;
        _tmpLastStateChanged = _cursor.getLong(_cursorIndexOfLastStateChanged);
        _result.setLastStateChanged(_tmpLastStateChanged);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the highest listPosition among unchecked items, or null when none exist. For example,
   * with positions 0 to 4 where only 3 and 4 are checked, the query returns 2.
   */
  @Override
  public Integer getLastNonCheckedItemPosition() {
    final String _sql = "SELECT listPosition from shoppingListItem WHERE isChecked=0 ORDER BY listPosition DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // A row whose listPosition is NULL also yields null, the same result as an empty cursor.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every clipping. The query has no ORDER BY, so the list order is whatever SQLite yields
   * and callers must not rely on it.
   */
  @Override
  public List<Clipping> getAllClippings() {
    final String _sql = "SELECT * from shoppingListClipping";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Several column names differ from the model's property names; top_x feeds the top-left X
      // position and pageNr the one-based page number. Renaming either side needs the other side
      // changed too.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMPublisherName = _cursor.getColumnIndexOrThrow("publisherName");
      final int _cursorIndexOfMRetailerLogoUrl = _cursor.getColumnIndexOrThrow("retailerLogoUrl");
      final int _cursorIndexOfMBrochureId = _cursor.getColumnIndexOrThrow("brochureId");
      final int _cursorIndexOfMTopLeftXPosition = _cursor.getColumnIndexOrThrow("top_x");
      final int _cursorIndexOfMTopLeftYPosition = _cursor.getColumnIndexOrThrow("top_y");
      final int _cursorIndexOfMBottomRightXPosition = _cursor.getColumnIndexOrThrow("bottom_x");
      final int _cursorIndexOfMBottomRightYPosition = _cursor.getColumnIndexOrThrow("bottom_y");
      final int _cursorIndexOfOfferId = _cursor.getColumnIndexOrThrow("offerId");
      final int _cursorIndexOfOfferXPos = _cursor.getColumnIndexOrThrow("offerXPos");
      final int _cursorIndexOfOfferYPos = _cursor.getColumnIndexOrThrow("offerYPos");
      final int _cursorIndexOfOfferWidth = _cursor.getColumnIndexOrThrow("offerWidth");
      final int _cursorIndexOfOfferHeight = _cursor.getColumnIndexOrThrow("offerHeight");
      final int _cursorIndexOfMOneBasedPageNr = _cursor.getColumnIndexOrThrow("pageNr");
      final int _cursorIndexOfMBrochureExpireDate = _cursor.getColumnIndexOrThrow("brochureExpireDate");
      final int _cursorIndexOfMShoppingListItemId = _cursor.getColumnIndexOrThrow("shoppingListItemId");
      final List<Clipping> _result = new ArrayList<Clipping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Clipping _item;
        _item = new Clipping();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item.setId(_tmpMId);
        final String _tmpMPublisherName;
        _tmpMPublisherName = _cursor.getString(_cursorIndexOfMPublisherName);
        _item.setPublisherName(_tmpMPublisherName);
        final String _tmpMRetailerLogoUrl;
        _tmpMRetailerLogoUrl = _cursor.getString(_cursorIndexOfMRetailerLogoUrl);
        _item.setRetailerLogoUrl(_tmpMRetailerLogoUrl);
        final long _tmpMBrochureId;
        _tmpMBrochureId = _cursor.getLong(_cursorIndexOfMBrochureId);
        _item.setBrochureId(_tmpMBrochureId);
        final float _tmpMTopLeftXPosition;
        // Coordinates come back through getFloat, narrowing the double stored by the insert
        // adapter.
        _tmpMTopLeftXPosition = _cursor.getFloat(_cursorIndexOfMTopLeftXPosition);
        _item.setTopLeftXPosition(_tmpMTopLeftXPosition);
        final float _tmpMTopLeftYPosition;
        _tmpMTopLeftYPosition = _cursor.getFloat(_cursorIndexOfMTopLeftYPosition);
        _item.setTopLeftYPosition(_tmpMTopLeftYPosition);
        final float _tmpMBottomRightXPosition;
        _tmpMBottomRightXPosition = _cursor.getFloat(_cursorIndexOfMBottomRightXPosition);
        _item.setBottomRightXPosition(_tmpMBottomRightXPosition);
        final float _tmpMBottomRightYPosition;
        _tmpMBottomRightYPosition = _cursor.getFloat(_cursorIndexOfMBottomRightYPosition);
        _item.setBottomRightYPosition(_tmpMBottomRightYPosition);
        final String _tmpOfferId;
        _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        _item.setOfferId(_tmpOfferId);
        final float _tmpOfferXPos;
        _tmpOfferXPos = _cursor.getFloat(_cursorIndexOfOfferXPos);
        _item.setOfferXPos(_tmpOfferXPos);
        final float _tmpOfferYPos;
        _tmpOfferYPos = _cursor.getFloat(_cursorIndexOfOfferYPos);
        _item.setOfferYPos(_tmpOfferYPos);
        final float _tmpOfferWidth;
        _tmpOfferWidth = _cursor.getFloat(_cursorIndexOfOfferWidth);
        _item.setOfferWidth(_tmpOfferWidth);
        final float _tmpOfferHeight;
        _tmpOfferHeight = _cursor.getFloat(_cursorIndexOfOfferHeight);
        _item.setOfferHeight(_tmpOfferHeight);
        final int _tmpMOneBasedPageNr;
        _tmpMOneBasedPageNr = _cursor.getInt(_cursorIndexOfMOneBasedPageNr);
        _item.setOneBasedPageNr(_tmpMOneBasedPageNr);
        final Date _tmpMBrochureExpireDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMBrochureExpireDate);
        // The same converter turns the stored text back into a Date. What it returns for NULL or
        // unparsable text depends on the converter.
        _tmpMBrochureExpireDate = __brochureExpirationDateConverter.stringToDate(_tmp);
        _item.setBrochureExpireDate(_tmpMBrochureExpireDate);
        final long _tmpMShoppingListItemId;
        _tmpMShoppingListItemId = _cursor.getLong(_cursorIndexOfMShoppingListItemId);
        _item.setShoppingListItemId(_tmpMShoppingListItemId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all clippings from one brochure, or an empty list when there are none; row order is
   * not defined by the query.
   */
  @Override
  public List<Clipping> getClippingsForBrochure(long brochureId) {
    final String _sql = "SELECT * from shoppingListClipping WHERE brochureId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brochureId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMPublisherName = _cursor.getColumnIndexOrThrow("publisherName");
      final int _cursorIndexOfMRetailerLogoUrl = _cursor.getColumnIndexOrThrow("retailerLogoUrl");
      final int _cursorIndexOfMBrochureId = _cursor.getColumnIndexOrThrow("brochureId");
      final int _cursorIndexOfMTopLeftXPosition = _cursor.getColumnIndexOrThrow("top_x");
      final int _cursorIndexOfMTopLeftYPosition = _cursor.getColumnIndexOrThrow("top_y");
      final int _cursorIndexOfMBottomRightXPosition = _cursor.getColumnIndexOrThrow("bottom_x");
      final int _cursorIndexOfMBottomRightYPosition = _cursor.getColumnIndexOrThrow("bottom_y");
      final int _cursorIndexOfOfferId = _cursor.getColumnIndexOrThrow("offerId");
      final int _cursorIndexOfOfferXPos = _cursor.getColumnIndexOrThrow("offerXPos");
      final int _cursorIndexOfOfferYPos = _cursor.getColumnIndexOrThrow("offerYPos");
      final int _cursorIndexOfOfferWidth = _cursor.getColumnIndexOrThrow("offerWidth");
      final int _cursorIndexOfOfferHeight = _cursor.getColumnIndexOrThrow("offerHeight");
      final int _cursorIndexOfMOneBasedPageNr = _cursor.getColumnIndexOrThrow("pageNr");
      final int _cursorIndexOfMBrochureExpireDate = _cursor.getColumnIndexOrThrow("brochureExpireDate");
      final int _cursorIndexOfMShoppingListItemId = _cursor.getColumnIndexOrThrow("shoppingListItemId");
      final List<Clipping> _result = new ArrayList<Clipping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Clipping _item;
        _item = new Clipping();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item.setId(_tmpMId);
        final String _tmpMPublisherName;
        _tmpMPublisherName = _cursor.getString(_cursorIndexOfMPublisherName);
        _item.setPublisherName(_tmpMPublisherName);
        final String _tmpMRetailerLogoUrl;
        _tmpMRetailerLogoUrl = _cursor.getString(_cursorIndexOfMRetailerLogoUrl);
        _item.setRetailerLogoUrl(_tmpMRetailerLogoUrl);
        final long _tmpMBrochureId;
        _tmpMBrochureId = _cursor.getLong(_cursorIndexOfMBrochureId);
        _item.setBrochureId(_tmpMBrochureId);
        final float _tmpMTopLeftXPosition;
        _tmpMTopLeftXPosition = _cursor.getFloat(_cursorIndexOfMTopLeftXPosition);
        _item.setTopLeftXPosition(_tmpMTopLeftXPosition);
        final float _tmpMTopLeftYPosition;
        _tmpMTopLeftYPosition = _cursor.getFloat(_cursorIndexOfMTopLeftYPosition);
        _item.setTopLeftYPosition(_tmpMTopLeftYPosition);
        final float _tmpMBottomRightXPosition;
        _tmpMBottomRightXPosition = _cursor.getFloat(_cursorIndexOfMBottomRightXPosition);
        _item.setBottomRightXPosition(_tmpMBottomRightXPosition);
        final float _tmpMBottomRightYPosition;
        _tmpMBottomRightYPosition = _cursor.getFloat(_cursorIndexOfMBottomRightYPosition);
        _item.setBottomRightYPosition(_tmpMBottomRightYPosition);
        final String _tmpOfferId;
        _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        _item.setOfferId(_tmpOfferId);
        final float _tmpOfferXPos;
        _tmpOfferXPos = _cursor.getFloat(_cursorIndexOfOfferXPos);
        _item.setOfferXPos(_tmpOfferXPos);
        final float _tmpOfferYPos;
        _tmpOfferYPos = _cursor.getFloat(_cursorIndexOfOfferYPos);
        _item.setOfferYPos(_tmpOfferYPos);
        final float _tmpOfferWidth;
        _tmpOfferWidth = _cursor.getFloat(_cursorIndexOfOfferWidth);
        _item.setOfferWidth(_tmpOfferWidth);
        final float _tmpOfferHeight;
        _tmpOfferHeight = _cursor.getFloat(_cursorIndexOfOfferHeight);
        _item.setOfferHeight(_tmpOfferHeight);
        final int _tmpMOneBasedPageNr;
        _tmpMOneBasedPageNr = _cursor.getInt(_cursorIndexOfMOneBasedPageNr);
        _item.setOneBasedPageNr(_tmpMOneBasedPageNr);
        final Date _tmpMBrochureExpireDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMBrochureExpireDate);
        _tmpMBrochureExpireDate = __brochureExpirationDateConverter.stringToDate(_tmp);
        _item.setBrochureExpireDate(_tmpMBrochureExpireDate);
        final long _tmpMShoppingListItemId;
        _tmpMShoppingListItemId = _cursor.getLong(_cursorIndexOfMShoppingListItemId);
        _item.setShoppingListItemId(_tmpMShoppingListItemId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes a boxed id. A null id binds NULL, id = NULL matches no row, and the method returns null.
   */
  @Override
  public Clipping getClipping(Long clippingId) {
    final String _sql = "SELECT * from shoppingListClipping WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clippingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, clippingId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMPublisherName = _cursor.getColumnIndexOrThrow("publisherName");
      final int _cursorIndexOfMRetailerLogoUrl = _cursor.getColumnIndexOrThrow("retailerLogoUrl");
      final int _cursorIndexOfMBrochureId = _cursor.getColumnIndexOrThrow("brochureId");
      final int _cursorIndexOfMTopLeftXPosition = _cursor.getColumnIndexOrThrow("top_x");
      final int _cursorIndexOfMTopLeftYPosition = _cursor.getColumnIndexOrThrow("top_y");
      final int _cursorIndexOfMBottomRightXPosition = _cursor.getColumnIndexOrThrow("bottom_x");
      final int _cursorIndexOfMBottomRightYPosition = _cursor.getColumnIndexOrThrow("bottom_y");
      final int _cursorIndexOfOfferId = _cursor.getColumnIndexOrThrow("offerId");
      final int _cursorIndexOfOfferXPos = _cursor.getColumnIndexOrThrow("offerXPos");
      final int _cursorIndexOfOfferYPos = _cursor.getColumnIndexOrThrow("offerYPos");
      final int _cursorIndexOfOfferWidth = _cursor.getColumnIndexOrThrow("offerWidth");
      final int _cursorIndexOfOfferHeight = _cursor.getColumnIndexOrThrow("offerHeight");
      final int _cursorIndexOfMOneBasedPageNr = _cursor.getColumnIndexOrThrow("pageNr");
      final int _cursorIndexOfMBrochureExpireDate = _cursor.getColumnIndexOrThrow("brochureExpireDate");
      final int _cursorIndexOfMShoppingListItemId = _cursor.getColumnIndexOrThrow("shoppingListItemId");
      final Clipping _result;
      // At most one clipping is returned: the first row, if any.
      if(_cursor.moveToFirst()) {
        _result = new Clipping();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _result.setId(_tmpMId);
        final String _tmpMPublisherName;
        _tmpMPublisherName = _cursor.getString(_cursorIndexOfMPublisherName);
        _result.setPublisherName(_tmpMPublisherName);
        final String _tmpMRetailerLogoUrl;
        _tmpMRetailerLogoUrl = _cursor.getString(_cursorIndexOfMRetailerLogoUrl);
        _result.setRetailerLogoUrl(_tmpMRetailerLogoUrl);
        final long _tmpMBrochureId;
        _tmpMBrochureId = _cursor.getLong(_cursorIndexOfMBrochureId);
        _result.setBrochureId(_tmpMBrochureId);
        final float _tmpMTopLeftXPosition;
        _tmpMTopLeftXPosition = _cursor.getFloat(_cursorIndexOfMTopLeftXPosition);
        _result.setTopLeftXPosition(_tmpMTopLeftXPosition);
        final float _tmpMTopLeftYPosition;
        _tmpMTopLeftYPosition = _cursor.getFloat(_cursorIndexOfMTopLeftYPosition);
        _result.setTopLeftYPosition(_tmpMTopLeftYPosition);
        final float _tmpMBottomRightXPosition;
        _tmpMBottomRightXPosition = _cursor.getFloat(_cursorIndexOfMBottomRightXPosition);
        _result.setBottomRightXPosition(_tmpMBottomRightXPosition);
        final float _tmpMBottomRightYPosition;
        _tmpMBottomRightYPosition = _cursor.getFloat(_cursorIndexOfMBottomRightYPosition);
        _result.setBottomRightYPosition(_tmpMBottomRightYPosition);
        final String _tmpOfferId;
        _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        _result.setOfferId(_tmpOfferId);
        final float _tmpOfferXPos;
        _tmpOfferXPos = _cursor.getFloat(_cursorIndexOfOfferXPos);
        _result.setOfferXPos(_tmpOfferXPos);
        final float _tmpOfferYPos;
        _tmpOfferYPos = _cursor.getFloat(_cursorIndexOfOfferYPos);
        _result.setOfferYPos(_tmpOfferYPos);
        final float _tmpOfferWidth;
        _tmpOfferWidth = _cursor.getFloat(_cursorIndexOfOfferWidth);
        _result.setOfferWidth(_tmpOfferWidth);
        final float _tmpOfferHeight;
        _tmpOfferHeight = _cursor.getFloat(_cursorIndexOfOfferHeight);
        _result.setOfferHeight(_tmpOfferHeight);
        final int _tmpMOneBasedPageNr;
        _tmpMOneBasedPageNr = _cursor.getInt(_cursorIndexOfMOneBasedPageNr);
        _result.setOneBasedPageNr(_tmpMOneBasedPageNr);
        final Date _tmpMBrochureExpireDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMBrochureExpireDate);
        _tmpMBrochureExpireDate = __brochureExpirationDateConverter.stringToDate(_tmp);
        _result.setBrochureExpireDate(_tmpMBrochureExpireDate);
        final long _tmpMShoppingListItemId;
        _tmpMShoppingListItemId = _cursor.getLong(_cursorIndexOfMShoppingListItemId);
        _result.setShoppingListItemId(_tmpMShoppingListItemId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one clipping for the offer id, or null. If several rows share the offer id, only the
   * first row the cursor yields is returned.
   */
  @Override
  public Clipping getClippingForOffer(String offerId) {
    final String _sql = "SELECT * from shoppingListClipping WHERE offerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null offerId is bound as NULL, matches nothing and leads to a null result.
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMPublisherName = _cursor.getColumnIndexOrThrow("publisherName");
      final int _cursorIndexOfMRetailerLogoUrl = _cursor.getColumnIndexOrThrow("retailerLogoUrl");
      final int _cursorIndexOfMBrochureId = _cursor.getColumnIndexOrThrow("brochureId");
      final int _cursorIndexOfMTopLeftXPosition = _cursor.getColumnIndexOrThrow("top_x");
      final int _cursorIndexOfMTopLeftYPosition = _cursor.getColumnIndexOrThrow("top_y");
      final int _cursorIndexOfMBottomRightXPosition = _cursor.getColumnIndexOrThrow("bottom_x");
      final int _cursorIndexOfMBottomRightYPosition = _cursor.getColumnIndexOrThrow("bottom_y");
      final int _cursorIndexOfOfferId = _cursor.getColumnIndexOrThrow("offerId");
      final int _cursorIndexOfOfferXPos = _cursor.getColumnIndexOrThrow("offerXPos");
      final int _cursorIndexOfOfferYPos = _cursor.getColumnIndexOrThrow("offerYPos");
      final int _cursorIndexOfOfferWidth = _cursor.getColumnIndexOrThrow("offerWidth");
      final int _cursorIndexOfOfferHeight = _cursor.getColumnIndexOrThrow("offerHeight");
      final int _cursorIndexOfMOneBasedPageNr = _cursor.getColumnIndexOrThrow("pageNr");
      final int _cursorIndexOfMBrochureExpireDate = _cursor.getColumnIndexOrThrow("brochureExpireDate");
      final int _cursorIndexOfMShoppingListItemId = _cursor.getColumnIndexOrThrow("shoppingListItemId");
      final Clipping _result;
      if(_cursor.moveToFirst()) {
        _result = new Clipping();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _result.setId(_tmpMId);
        final String _tmpMPublisherName;
        _tmpMPublisherName = _cursor.getString(_cursorIndexOfMPublisherName);
        _result.setPublisherName(_tmpMPublisherName);
        final String _tmpMRetailerLogoUrl;
        _tmpMRetailerLogoUrl = _cursor.getString(_cursorIndexOfMRetailerLogoUrl);
        _result.setRetailerLogoUrl(_tmpMRetailerLogoUrl);
        final long _tmpMBrochureId;
        _tmpMBrochureId = _cursor.getLong(_cursorIndexOfMBrochureId);
        _result.setBrochureId(_tmpMBrochureId);
        final float _tmpMTopLeftXPosition;
        _tmpMTopLeftXPosition = _cursor.getFloat(_cursorIndexOfMTopLeftXPosition);
        _result.setTopLeftXPosition(_tmpMTopLeftXPosition);
        final float _tmpMTopLeftYPosition;
        _tmpMTopLeftYPosition = _cursor.getFloat(_cursorIndexOfMTopLeftYPosition);
        _result.setTopLeftYPosition(_tmpMTopLeftYPosition);
        final float _tmpMBottomRightXPosition;
        _tmpMBottomRightXPosition = _cursor.getFloat(_cursorIndexOfMBottomRightXPosition);
        _result.setBottomRightXPosition(_tmpMBottomRightXPosition);
        final float _tmpMBottomRightYPosition;
        _tmpMBottomRightYPosition = _cursor.getFloat(_cursorIndexOfMBottomRightYPosition);
        _result.setBottomRightYPosition(_tmpMBottomRightYPosition);
        final String _tmpOfferId;
        _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        _result.setOfferId(_tmpOfferId);
        final float _tmpOfferXPos;
        _tmpOfferXPos = _cursor.getFloat(_cursorIndexOfOfferXPos);
        _result.setOfferXPos(_tmpOfferXPos);
        final float _tmpOfferYPos;
        _tmpOfferYPos = _cursor.getFloat(_cursorIndexOfOfferYPos);
        _result.setOfferYPos(_tmpOfferYPos);
        final float _tmpOfferWidth;
        _tmpOfferWidth = _cursor.getFloat(_cursorIndexOfOfferWidth);
        _result.setOfferWidth(_tmpOfferWidth);
        final float _tmpOfferHeight;
        _tmpOfferHeight = _cursor.getFloat(_cursorIndexOfOfferHeight);
        _result.setOfferHeight(_tmpOfferHeight);
        final int _tmpMOneBasedPageNr;
        _tmpMOneBasedPageNr = _cursor.getInt(_cursorIndexOfMOneBasedPageNr);
        _result.setOneBasedPageNr(_tmpMOneBasedPageNr);
        final Date _tmpMBrochureExpireDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMBrochureExpireDate);
        _tmpMBrochureExpireDate = __brochureExpirationDateConverter.stringToDate(_tmp);
        _result.setBrochureExpireDate(_tmpMBrochureExpireDate);
        final long _tmpMShoppingListItemId;
        _tmpMShoppingListItemId = _cursor.getLong(_cursorIndexOfMShoppingListItemId);
        _result.setShoppingListItemId(_tmpMShoppingListItemId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the item's clippings whose stored expiry text is greater than or equal to the
   * argument, compared as strings. The bound is inclusive, so a clipping expiring exactly at the
   * given value still counts as valid, even though deleteExpiredClippings with that same value
   * would remove it.
   */
  @Override
  public List<Clipping> getValidClippingsForItem(long shoppingListItemId, String now) {
    final String _sql = "SELECT * from shoppingListClipping WHERE shoppingListItemId=? AND brochureExpireDate >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shoppingListItemId);
    _argIndex = 2;
    // A null argument makes the >= comparison never true, so the result is an empty list.
    if (now == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, now);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMPublisherName = _cursor.getColumnIndexOrThrow("publisherName");
      final int _cursorIndexOfMRetailerLogoUrl = _cursor.getColumnIndexOrThrow("retailerLogoUrl");
      final int _cursorIndexOfMBrochureId = _cursor.getColumnIndexOrThrow("brochureId");
      final int _cursorIndexOfMTopLeftXPosition = _cursor.getColumnIndexOrThrow("top_x");
      final int _cursorIndexOfMTopLeftYPosition = _cursor.getColumnIndexOrThrow("top_y");
      final int _cursorIndexOfMBottomRightXPosition = _cursor.getColumnIndexOrThrow("bottom_x");
      final int _cursorIndexOfMBottomRightYPosition = _cursor.getColumnIndexOrThrow("bottom_y");
      final int _cursorIndexOfOfferId = _cursor.getColumnIndexOrThrow("offerId");
      final int _cursorIndexOfOfferXPos = _cursor.getColumnIndexOrThrow("offerXPos");
      final int _cursorIndexOfOfferYPos = _cursor.getColumnIndexOrThrow("offerYPos");
      final int _cursorIndexOfOfferWidth = _cursor.getColumnIndexOrThrow("offerWidth");
      final int _cursorIndexOfOfferHeight = _cursor.getColumnIndexOrThrow("offerHeight");
      final int _cursorIndexOfMOneBasedPageNr = _cursor.getColumnIndexOrThrow("pageNr");
      final int _cursorIndexOfMBrochureExpireDate = _cursor.getColumnIndexOrThrow("brochureExpireDate");
      final int _cursorIndexOfMShoppingListItemId = _cursor.getColumnIndexOrThrow("shoppingListItemId");
      // An item with no matching clippings yields an empty list, never null.
      final List<Clipping> _result = new ArrayList<Clipping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Clipping _item;
        _item = new Clipping();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item.setId(_tmpMId);
        final String _tmpMPublisherName;
        _tmpMPublisherName = _cursor.getString(_cursorIndexOfMPublisherName);
        _item.setPublisherName(_tmpMPublisherName);
        final String _tmpMRetailerLogoUrl;
        _tmpMRetailerLogoUrl = _cursor.getString(_cursorIndexOfMRetailerLogoUrl);
        _item.setRetailerLogoUrl(_tmpMRetailerLogoUrl);
        final long _tmpMBrochureId;
        _tmpMBrochureId = _cursor.getLong(_cursorIndexOfMBrochureId);
        _item.setBrochureId(_tmpMBrochureId);
        final float _tmpMTopLeftXPosition;
        _tmpMTopLeftXPosition = _cursor.getFloat(_cursorIndexOfMTopLeftXPosition);
        _item.setTopLeftXPosition(_tmpMTopLeftXPosition);
        final float _tmpMTopLeftYPosition;
        _tmpMTopLeftYPosition = _cursor.getFloat(_cursorIndexOfMTopLeftYPosition);
        _item.setTopLeftYPosition(_tmpMTopLeftYPosition);
        final float _tmpMBottomRightXPosition;
        _tmpMBottomRightXPosition = _cursor.getFloat(_cursorIndexOfMBottomRightXPosition);
        _item.setBottomRightXPosition(_tmpMBottomRightXPosition);
        final float _tmpMBottomRightYPosition;
        _tmpMBottomRightYPosition = _cursor.getFloat(_cursorIndexOfMBottomRightYPosition);
        _item.setBottomRightYPosition(_tmpMBottomRightYPosition);
        final String _tmpOfferId;
        _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        _item.setOfferId(_tmpOfferId);
        final float _tmpOfferXPos;
        _tmpOfferXPos = _cursor.getFloat(_cursorIndexOfOfferXPos);
        _item.setOfferXPos(_tmpOfferXPos);
        final float _tmpOfferYPos;
        _tmpOfferYPos = _cursor.getFloat(_cursorIndexOfOfferYPos);
        _item.setOfferYPos(_tmpOfferYPos);
        final float _tmpOfferWidth;
        _tmpOfferWidth = _cursor.getFloat(_cursorIndexOfOfferWidth);
        _item.setOfferWidth(_tmpOfferWidth);
        final float _tmpOfferHeight;
        _tmpOfferHeight = _cursor.getFloat(_cursorIndexOfOfferHeight);
        _item.setOfferHeight(_tmpOfferHeight);
        final int _tmpMOneBasedPageNr;
        _tmpMOneBasedPageNr = _cursor.getInt(_cursorIndexOfMOneBasedPageNr);
        _item.setOneBasedPageNr(_tmpMOneBasedPageNr);
        final Date _tmpMBrochureExpireDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMBrochureExpireDate);
        _tmpMBrochureExpireDate = __brochureExpirationDateConverter.stringToDate(_tmp);
        _item.setBrochureExpireDate(_tmpMBrochureExpireDate);
        final long _tmpMShoppingListItemId;
        _tmpMShoppingListItemId = _cursor.getLong(_cursorIndexOfMShoppingListItemId);
        _item.setShoppingListItemId(_tmpMShoppingListItemId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
