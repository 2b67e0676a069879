/*
 * Connects the item-list screen to the shopping-list manager and the search repository, and
 * returns each user action as an Rx pipeline. Loading the list starts a cleanup of expired
 * clippings in the background, then returns the items of the default group. Check and uncheck find
 * a target position, move the item there, and then change its checked state in the list the move
 * returned. The only mutable state is the last deleted item, which a later undo reinserts. Deal
 * lookups search by the item's title and emit one brochure count for each brochure group.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.zenrorix.search.BrochureGroupSearchResult;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResult;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListChange;
import com.taltatia.shoppinglist.operations.ShoppingListManager;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ItemListInteractorImpl implements ItemListInteractor {
	private final GenericExceptionLogger mGenericExceptionLogger;
	/**
	 * Written by deleteItem and read by undoLastDelete; it holds only the most recent deletion, so
	 * a second delete replaces the first.
	 */
	private ShoppingListItem mLastDeletedItem;
	private ShoppingListManager mShoppingListManager;
	SearchRepository mSearchRepository;

	public ItemListInteractorImpl(ShoppingListManager shoppingListManager, GenericExceptionLogger exceptionLogger, SearchRepository searchRepository) {
		mShoppingListManager = shoppingListManager;
		mGenericExceptionLogger = exceptionLogger;
		mSearchRepository = searchRepository;
	}

	@Override
	public Observable<List<ShoppingListItem>> loadShoppingList() {

		// defer postpones deleteExpiredClippings until subscription, so the call runs on the io
		// scheduler below and not on the calling thread.
		Observable<Integer> numberOfDeletedClippings = Observable.defer(new Func0<Observable<Integer>>() {
			@Override
			public Observable<Integer> call() {
				return Observable.just(mShoppingListManager.deleteExpiredClippings());
			}
		});

		// This chain is subscribed here and never returned, so the cleanup runs alongside the load
		// below and its count is thrown away. Errors are logged and then replaced by an empty
		// stream, so subscribe() without an error handler never receives onError.
		numberOfDeletedClippings
				.subscribeOn(Schedulers.io())
				.doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						mGenericExceptionLogger.logException(throwable, "Failed cleaning up expired clippings!");
					}
				})
				.onErrorResumeNext(Observable.<Integer>empty())
				.subscribe();

		return mShoppingListManager.getAllShoppingListItemsForId(mShoppingListManager.getDefaultGroup());
	}

	@Override
	public Observable<ShoppingListChange> getShoppingListChangeObservable() {
		return mShoppingListManager.getShoppingListChangeObservable(mShoppingListManager.getDefaultGroup());
	}

	@Override
	public Observable<List<ShoppingListItem>> checkAndMoveItem(final ShoppingListItem item) {
		// The item first moves to the last index of its own group, then is checked. For example,
		// with 5 items it moves to position 4. The second step finds the item in the returned list
		// with indexOf; if it is missing, indexOf gives -1 and get throws.
		return mShoppingListManager.getAllShoppingListItemsForId(item.getGroupId()).flatMap(
				new Func1<List<ShoppingListItem>, Observable<List<ShoppingListItem>>>() {
					@Override
					public Observable<List<ShoppingListItem>> call(List<ShoppingListItem> itemList) {
						// An empty list would give -1 here.
						int lastPositionInList = itemList.size() - 1;
						return mShoppingListManager.moveItem(item, lastPositionInList);
					}
				}).flatMap(new Func1<List<ShoppingListItem>, Observable<List<ShoppingListItem>>>() {
			@Override
			public Observable<List<ShoppingListItem>> call(List<ShoppingListItem> itemList) {
				return mShoppingListManager.checkItem(itemList.get(itemList.indexOf(item)));
			}
		});
	}

	@Override
	public Observable<List<ShoppingListItem>> uncheckAndMoveItem(final ShoppingListItem item) {
		// Puts the item directly after the last unchecked one, at the top of the checked block,
		// and then unchecks it. For example, if the last unchecked item is at 2, the item moves to
		// 3.
		return mShoppingListManager.getLastNonCheckedItemPosition(item).flatMap(
				new Func1<Integer, Observable<List<ShoppingListItem>>>() {
					@Override
					public Observable<List<ShoppingListItem>> call(Integer lastNonCheckedItem) {
						return mShoppingListManager.moveItem(item, lastNonCheckedItem + 1);
					}
				}).flatMap(new Func1<List<ShoppingListItem>, Observable<List<ShoppingListItem>>>() {

			@Override
			public Observable<List<ShoppingListItem>> call(List<ShoppingListItem> itemList) {
				return mShoppingListManager.uncheckItem(itemList.get(itemList.indexOf(item)));
			}
		});
	}

	@Override
	public Observable<List<ShoppingListItem>> moveToFirstCheckedItem(final ShoppingListItem item) {
		// Unlike uncheckAndMoveItem, this uses the last unchecked position itself, not +1, and
		// leaves the checked flag unchanged. For example, if the last unchecked item is at 2, the
		// item moves to 2.
		return mShoppingListManager.getLastNonCheckedItemPosition(item).flatMap(
				new Func1<Integer, Observable<List<ShoppingListItem>>>() {
					@Override
					public Observable<List<ShoppingListItem>> call(Integer lastNonCheckedItemPosition) {
						return mShoppingListManager.moveItem(item, lastNonCheckedItemPosition);
					}
				});
	}


	@Override
	public Observable<List<ShoppingListItem>> moveItem(final ShoppingListItem item, int endPosition) {
		return mShoppingListManager.moveItem(item, endPosition);
	}

	@Override
	public void deleteItem(ShoppingListItem item) {
		// The item is stored before delegating, so undo can restore it even if the delete itself
		// fails.
		mLastDeletedItem = item;
		mShoppingListManager.deleteItem(item);
	}

	@Override
	public void undoLastDelete() {
		// No delete has happened on this instance, so the miss is only logged and nothing is
		// emitted to the caller.
		if (mLastDeletedItem == null) {
			Timber.e("Couldn't find last deleted item!");
		} else {
			// Reinserts at the index stored in the item, so getPosition must still hold the index
			// the item had before deletion.
			mShoppingListManager.insertItemAtPosition(mLastDeletedItem, mLastDeletedItem.getPosition());
		}
	}

	@Override
	public Observable<Integer> getDealsForItem(final ShoppingListItem item) {
		// One search result becomes its brochure-group list, then each group on its own, then a
		// brochure count per group. So this emits one count for each group, not a total. For
		// example, groups with 3 and 5 brochures emit 3 and 5. A group with no brochures emits 0,
		// and a result with no groups emits nothing.
		return mSearchRepository.searchByTag(item.getTitle())
				.flatMap(new Func1<SearchResult, Observable<List<BrochureGroupSearchResult>>>() {
					@Override
					public Observable<List<BrochureGroupSearchResult>> call(SearchResult searchReloadedResult) {
						return Observable.just(searchReloadedResult.getBrochureGroups());
					}
				})
				.flatMap(new Func1<List<BrochureGroupSearchResult>, Observable<BrochureGroupSearchResult>>() {
					@Override
					public Observable<BrochureGroupSearchResult> call(List<BrochureGroupSearchResult> brochureGroupSearchResults) {
						return Observable.from(brochureGroupSearchResults);
					}
				})
				.flatMap(new Func1<BrochureGroupSearchResult, Observable<Integer>>() {
					@Override
					public Observable<Integer> call(BrochureGroupSearchResult brochureGroupSearchResult) {
						return Observable.from(brochureGroupSearchResult.getBrochures()).count();
					}
				});
	}
}
