/*
 * Defines the operations callers use on shopping lists: creating, updating, checking, moving and
 * deleting items within groups, finding the default group, and managing brochure clippings
 * attached to items. Methods that return an Observable deliver item lists, single items, positions
 * or per-group change events; the rest return their results directly. ShoppingListManagerImpl
 * implements it on top of a ShoppingListOperations store.
 */
package com.taltatia.shoppinglist.operations;

import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface ShoppingListManager {

    void createShoppingListItem(String title);

    void updateShoppingListItem(ShoppingListItem shoppingListItem);

    Observable<ShoppingListItem> createShoppingListItemForDefaultGroup(String title);

    Observable<ShoppingListChange> getShoppingListChangeObservable(long groupId);

    Observable<ShoppingListItem> getShoppingListItemsObservableCold();

    Observable<ShoppingListItem> getShoppingListItemDetailObservable(long id);

    long getDefaultGroup();

    boolean isDefaultGroupShoppingListEmpty();

    Clipping getClipping(Long id);

    Observable<List<ShoppingListItem>> checkItem(ShoppingListItem item);

    Observable<List<ShoppingListItem>> uncheckItem(ShoppingListItem item);

    Observable<List<ShoppingListItem>> moveItem(ShoppingListItem item, int position);

    void deleteItem(ShoppingListItem item);

    void insertItemAtPosition(ShoppingListItem item, int position);

    Observable<Integer> getLastCheckedItemPosition(ShoppingListItem item);

    Observable<Integer> getLastNonCheckedItemPosition(ShoppingListItem item);

    Long addClipping(Clipping newClipping);

    void updateClipping(Clipping updatedClipping);

    void removeClipping(Clipping clipping);

    Observable<List<ShoppingListItem>> getAllShoppingListItemsForId(long listGroupId);

    /**
     * In ShoppingListManagerImpl this overload finds or creates the item by name in the default
     * group and returns the new clipping's id, or -1 for a null name.
     */
    Long addClipping(String shoppingListItemName, Clipping clipping);

    /**
     * In ShoppingListManagerImpl, page is compared with each clipping's one-based page number.
     */
    ArrayList<Clipping> getClippingsForPageInBrochure(int page, long brochureId);

    ShoppingListItem getShoppingListItem(long id);

    ShoppingListItem findShoppingListItem(String title);

    int deleteExpiredClippings();
}
