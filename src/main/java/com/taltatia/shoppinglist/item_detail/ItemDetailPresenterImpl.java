/*
 * Presents one shopping list item and the brochures offering it. onResume shows the loading screen
 * and subscribes to the item details on an IO thread. For each item emitted, mOnNextItem resets
 * the brochure list and starts a second subscription; its brochures are collected in
 * mResultBrochures and handed to the view in one batch on completion. Both streams deliver on the
 * view's scheduler, and onPause unsubscribes both. The id and view must be set before onResume,
 * because loading reads both.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.search.BrochureVM;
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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ItemDetailPresenterImpl implements ItemDetailPresenter {
    /**
     * Holds -1 until setShoppingListItemId is called, and that value is passed to the interactor
     * as is.
     */
    private long mId = -1;
    ItemDetailInteractor mInteractor;
    private ItemDetailView mView;

    private Subscription mShoppingListItemSubscription;
    private Subscription mBrochuresSubscription;
    TrackingEventNotifier mTrackingEventNotifier;
    private List<BrochureVM> mResultBrochures;

    @Inject
    public ItemDetailPresenterImpl(ItemDetailInteractor interactor, TrackingEventNotifier trackingEventNotifier) {
        mInteractor = interactor;
        mTrackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void setShoppingListItemId(long id) {
        mId = id;
    }

    @Override
    public void setView(ItemDetailView view) {
        mView = view;
    }

    @Override
    public void onResume() {
        loadShoppingListItem();
        mTrackingEventNotifier.notifyEvent(new ItemDetailScreen());
    }

    @Override
    public void onPause() {
        // Requires a prior onResume, since only loadShoppingListItem assigns this subscription;
        // the brochure subscription is set only after an item arrives, hence its null check.
        mShoppingListItemSubscription.unsubscribe();
        if (mBrochuresSubscription != null)
            mBrochuresSubscription.unsubscribe();
    }

    @Override
    public void onClippingSelected(Clipping clipping, String title) {
        mView.openBrochureViewer(clipping.getBrochureId(), clipping.getOneBasedPageNr(), title);
    }

    @Override
    public void onBrochureSelected(BrochureVM brochure, String title) {
        mView.openBrochureViewer(brochure, title);
        mTrackingEventNotifier.notifyEvent(new ShoppingListItemDetailBrochureTap(brochure));
    }

    @Override
    public void onItemQuantityChanged(String newQuantity) {
        mInteractor.changeItemQuantity(newQuantity);
        mTrackingEventNotifier.notifyEvent(new ShoppingListQuantityEdited(newQuantity));
    }

    @Override
    public void loadShoppingListItem() {
        mView.showLoadingScreen();
        loadShoppingListItem(mId);
    }

    private void loadShoppingListItem(long id) {
        // doOnNext sits before observeOn, so the brochure request starts on the IO thread, while
        // the observer's callbacks run on the view's scheduler.
        mShoppingListItemSubscription = mInteractor.getItemDetailsObservable(id)
                .doOnNext(mOnNextItem)
                .observeOn(mView.getRxScheduler())
                .subscribeOn(Schedulers.io())
                .subscribe(mItemDetailsObserver);
    }

    private Action1<ShoppingListItem> mOnNextItem = new Action1<ShoppingListItem>() {
        @Override
        public void call(ShoppingListItem shoppingListItem) {
            // A fresh list for each emitted item, so the size checked in onCompleted counts only
            // brochures collected after this item arrived.
            mResultBrochures = new ArrayList<>();

            mBrochuresSubscription = mInteractor.getBrochuresForItemObservable()
                    .observeOn(mView.getRxScheduler())
                    .subscribeOn(Schedulers.io())
                    .subscribe(mBrochuresObserver);
        }
    };

    private Observer<BrochureVM> mBrochuresObserver = new Observer<BrochureVM>() {
        @Override
        public void onCompleted() {
            // An empty result, such as a stream that completes without emitting any brochure,
            // shows the no-offers screen instead of an empty list.
            if (mResultBrochures.size() == 0) {
                mView.showNoOffersScreen();
            } else {
                mView.setBrochuresData(mResultBrochures);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only an IOException changes the screen; any other error is just printed and the
            // current screen stays as it is.
            if (e instanceof IOException) {
                mView.showNoConnectionScreen();
            }

            e.printStackTrace();
        }

        @Override
        public void onNext(BrochureVM brochureVM) {
            mResultBrochures.add(brochureVM);
        }
    };

    private Observer<ShoppingListItem> mItemDetailsObserver = new Observer<ShoppingListItem>() {
        @Override
        public void onCompleted() {
            // The content view is shown only when the item stream completes, not on each emitted
            // item.
            mView.showContentView();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(ShoppingListItem item) {
            mView.setItemDetailData(item);
        }
    };
}
