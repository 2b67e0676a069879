package com.taltatia.shoppinglist.item_list;

import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.List;

/**
 * Every call is made on the main thread by the presenter, except check and uncheck results, which
 * arrive on the interactor's thread.
 */
public interface ItemListView {

	/**
	 * Set the list items to be shown in the UI
	 *
	 * @param listItems a list of list items
	 */
	void setListItems(List<ShoppingListItem> listItems);

	/**
	 * Returns whether a given item exists in the adapter or not
	 *
	 * @param item the shopping list item to check for existence
	 * @return if the item exists in the adapter already
	 */
	boolean has(ShoppingListItem item);

	/**
	 * when a new shopping list item was added to the list, show it in the UI
	 *
	 * @param listItems the full list of items
	 * @param position  the position of the newly added item
	 */
	void onItemAdded(List<ShoppingListItem> listItems, int position);

	/**
	 * when an item is deleted, show it in the UI
	 *
	 * @param listItems the full list of items
	 * @param position  the position of the deleted item
	 */
	void onItemDeleted(List<ShoppingListItem> listItems, int position);

	/**
	 * when a shopping list item is dragged and moved, update the UI
	 *
	 * @param itemList         the full list of items
	 * @param previousPosition the previous position of the moved item
	 * @param newPosition      the new position of the moved item
	 */
	void onItemMoved(List<ShoppingListItem> itemList, int previousPosition, int newPosition);

	/**
	 * when an item was checked or unchecked and moved, update the UI
	 *
	 * @param itemList         the full list of items
	 * @param previousPosition the previous position of the moved item
	 * @param newPosition      the new position of the moved item
	 */
	void onItemCheckedAndMoved(List<ShoppingListItem> itemList, int previousPosition, int newPosition);

	/**
	 * when an item was updated, update the UI
	 *
	 * @param position the position of the updated item
	 * @param listItems the full list of items
	 */
	void onItemDetailsUpdated(int position, List<ShoppingListItem> listItems);

	/**
	 * Get the item at the given position
	 *
	 * @param position the position of the needed item
	 * @return the item at the given position
	 */
	ShoppingListItem getItem(int position);


	/**
	 * set the number of deals for an item the UI
	 *
	 * @param dealsCount the number of deals to set
	 */
	void setDealsCount(long itemId, int itemPosition, int dealsCount);

	/**
	 * @return if the list is in edit mode or not
	 */
	boolean isInEditMode();

	/**
	 * open the details screen for the item with the given id
	 *
	 * @param itemId the id of the item whose details are to be shown
	 */
	void openItemDetails(long itemId);

	/**
	 * set a location icon on the item because no location is properly set yet
	 */
	void setNoLocationIcon(long id, int position);
}
