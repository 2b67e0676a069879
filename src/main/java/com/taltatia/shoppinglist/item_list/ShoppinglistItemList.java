package com.taltatia.shoppinglist.item_list;

import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListChange;

import java.util.List;

import rx.Observable;

/**
 * View, presenter and interactor contracts for one shopping list screen. The presenter drives the
 * view, and the interactor supplies data as Rx observables.
 */
public interface ShoppinglistItemList {

    /**
     * Each change callback passes the full new list together with positions, so the view can
     * replace its list and fire the matching fine-grained RecyclerView notification.
     */
    interface View {
        void setListItems(List<ShoppingListItem> shoppingListItems);

        /**
         * The id keys the stored count so it stays with the item across moves. The position only
         * picks which row to redraw.
         */
        void setDealsCount(long id, int position, int offersCount);

        /**
         * Same split as setDealsCount: the id is remembered, and the position is the row to
         * redraw.
         */
        void setNoLocationIcon(long id, int position);

        void openItemDetails(long id);

        /**
         * method is called, when new item was added
         *
         * @param itemList
         * @param itemPosition
         */
        void onItemAdded(List<ShoppingListItem> itemList, int itemPosition);

        /**
         * method is called, when item was moved from position x to bottom
         *
         * @param itemList
         * @param itemPosition
         * @param itemTargetPosition
         */
        void onItemCheckedAndMoved(List<ShoppingListItem> itemList, int itemPosition, int itemTargetPosition);

        /**
         * method is called, when item was moved from position x to position Y
         *
         * @param itemList
         * @param fromPosition
         * @param toPosition
         */
        void onItemMoved(List<ShoppingListItem> itemList, int fromPosition, int toPosition);

        /**
         * method is called, when item was deleted from ShoppingList
         *
         * @param itemList
         */
        void onItemDeleted(List<ShoppingListItem> itemList, int position);

        /**
         * The details of the item at the given position have been updated.
         */
        void onItemDetailsUpdated(int position, List<ShoppingListItem> itemList);

        /**
         * Return true, if item is contained in Recyclerview
         *
         * @param item
         */
        boolean has(ShoppingListItem item);

        /**
         * Return item at given position in RecyclerView
         *
         * @param position
         *
         * @return ShoppingListItem
         */
        ShoppingListItem getItem(int position);

        /**
         * True while rows show drag handles and delete buttons instead of checkboxes and deals.
         */
        boolean isInEditMode();
    }

    /**
     * Lifecycle methods mirror the hosting fragment. setView is called before onCreate.
     */
    interface Presenter {
        void onCreate();

        void onResume();

        void onPause();

        void setView(ShoppinglistItemList.View view);

        /**
         * check given item
         *
         * @param item item for checking
         */
        void checkItem(ShoppingListItem item);

        /**
         * uncheck given item
         *
         * @param item item for unchecking
         */
        void uncheckItem(ShoppingListItem item);

        /**
         * onSelectItem
         * method was called, when item in ShoppingListRecyclerView was clicked
         *
         * @param item item for selecting
         */
        void onSelectItem(ShoppingListItem item);

        /**
         * user deletes item
         */
        void deleteItem(ShoppingListItem item);

        /**
         * user clicks undo button from snackbar
         */
        void undoLastDelete();

        /**
         * Move an item from the position of itemToBeMoved to the new calculated position.
         * Return true if position has been updated.
         */
        boolean moveItem(int itemId, int targetPosition);
    }

    /**
     * Data side of the screen. Calls that reorder items return an Observable that emits a whole
     * list rather than a single item.
     */
    interface Interactor {
        Observable<List<ShoppingListItem>> loadShoppingList();

        /**
         * Observe ShoppingListChanges
         */
        Observable<ShoppingListChange> getShoppingListChangeObservable();

        /**
         * delete ShoppingListItem from User
         */
        void deleteItem(ShoppingListItem item);

        /**
         * undo last delete operation
         */
        void undoLastDelete();

        /**
         * Returns an observable with a single integer : the deals count for the item.
         * @param item
         */
        Observable<Integer> getDealsForItem(ShoppingListItem item);

        /**
         * Each of these four calls emits a list, taken as the list order after the change.
         */
        Observable<List<ShoppingListItem>> checkAndMoveItem(ShoppingListItem selectedItem);

        Observable<List<ShoppingListItem>> uncheckAndMoveItem(ShoppingListItem selectedItem);

        Observable<List<ShoppingListItem>> moveToFirstCheckedItem(ShoppingListItem itemToBeMoved);

        Observable<List<ShoppingListItem>> moveItem(ShoppingListItem itemToBeMoved, int targetPosition);
    }
}
