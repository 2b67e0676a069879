/*
 * Declares every query the shopping list runs against shoppingListItem and shoppingListClipping:
 * reads, position shifts for reordering, inserts that replace rows with the same primary key, and
 * deletions by item, offer or expiry date. Expiry checks are string comparisons against
 * brochureExpireDate as written by BrochureExpirationDateConverter, so callers must pass the
 * current date in that same format.
 */
package com.taltatia.shoppinglist.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.List;

/**
 * Data access object that will generate database-interaction code at compile time.
 */
@Dao
public interface ShoppingListDao {

    @Query( "SELECT * FROM shoppingListItem" )
    List<ShoppingListItem> getAllItems();

    /**
     * Counts every row in shoppingListItem, checked or not; an empty table gives 0.
     */
    @Query( "SELECT count(*) FROM shoppingListItem" )
    Integer getLastNonCheckedItemPosition();

    /**
     * Returns null when no row has that id.
     */
    @Query( "SELECT * FROM shoppingListItem WHERE id = :itemId" )
    ShoppingListItem getItem( final long itemId );

    @Query( "SELECT * FROM shoppingListClipping" )
    List<Clipping> getAllClippings();

    // Deletes the clippings of an item, so no orphaned clipping rows are left behind.
    @Query( "DELETE FROM shoppingListClipping WHERE shoppingListItemId = :itemId" )
    void deleteClippingsForItem( final long itemId );

    /**
     * Adds one to positions strictly between the two bounds. With start 5 and end 2, rows at 3 and
     * 4 move to 4 and 5, while rows at 2 and 5 stay; start must exceed end or nothing matches.
     */
    @Query( "UPDATE shoppingListItem SET listPosition = listPosition + 1 WHERE listPosition < :changeStartPosition AND listPosition > :changeEndPosition" )
    void shiftSectionDownByOne( final int changeStartPosition, final int changeEndPosition );

    /**
     * Subtracts one from positions above start up to and including end. With start 2 and end 5,
     * rows at 3, 4 and 5 move to 2, 3 and 4; unlike shiftSectionDownByOne, the end bound is
     * inclusive here.
     */
    @Query( "UPDATE shoppingListItem SET listPosition = listPosition - 1 WHERE listPosition > :changeStartPosition AND listPosition <= :changeEndPosition" )
    void shiftSectionUpByOne( final int changeStartPosition, final int changeEndPosition );

    /**
     * REPLACE means an item whose id already exists replaces the old row; the returned value is
     * the row id.
     */
    @Insert( onConflict = OnConflictStrategy.REPLACE )
    long insertItem( final ShoppingListItem item );

    /**
     * Uses the same REPLACE insert as insertItem, so it also adds the item when no row with its id
     * exists.
     */
    @Insert( onConflict = OnConflictStrategy.REPLACE )
    void updateItem( final ShoppingListItem item );

    @Insert( onConflict = OnConflictStrategy.REPLACE )
    Long insertClipping( final Clipping clipping );

    /**
     * Removes every item row; this statement does not touch the clipping table.
     */
    @Query( "DELETE FROM shoppingListItem" )
    void nukeItems();

    @Delete
    void deleteItem( final ShoppingListItem item );

    @Query( "DELETE FROM shoppingListItem WHERE id = :itemId" )
    void deleteItem( final long itemId );

    //----------------------------------------------------------------------------------------------------
    // getting & removing clippings
    //----------------------------------------------------------------------------------------------------

    @Query( "SELECT * FROM shoppingListClipping WHERE id = :id" )
    Clipping getClipping( final Long id );

    /**
     * Returns the clippings of an item whose brochure hasn't expired yet.
     *
     * DB stores brochure date as string, so for "after current date" we compare with lexicographical ordering
     */
    @Query( "SELECT * FROM shoppingListClipping WHERE shoppingListItemId = :itemId and brochureExpireDate >= :currentHumanReadableDate" )
    List<Clipping> getValidClippingsForItem( final long itemId, final String currentHumanReadableDate );

    @Query( "SELECT * FROM shoppingListClipping WHERE brochureId = :brochureId" )
    List<Clipping> getClippingsForBrochure( final long brochureId );

    /**
     * Returns the first matching clipping, or null when none matches; a null offerId argument
     * matches no rows, since = never equals NULL in SQL.
     */
    @Query( "SELECT * FROM shoppingListClipping WHERE offerId = :offerId LIMIT 1" )
    Clipping getClippingForOffer( final String offerId );

    @Query( "DELETE FROM shoppingListClipping WHERE offerId = :offerId" )
    void deleteClippingForOffer( final String offerId );

    /**
     * Deletes all clippings whose brochure expired before the given date.
     */
    @Query( "DELETE FROM shoppingListClipping WHERE brochureExpireDate < :currentHumanReadableDate" )
    void deleteExpiredClippings( final String currentHumanReadableDate );
}
