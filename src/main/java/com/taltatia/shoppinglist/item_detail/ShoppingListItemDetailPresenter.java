/*
 * onResume starts a two-step load: the item observable is subscribed on the io scheduler, and when
 * it emits an item the brochure observable is subscribed in turn. Brochure results are buffered in
 * a list and handed to the view when that stream completes. Every callback arrives on the view's
 * scheduler, and both subscriptions are kept so onPause can end them. Tracking events go out for
 * the screen view, brochure taps and quantity edits.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.search.SearchBrochureViewModel;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.tracking.events.ItemDetailScreen;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemDetailBrochureTap;
import com.taltatia.shoppinglist.tracking.events.ShoppingListQuantityEdited;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Loads one shopping list item, then the brochures for it, and hands the results to the view on
 * the view's scheduler.
 */
public class ShoppingListItemDetailPresenter implements ShoppingListItemDetail.Presenter {

    /**
     * -1 marks an id that has not been set.
     */
    private long mId = -1;
    private final ShoppingListItemDetail.Interactor mInteractor;
    private final TrackingEventNotifier mTrackingEventNotifier;
    private ShoppingListItemDetail.View mView;

    /**
     * Set by every loadShoppingListItem; onPause unsubscribes it without a null check, so onResume
     * must run before onPause.
     */
    private Subscription mShoppingListItemSubscription;
    /**
     * Null until the first item is emitted, hence the null check in onPause.
     */
    private Subscription mBrochuresSubscription;
    /**
     * Buffer for the running brochure search; a new list is made each time an item is emitted,
     * just before the search starts.
     */
    private List<SearchBrochureViewModel> mResultBrochures;

    @Inject
    public ShoppingListItemDetailPresenter(ShoppingListItemDetail.Interactor interactor,
                                           TrackingEventNotifier trackingEventNotifier) {
        mInteractor = interactor;
        mTrackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void setShoppingListItemId(long id) {
        mId = id;
    }

    @Override
    public void setView(ShoppingListItemDetail.View view) {
        mView = view;
    }

    @Override
    public void onResume() {
        // The load runs on every resume, so returning to the screen reloads the item and its
        // brochures.
        loadShoppingListItem();
        mTrackingEventNotifier.notifyEvent(new ItemDetailScreen());
    }

    @Override
    public void onPause() {
        // The two streams are separate subscriptions, so each is ended on its own; results
        // arriving after the pause are dropped.
        mShoppingListItemSubscription.unsubscribe();
        if (mBrochuresSubscription != null) {
            mBrochuresSubscription.unsubscribe();
        }
    }

    @Override
    public void onClippingSelected(Clipping clipping, String title) {
        // The page is one-based, as this openBrochureViewer overload expects, and the title goes
        // in as the search term.
        mView.openBrochureViewer(clipping.getBrochureId(), clipping.getOneBasedPageNr(), title);
    }

    @Override
    public void onBrochureSelected(SearchBrochureViewModel brochure, String title) {
        // The viewer opens before the tap is tracked; the event carries the tapped brochure.
        mView.openBrochureViewer(brochure, title);
        mTrackingEventNotifier.notifyEvent(new ShoppingListItemDetailBrochureTap(brochure));
    }

    @Override
    public void onItemQuantityChanged(String newQuantity) {
        // The interactor applies the change to the last loaded item, and the same string is
        // tracked unchanged.
        mInteractor.changeItemQuantity(newQuantity);
        mTrackingEventNotifier.notifyEvent(new ShoppingListQuantityEdited(newQuantity));
    }

    @Override
    public void loadShoppingListItem() {
        // The loading screen stays until the item stream completes and the content view replaces
        // it.
        mView.showLoadingScreen();
        // Work runs on the io scheduler and results come back on the view's scheduler. Example
        // order: showLoadingScreen, then setItemDetailData with the brochure search starting, then
        // showContentView when the item stream completes.
        mShoppingListItemSubscription = mInteractor.getItemDetailsObservable(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(mView.getRxScheduler())
                .subscribe(mItemDetailsObserver);
    }

    /**
     * Brochures are collected and handed to the view on completion, so an empty result shows the
     * no-offers row. A network failure shows the no-connection row with its retry button.
     */
    private final Observer<SearchBrochureViewModel> mBrochuresObserver = new Observer<SearchBrochureViewModel>() {
        @Override
        public void onCompleted() {
            // Example: a search that emits zero brochures leaves the list empty and shows the
            // no-offers screen; three brochures go to the view as one list of three.
            if (mResultBrochures.isEmpty()) {
                mView.showNoOffersScreen();
            } else {
                mView.setBrochuresData(mResultBrochures);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only an IOException changes the screen; any other error is only logged and leaves
            // the screen as it was.
            if (e instanceof IOException) {
                mView.showNoConnectionScreen();
            }
            Hipster.e(e, "error loading brochures for shopping list item. ");
        }

        @Override
        public void onNext(SearchBrochureViewModel brochure) {
            // Called one brochure at a time on the view's scheduler, because of observeOn.
            mResultBrochures.add(brochure);
        }
    };

    /**
     * The brochure search starts once the item is known, because it searches by the item's title.
     */
    private final Observer<ShoppingListItem> mItemDetailsObserver = new Observer<ShoppingListItem>() {
        @Override
        public void onCompleted() {
            // Runs after onNext, so the item data is already set; if the stream completes without
            // an item, the content view still shows.
            mView.showContentView();
        }

        @Override
        public void onError(Throwable e) {
            // The loading screen stays up; only a log entry is written.
            Hipster.e(e, "error loading shopping list item. ");
        }

        @Override
        public void onNext(ShoppingListItem item) {
            mView.setItemDetailData(item);

            // A fresh buffer for this search; the brochure observer's onCompleted reads it.
            mResultBrochures = new ArrayList<>();
            // Subscribing inside onNext makes the search start only after the item has arrived,
            // which the interactor needs because it searches for that last loaded item.
            mBrochuresSubscription = mInteractor.getBrochuresForItemObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(mView.getRxScheduler())
                    .subscribe(mBrochuresObserver);
        }
    };
}
