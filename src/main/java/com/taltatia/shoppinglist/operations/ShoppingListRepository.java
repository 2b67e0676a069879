/*
 * Contract for shopping-list storage, covering items, brochure clippings and a stream of
 * ShoppingListChange records. Some methods return RxJava Observable or Single values, and others
 * return plain values or void. Callers must not expect every operation to be asynchronous.
 */
package com.taltatia.shoppinglist.operations;

import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

public interface ShoppingListRepository {

    Observable<ShoppingListItem> getShoppingListItemsObservableCold();

    Single<ShoppingListItem> createShoppingListItem(String title);

    Single<Clipping> addClipping(Clipping clipping);

    Single<List<Clipping>> getClippingsForBrochure(long brochureId);

    /**
     * Emits one ShoppingListChange per list modification, and each carries its type and positions.
     */
    Observable<ShoppingListChange> getShoppingListChangeObservable();

    ArrayList<Clipping> getClippingsForPageInBrochure(int pageNumber, long brochureId);

    void deleteExpiredClippings();

    Observable<List<ShoppingListItem>> getAllShoppingListItemsForId();

    Observable<List<ShoppingListItem>> moveItem(ShoppingListItem item, int newIndex);

    ShoppingListItem findShoppingListItem(String title);

    Observable<ShoppingListItem> getShoppingListItemDetailObservable(long id);

    void deleteItem(ShoppingListItem item);

    void clearItems();

    void undelete(ShoppingListItem item);

    Observable<List<ShoppingListItem>> checkItem(ShoppingListItem item);

    Observable<List<ShoppingListItem>> uncheckItem(ShoppingListItem item);

    /**
     * This overload returns a Long directly, while the single-argument addClipping wraps its
     * result in a Single.
     */
    Long addClipping(String title, Clipping clipping);

    void updateShoppingListItem(ShoppingListItem item);

    void deleteClippingForOffer(String offerId);

    boolean isShoppingListEmpty();

    Observable<Integer> getLastNonCheckedItemPosition();
}
