/*
 * Lists the operations behind the item list: loading, moving, checking or unchecking with
 * reordering, deleting and undoing, counting deals per item, and watching list changes. Five of
 * them return an Observable of the resulting list, while deleteItem and undoLastDelete return
 * nothing.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListChange;

import java.util.List;

import rx.Observable;

public interface ItemListInteractor {
    Observable<List<ShoppingListItem>> loadShoppingList();
    Observable<List<ShoppingListItem>> moveItem(ShoppingListItem item, int toIndex);
    Observable<List<ShoppingListItem>> checkAndMoveItem(ShoppingListItem item);
    Observable<List<ShoppingListItem>> uncheckAndMoveItem(ShoppingListItem item);
    void deleteItem(ShoppingListItem item);
    Observable<Integer> getDealsForItem(ShoppingListItem item);
    Observable<List<ShoppingListItem>> moveToFirstCheckedItem(ShoppingListItem item);
    void undoLastDelete();
    Observable<ShoppingListChange> getShoppingListChangeObservable();
}
