/*
 * Declares the storage contract for shopping list items, groups and clippings. Inserts return a
 * Uri whose last path segment ShoppingListManagerImpl parses as the new row's id, while updates,
 * deletes, moves and clears report their outcome as a boolean. The last-position queries return an
 * int position within one group, and deleteExpiredClippings returns an int that the manager passes
 * straight to its callers.
 */
package com.taltatia.shoppinglist.operations;

import android.net.Uri;

import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListGroup;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.List;

public interface ShoppingListOperations {

    Uri insertItem(ShoppingListItem item);

    Uri insertGroup(String groupName);

    List<ShoppingListItem> getAllShoppingListItems();

    List<ShoppingListItem> getAllShoppingListItemForGroup(long groupId);

    List<ShoppingListGroup> getAllShoppingListGroup();

    boolean updateClippingsAndDetails(ShoppingListItem updateShoppingListItem);

    ShoppingListItem getShoppingListItemDetails(long shoppingListItemId);

    boolean deleteItem(ShoppingListItem item);

    boolean deleteGroup(ShoppingListGroup group);

    boolean updateGroup(ShoppingListGroup group);

    boolean setItemChecked(ShoppingListItem item);

    boolean setItemUnchecked(ShoppingListItem item);

    boolean moveItem(ShoppingListItem item, int position);

    boolean moveGroup(ShoppingListGroup group, int position);

    boolean clearItems();

    boolean clearGroup();

    boolean clearClippings();

    /**
     * Scoped to one group by id; the manager wraps the result in an Observable.
     */
    int getLastCheckedItemPosition(long groupId);

    int getLastNonCheckedItemPosition(long groupId);

    // INSERT a new clipping
    Uri insertClipping(Clipping newClipping);

    Clipping getClipping(Long id);

    // UPDATE clipping details
    boolean updateClipping(Clipping updatedClipping);

    // DELETE a clipping
    boolean deleteClipping(Clipping clipping);

    // Get all valid clippings for an item
    List<Clipping> getValidClippingsForItem(long shoppingListItemId);

    // Delete all expired clippings
    int deleteExpiredClippings();
}
