/*
 * Declares the presenter of the shopping-list screen: lifecycle hooks, item actions passed on from
 * the UI, and the view it drives, which is attached with setView.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.shoppinglist.model.ShoppingListItem;

import rx.Scheduler;

public interface ItemListPresenter {

    void onCreate();

    void onResume(Scheduler scheduler);

    void onPause();

    void checkItem(ShoppingListItem item);

    void uncheckItem(ShoppingListItem item);

    boolean moveItem(int position, int newPosition);

    void deleteItem(ShoppingListItem item);

    void undoLastDelete();

    void onSelectItem(ShoppingListItem item);

    void setView(ItemListView view);
}
