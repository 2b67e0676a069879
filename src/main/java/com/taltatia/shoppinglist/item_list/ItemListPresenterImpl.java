/*
 * Drives an ItemListView from the interactor. onResume subscribes to the initial list load and to
 * the stream of list changes, both on the given scheduler, with results delivered on the Android
 * main thread. Each item that is loaded or added then gets its own deal-count subscription. User
 * actions (check, uncheck, drag, delete, undo) go to the interactor, and small Observer classes
 * push the resulting lists back to the view. Stored subscriptions share one list that onPause
 * unsubscribes. onCreate must run before onResume or any check, and setView must run before any
 * callback reaches the view.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListChange;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemAdded;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemChecked;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemDeleted;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemUnchecked;
import com.taltatia.shoppinglist.tracking.events.ShoppingListLoaded;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ItemListPresenterImpl implements ItemListPresenter {

	private ItemListView mView;
	private TrackingEventNotifier mTrackingEventNotifier;
	/**
	 * Created in onCreate; before that it is null, and adding to it throws a NullPointerException.
	 */
	private List<Subscription> mSubscriptionList;
	ItemListInteractor mItemListInteractor;

	public ItemListPresenterImpl(ItemListInteractor itemListInteractor, TrackingEventNotifier trackingEventNotifier) {
		mItemListInteractor = itemListInteractor;
		mTrackingEventNotifier = trackingEventNotifier;
	}

	@Override
	public void onCreate() {
		mSubscriptionList = new ArrayList<>();
	}

	@Override
	public void onResume(Scheduler scheduler) {
		Subscription listLoadSubscription = mItemListInteractor.loadShoppingList().subscribeOn(scheduler)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ShoppingListLoadObserver(scheduler));

		Subscription shoppingListItemSubscription = mItemListInteractor.getShoppingListChangeObservable().
				subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).
				subscribe(new ShoppingListChangedObserver(scheduler));

		mSubscriptionList.add(shoppingListItemSubscription);
		mSubscriptionList.add(listLoadSubscription);

	}

	@Override
	public void onPause() {
		// Unsubscribing stops pending deliveries, including deal counts and any check or move
		// results still in flight.
		for (Subscription subscription : mSubscriptionList) {
			subscription.unsubscribe();
		}
	}

	@Override
	public void checkItem(final ShoppingListItem item) {
		// The flag is set on the caller's object at once, before the pipeline runs. The previous
		// position is captured before the move so the view can animate from it.
		item.setIsChecked(true);
		final int previousPosition = item.getPosition();
		// There is no subscribeOn or observeOn here, so CheckObserver calls the view on whatever
		// thread the interactor's observables emit on.
		Subscription checkSubscription = mItemListInteractor.checkAndMoveItem(item).subscribe(new CheckObserver(item, previousPosition));
		mSubscriptionList.add(checkSubscription);
		// The tracking event is sent right away, not after the move finishes.
		mTrackingEventNotifier.notifyEvent(new ShoppingListItemChecked(item));
	}

	@Override
	public void uncheckItem(final ShoppingListItem item) {
		item.setIsChecked(false);
		final int previousPosition = item.getPosition();
		Subscription uncheckSubscription = mItemListInteractor.uncheckAndMoveItem(item).subscribe(new CheckObserver(item, previousPosition));
		mSubscriptionList.add(uncheckSubscription);
		mTrackingEventNotifier.notifyEvent(new ShoppingListItemUnchecked(item));
	}

	@Override
	public boolean moveItem(final int position, int newPosition) {
		ShoppingListItem movingItem = mView.getItem(position);
		ShoppingListItem targetItem = mView.getItem(newPosition);

		// A drag is accepted only when both items have the same checked state, which keeps the
		// checked and unchecked blocks apart. For example, dragging an unchecked item onto a
		// checked one returns false and nothing moves.
		boolean canBeMoved = movingItem.isChecked() == targetItem.isChecked();
		if (canBeMoved) {
			// This subscription is not stored in mSubscriptionList, so onPause does not cancel it.
			mItemListInteractor.moveItem(movingItem, newPosition).subscribe(new MoveObserver(movingItem));
		}
		return canBeMoved;
	}

	@Override
	public void deleteItem(ShoppingListItem item) {
		mItemListInteractor.deleteItem(item);
		mTrackingEventNotifier.notifyEvent(new ShoppingListItemDeleted(item));
	}

	@Override
	public void undoLastDelete() {
		mItemListInteractor.undoLastDelete();
	}

	/**
	 * when an item in the list is selected, open the details screen when not in edit mode
	 *
	 * @param item the selected item
	 */
	@Override
	public void onSelectItem(ShoppingListItem item) {
		if (!mView.isInEditMode()) {
			mView.openItemDetails(item.getId());
		}
	}

	@Override
	public void setView(ItemListView mainView) {
		mView = mainView;
	}

	/**
	 * Used when a change adds an unchecked item that the view already shows. It moves that item to
	 * the last unchecked position and reports the move to the view.
	 */
	private void moveToFirstCheckedItem(final ShoppingListItem item) {
		final int previousPosition = item.getPosition();

		Subscription moveSubscription = mItemListInteractor.moveToFirstCheckedItem(item).subscribe(new Observer<List<ShoppingListItem>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				Timber.e(e, "error observing move to first checked item. ");
			}

			@Override
			public void onNext(List<ShoppingListItem> itemList) {
				mView.onItemMoved(itemList, previousPosition, itemList.indexOf(item));
			}
		});
		mSubscriptionList.add(moveSubscription);
	}

	private class DealsCountObserver implements Observer<Integer> {
		private final ShoppingListItem mItem;


		public DealsCountObserver(ShoppingListItem item) {
			mItem = item;
		}

		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			// A missing location is an expected case and shows an icon on the row; every other
			// error is only logged.
			if (e instanceof LocationNotSetException) {
				mView.setNoLocationIcon(mItem.getId(), mItem.getPosition());
				Timber.d(e, "no location set - show no location icon");
			} else {
				Timber.e(e, "error observing deals count. ");
			}
		}

		@Override
		public void onNext(Integer dealsCount) {
			// Both id and position go to the view. The position is read from the item when the
			// count arrives, not when the lookup started.
			mView.setDealsCount(mItem.getId(), mItem.getPosition(), dealsCount);
		}
	}

	private class ShoppingListLoadObserver implements Observer<List<ShoppingListItem>> {

		private final Scheduler mScheduler;

		public ShoppingListLoadObserver(Scheduler scheduler) {
			mScheduler = scheduler;
		}

		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			Timber.e(e, "Error observing shoppinglistload. ");
		}

		@Override
		public void onNext(List<ShoppingListItem> itemList) {
			// Loops over a copy because the loop writes into itemList. Each item is placed at the
			// index its own position names, so an item with position 2 found at index 0 ends at
			// index 2. A position outside 0 to size-1 throws. If two items share a position, the
			// later one overwrites the earlier.
			for (ShoppingListItem item : new ArrayList<>(itemList)) {
				itemList.set(item.getPosition(), item);

				Subscription dealsSubscription = mItemListInteractor.getDealsForItem(item)
						.subscribeOn(mScheduler)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new DealsCountObserver(item));
				mSubscriptionList.add(dealsSubscription);
			}

			// The deal subscriptions deliver through observeOn on the main thread, and this runs
			// on the main thread too. So no count can reach the view before this call has set the
			// list.
			mView.setListItems(itemList);
			mTrackingEventNotifier.notifyEvent(new ShoppingListLoaded(itemList));
		}
	}

	private class ShoppingListChangedObserver implements Observer<ShoppingListChange> {

		private final Scheduler mScheduler;

		public ShoppingListChangedObserver(Scheduler scheduler) {
			mScheduler = scheduler;
		}

		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			Timber.e(e, "error observing shoppinglist changed. ");

		}

		@Override
		public void onNext(ShoppingListChange change) {
			// Only types 0, 2 and 3 are handled; any other value is ignored.
			switch (change.mType) {
				case 0: // item added
					addShoppingListItem(change);
					break;
				case 2: // item deleted
					deleteShoppingListItem(change);
					break;
				case 3: // item updated
					updateShoppingListItem(change);
					break;
				default:
					break;
			}
		}

		private void deleteShoppingListItem(ShoppingListChange change) {
			mView.onItemDeleted(change.mListItems, change.mPosition);
		}

		private void addShoppingListItem(ShoppingListChange change) {
			ShoppingListItem item = change.getItem();
			//view list already has the item, don't add it twice
			if (mView.has(item)) {
				// An item the view already shows is only repositioned: a checked one is unchecked
				// and moved, an unchecked one is moved. No deal lookup or tracking event follows.
				if (item.isChecked()) {
					uncheckItem(item);
				} else {
					moveToFirstCheckedItem(item);
				}
				return;
			}

			mView.onItemAdded(change.mListItems, change.mPosition);

			Subscription dealsSubscription = mItemListInteractor.getDealsForItem(item)
					.subscribeOn(mScheduler)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new DealsCountObserver(item));
			mSubscriptionList.add(dealsSubscription);

			// The tracking event carries the size of the list after the addition.
			mTrackingEventNotifier.notifyEvent(new ShoppingListItemAdded(item, change.mListItems.size()));
		}

		private void updateShoppingListItem(ShoppingListChange change) {
			mView.onItemDetailsUpdated(change.mPosition, change.mListItems);
		}
	}

	/**
	 * Shared by check and uncheck. The new position is the item's index in the returned list, or
	 * -1 if indexOf does not find it.
	 */
	private class CheckObserver implements Observer<List<ShoppingListItem>> {
		private ShoppingListItem mItem;
		private final int mPreviousPosition;

		public CheckObserver(ShoppingListItem item, int previousPosition) {
			mItem = item;
			mPreviousPosition = previousPosition;
		}

		@Override
		public void onCompleted() {
		}

		@Override
		public void onError(Throwable e) {
			Timber.e(e, "error observing check item. ");
		}

		@Override
		public void onNext(List<ShoppingListItem> itemList) {
			mView.onItemCheckedAndMoved(itemList, mPreviousPosition, itemList.indexOf(mItem));
		}
	}

	private class MoveObserver implements Observer<List<ShoppingListItem>> {
		private ShoppingListItem mItem;

		public MoveObserver(ShoppingListItem item) {
			mItem = item;
		}

		@Override
		public void onCompleted() {
		}

		@Override
		public void onError(Throwable e) {
			Timber.e(e, "error observing move item. ");
		}

		@Override
		public void onNext(List<ShoppingListItem> itemList) {
			// The previous position comes from mItem.getPosition() when the result arrives, unlike
			// CheckObserver, which captures it before the call.
			mView.onItemMoved(itemList, mItem.getPosition(), itemList.indexOf(mItem));
		}
	}
}
