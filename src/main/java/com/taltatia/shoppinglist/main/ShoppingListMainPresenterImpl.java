/*
 * Drives the shopping-list main screen: it reacts to lifecycle and UI callbacks, reads list state
 * and location through the interactor, tells the view what to show and reports screen and tap
 * events to the tracking notifier. setView must be called before the callbacks, since most
 * handlers use the view without a null check. Search suggestions flow from the view's search
 * observable through the interactor back to updateSuggestions, with at most one live subscription
 * held in mSuggestionsSubscription; onPause drops it and onResume renews it once the options menu
 * exists. mItemAddedCount counts items added during one search session.
 */
package com.taltatia.shoppinglist.main;

import android.text.TextUtils;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.shoppinglist.tracking.events.AddItemScreen;
import com.taltatia.shoppinglist.tracking.events.ItemListScreen;
import com.taltatia.shoppinglist.tracking.events.ShoppingListAddItemScreenDismissTap;
import com.taltatia.shoppinglist.tracking.events.ShoppingListCreated;
import com.taltatia.shoppinglist.tracking.events.ShoppingListWelcome;
import com.taltatia.shoppinglist.tracking.events.WelcomeScreen;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class ShoppingListMainPresenterImpl implements ShoppingListMainPresenter {

    private ShoppingListMainView mView;
    private Subscription mSuggestionsSubscription;
    private TrackingEventNotifier mTrackingEventNotifier;

    /**
     * Items added since the search view last collapsed; reported and reset to zero in
     * onCollapseSearchView.
     */
    private int mItemAddedCount = 0;
    /**
     * Set once onCreateOptionsMenu has initialized the search view and never cleared, so every
     * later resume resubscribes suggestions.
     */
    private boolean mOptionsMenuCreated = false;

    ShoppingListMainInteractor mInteractor;

    private Action1<List<String>> mSuggestionsOnNext = new Action1<List<String>>() {
                @Override
                public void call(List<String> suggestions) {
                    mView.updateSuggestions(suggestions);
                }
    };

    public ShoppingListMainPresenterImpl(ShoppingListMainInteractor shoppingListMainInteractor, TrackingEventNotifier trackingEventNotifier) {
        this.mInteractor = shoppingListMainInteractor;
        this.mTrackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void onCreate() {
        if (mInteractor.isListEmpty()) {
            showAndTrackEmptyScreen();
        } else {
            showAndTrackListScreen();
        }
    }

    @Override
    public void onDrawerCreated() {
        // Show the user's current location in the drawer
        mView.setLocationInDrawer(mInteractor.getCurrentUserLocation());
    }

    @Override
    public void onAddItemClicked() {
        mView.openSearch();
        mTrackingEventNotifier.notifyEvent(new ShoppingListWelcome());
        //TODO real value
        mTrackingEventNotifier.notifyEvent(new ShoppingListCreated("My list", 1));
    }

    @Override
    public void onHomeItemSelected() {
        mView.openDrawer();
    }

    @Override
    public void onLocationChanged() {
        mView.setLocationInDrawer(mInteractor.getCurrentUserLocation());
    }

    @Override
    public void onDrawerItemClick(int navigationDrawerIndex) {
        mView.finishWithResult(navigationDrawerIndex);
    }

    @Override
    public void onBackPressed() {
        mView.finishWithEmptyResult();
    }

    @Override
    public void onResume() {
        mView.setShoppingListMenuItemSelected();
        mView.subscribeObservables();

        // Before the first options-menu creation the search view is not yet initialized, so the
        // first subscription comes from onCreateOptionsMenu instead.
        if (mOptionsMenuCreated) {
            subscribeSuggestions();
        }
    }

    @Override
    public void onCreateOptionsMenu() {
        mView.initializeSearchView();

        mOptionsMenuCreated = true;
        subscribeSuggestions();
    }

    private void subscribeSuggestions() {
        // Dropping the previous subscription first keeps two streams from feeding the view when
        // this runs from both onResume and onCreateOptionsMenu.
        if (mSuggestionsSubscription != null) {
            mSuggestionsSubscription.unsubscribe();
            mSuggestionsSubscription = null;
        }
        mSuggestionsSubscription = mInteractor.createSuggestionsObservable(mView.getSearchViewObservable())
                .subscribe(mSuggestionsOnNext);
    }

    @Override
    public void onCollapseSearchView() {
        // Example: pressing two suggestions and then collapsing sends a dismiss event with count
        // 2, and the counter restarts at 0 for the next search.
        mTrackingEventNotifier.notifyEvent(new ShoppingListAddItemScreenDismissTap(mItemAddedCount));
        mItemAddedCount = 0;

        if (mInteractor.isListEmpty()) {
            showAndTrackEmptyScreen();
        } else {
            showAndTrackListScreen();
        }
    }

    @Override
    public void onExpandSearchView() {
        mView.openSearch();
        mTrackingEventNotifier.notifyEvent(new AddItemScreen());
    }

    @Override
    public void onNewItemConfirmed(String searchString) {
        // A null string throws here; a blank one such as "  " adds nothing but the search view is
        // still collapsed and cleared.
        if (!TextUtils.isEmpty(searchString.trim())) {
            createShoppingListItem(searchString);
        }
        mView.collapseSearchView();
        mView.clearLastSearch();
    }

    @Override
    public void onSuggestionPressed(String suggestion) {
        // Unlike a confirmed entry, a suggestion is not checked for blank text and the search view
        // stays open, so several suggestions can be added in one session.
        createShoppingListItem(suggestion);

        mView.clearLastSearch();
        mView.showItemAddedToast(suggestion);
    }

    @Override
    public void onPause() {
        mView.unsubscribeObservables();

        // Releasing the subscription here stops suggestions reaching a paused view;
        // onResume makes a new one.
        if (mSuggestionsSubscription != null) {
            mSuggestionsSubscription.unsubscribe();
            mSuggestionsSubscription = null;
        }
    }

    @Override
    public void setView(ShoppingListMainView shoppingListMainView) {
        mView = shoppingListMainView;
    }

    @Override
    public void onBackToItemList() {
        mTrackingEventNotifier.notifyEvent(new ItemListScreen());
    }

    private void createShoppingListItem(String itemName) {
        mInteractor.createShoppingListItem(itemName);
        mItemAddedCount++;
    }

    private void showAndTrackEmptyScreen() {
        mView.showEmptyScreen();
        mTrackingEventNotifier.notifyEvent(new WelcomeScreen());
    }

    private void showAndTrackListScreen() {
        mView.showList();
        mTrackingEventNotifier.notifyEvent(new ItemListScreen());
    }
}
