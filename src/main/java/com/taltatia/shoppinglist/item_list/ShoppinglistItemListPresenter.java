/*
 * Drives the shopping list screen. It loads the list and a stream of list changes from the
 * interactor, runs that work on the io scheduler, and delivers results to the view on the ui
 * scheduler. User actions such as check, uncheck, drag, delete, undo and select go to the
 * interactor. The reordered list comes back through small Observer inner classes that work out the
 * item's old and new index for the view. Each loaded or newly added item also gets its own
 * deals-count subscription. Kept subscriptions go into one shared list, so onCreate must run
 * before onResume or any action, and setView before results arrive.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListChange;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemAdded;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemChecked;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemDeleted;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemUnchecked;
import com.taltatia.shoppinglist.tracking.events.ShoppingListLoaded;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

/**
 * Default presenter implementation for the actual shopping list.
 */
public class ShoppinglistItemListPresenter implements ShoppinglistItemList.Presenter {

    private ShoppinglistItemList.Interactor shoppinglistItemListInteractor;
    private final SchedulersProvider schedulersProvider;

    /**
     * Created in onCreate. It gathers subscriptions from onResume, check and uncheck, deals
     * lookups and moves to the first checked item, so onPause can cancel them together.
     */
    private List<Subscription> subscriptions;
    private ShoppinglistItemList.View view;
    private TrackingEventNotifier trackingEventNotifier;

    @Inject
    public ShoppinglistItemListPresenter(ShoppinglistItemList.Interactor shoppinglistItemListInteractor,
                                         SchedulersProvider schedulersProvider,
                                         TrackingEventNotifier trackingEventNotifier) {
        this.shoppinglistItemListInteractor = shoppinglistItemListInteractor;
        this.schedulersProvider = schedulersProvider;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void onCreate() {
        subscriptions = new ArrayList<>();
    }

    @Override
    public void onResume() {
        // The one-off load and the ongoing change stream are subscribed separately. Both are
        // re-created on every resume because onPause unsubscribes them.
        Subscription listLoadSubscription = shoppinglistItemListInteractor.loadShoppingList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(new ShoppingListLoadObserver());

        Subscription shoppingListItemSubscription = shoppinglistItemListInteractor.getShoppingListChangeObservable()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(new ShoppingListChangedObserver());

        subscriptions.add(shoppingListItemSubscription);
        subscriptions.add(listLoadSubscription);
    }

    @Override
    public void onPause() {
        // Cancels everything gathered so far, including in-flight check, move and deals work, so
        // none of those observers reach the view while paused.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void checkItem(ShoppingListItem item) {
        // The flag is set on the item before the interactor sees it. The position is read before
        // the call so CheckObserver can report where the item was before the interactor reorders
        // the list.
        item.setChecked(true);
        int previousPosition = item.getPosition();
        Subscription checkSubscription = shoppinglistItemListInteractor.checkAndMoveItem(item)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(new CheckObserver(item, previousPosition));
        subscriptions.add(checkSubscription);
        // Tracking fires at once, whether or not the check later succeeds or errors.
        trackingEventNotifier.notifyEvent(new ShoppingListItemChecked(item));
    }

    @Override
    public void uncheckItem(ShoppingListItem item) {
        // Mirror of checkItem with the flag cleared. It reuses CheckObserver, so the view gets the
        // same checked-and-moved callback.
        item.setChecked(false);
        int previousPosition = item.getPosition();
        Subscription uncheckSubscription = shoppinglistItemListInteractor.uncheckAndMoveItem(item)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(new CheckObserver(item, previousPosition));
        subscriptions.add(uncheckSubscription);
        trackingEventNotifier.notifyEvent(new ShoppingListItemUnchecked(item));
    }

    @Override
    public boolean moveItem(int startPosition, int endPosition) {
        // Positions index the view's current rows. A drag is only accepted between items in the
        // same checked state: for example, dragging an unchecked item at 2 onto a checked item at
        // 5 returns false and the interactor is never called.
        ShoppingListItem movingItem = view.getItem(startPosition);
        ShoppingListItem targetItem = view.getItem(endPosition);
        boolean dragAllowed = true;
        if (movingItem.isChecked() == targetItem.isChecked()) {
            // No subscribeOn or observeOn here, so work and delivery happen on whatever scheduler
            // the interactor's Observable uses.
            shoppinglistItemListInteractor.moveItem(movingItem, endPosition)
                    .subscribe(new MoveObserver(movingItem));
        } else {
            dragAllowed = false;
        }
        return dragAllowed;
    }

    @Override
    public void deleteItem(ShoppingListItem item) {
        // Only the interactor call and the tracking event happen here; the view is not touched
        // directly.
        shoppinglistItemListInteractor.deleteItem(item);
        trackingEventNotifier.notifyEvent(new ShoppingListItemDeleted(item));
    }

    @Override
    public void undoLastDelete() {
        shoppinglistItemListInteractor.undoLastDelete();
    }

    @Override
    public void onSelectItem(ShoppingListItem item) {
        // Taps open details only outside edit mode; in edit mode a selection does nothing here.
        if (!view.isInEditMode()) {
            view.openItemDetails(item.getId());
        }
    }

    @Override
    public void setView(ShoppinglistItemList.View view) {
        this.view = view;
    }

    private void moveToFirstCheckedItem(ShoppingListItem item) {
        // Captured before the move. The view then gets the old index and the item's index in the
        // emitted list, found with equals-based indexOf, which yields -1 if the item is absent.
        final int previousPosition = item.getPosition();
        Subscription moveSubscription = shoppinglistItemListInteractor
                .moveToFirstCheckedItem(item)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(new Observer<List<ShoppingListItem>>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Hipster.e(e, "error observing move to first checked item. ");
                    }

                    @Override
                    public void onNext(List<ShoppingListItem> itemList) {
                        view.onItemMoved(itemList, previousPosition, itemList.indexOf(item));
                    }
                });
        subscriptions.add(moveSubscription);
    }

    /**
     * Reports a drag's result to the view. The old position is read in the constructor, which
     * moveItem calls before subscribing, so it holds the index from before the move.
     */
    private class MoveObserver implements Observer<List<ShoppingListItem>> {
        private ShoppingListItem mItem;
        private int oldPosition;

        public MoveObserver(ShoppingListItem item) {
            mItem = item;
            oldPosition = mItem.getPosition();
        }

        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            Hipster.e(e, "error observing move item. ");
        }

        @Override
        public void onNext(List<ShoppingListItem> itemList) {
            view.onItemMoved(itemList, oldPosition, itemList.indexOf(mItem));
        }
    }

    /**
     * Handles the list emitted after check or uncheck. The previous position comes from the caller
     * because it must be read before the move; the new index is looked up in the emitted list.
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
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            Hipster.e(e, "error observing check item. ");
        }

        @Override
        public void onNext(List<ShoppingListItem> itemList) {
            view.onItemCheckedAndMoved(itemList, mPreviousPosition, itemList.indexOf(mItem));
        }
    }

    private class ShoppingListLoadObserver implements Observer<List<ShoppingListItem>> {

        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            Hipster.e(e, "Error observing shoppinglistload. ");
        }

        @Override
        public void onNext(List<ShoppingListItem> itemList) {
            // Looping over a copy lets the loop overwrite itemList in place, writing each item at
            // the index of its own position, which sorts the list by position. For example, [B(pos
            // 1), A(pos 0)] becomes [B, B] after the first set and [A, B] after the second.
            // Positions must be unique and within 0..size-1, or set throws or an item appears
            // twice.
            for (ShoppingListItem item : new ArrayList<>(itemList)) {
                itemList.set(item.getPosition(), item);
                // One deals lookup per item. Each result later updates a single row through
                // DealsCountObserver.
                Subscription dealsSubscription = shoppinglistItemListInteractor.getDealsForItem(item)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.ui())
                        .subscribe(new DealsCountObserver(item));
                subscriptions.add(dealsSubscription);
            }
            // The list is handed to the view only after every deals lookup has been started.
            view.setListItems(itemList);
            trackingEventNotifier.notifyEvent(new ShoppingListLoaded(itemList));
        }
    }

    private class ShoppingListChangedObserver implements Observer<ShoppingListChange> {

        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            Hipster.e(e, "error observing shoppinglist changed. ");
        }

        @Override
        public void onNext(ShoppingListChange change) {
            // The change type is a plain int. Only 0, 3 and 2 are routed; any other value is
            // ignored.
            switch (change.mType) {
                case 0:
                    addShoppingListItem(change);
                    break;
                case 3:
                    updateShoppingListItem(change);
                    break;
                case 2:
                    deleteShoppingListItem(change);
                    break;
                default:
                    break;
            }
        }

        private void deleteShoppingListItem(ShoppingListChange change) {
            view.onItemDeleted(change.mListItems, change.mPosition);
        }

        private void addShoppingListItem(ShoppingListChange change) {
            ShoppingListItem item = change.getItem();
            // An add for an item the view already shows is not inserted again. A checked one goes
            // through uncheckItem, which also sends an uncheck tracking event; an unchecked one is
            // moved to the first checked item.
            if (view.has(item)) {
                if (item.isChecked()) {
                    uncheckItem(item);
                } else {
                    moveToFirstCheckedItem(item);
                }
            } else {
                // A new item is inserted, gets a deals lookup like those made on load, and sends
                // an added event carrying the new list size.
                view.onItemAdded(change.mListItems, change.mPosition);
                Subscription dealsSubscription = shoppinglistItemListInteractor.getDealsForItem(item)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.ui())
                        .subscribe(new DealsCountObserver(item));
                subscriptions.add(dealsSubscription);

                String previousTrackingPage = "shoppinglistui";
                trackingEventNotifier.notifyEvent(new ShoppingListItemAdded(
                        item,
                        change.mListItems.size(),
                        previousTrackingPage,
                        null));
            }
        }

        private void updateShoppingListItem(ShoppingListChange change) {
            view.onItemDetailsUpdated(change.mPosition, change.mListItems);
        }
    }

    /**
     * Delivers one item's deals count to its row, or a no-location marker when the lookup fails
     * for lack of a location.
     */
    private class DealsCountObserver implements Observer<Integer> {

        private final ShoppingListItem mItem;

        public DealsCountObserver(ShoppingListItem item) {
            mItem = item;
        }

        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable t) {
            // A missing location is not treated as an error: the row shows a no-location icon and
            // only a debug line is logged.
            if (t instanceof LocationNotSetException) {
                view.setNoLocationIcon(mItem.getId(), mItem.getPosition());
                Hipster.d(t, "no location set - show no location icon");
            } else {
                Hipster.e(t, "error observing deals count. ");
            }
        }

        @Override
        public void onNext(Integer dealsCount) {
            // The position is read when the count arrives, not when the lookup started, so the row
            // is found by the item's current position together with its id.
            view.setDealsCount(mItem.getId(), mItem.getPosition(), dealsCount);
        }
    }
}
