/*
 * Declares the item-detail operations: observing one shopping list item by id, emitting its
 * matching brochures one at a time, and setting its quantity.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.zenrorix.search.BrochureVM;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import rx.Observable;

public interface ItemDetailInteractor {

    Observable<ShoppingListItem> getItemDetailsObservable(long shoppingListItemId);

    Observable<BrochureVM> getBrochuresForItemObservable();

    void changeItemQuantity(String newQuantity);

}
