/*
 * Drives the main shopping-list screen between the view and the interactor, and sends a tracking
 * event whenever the screen switches. onResume opens subscriptions for the emptiness check, the
 * repository change stream and, once the options menu exists, the search suggestions. onPause ends
 * all of them together. Item creation also runs inside the same subscription group. A counter of
 * items added while the search view is open is reported and reset when the view collapses. setView
 * must be called before any lifecycle callback, because every handler uses mView.
 */
package com.taltatia.shoppinglist.main;

import android.text.TextUtils;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.shoppinglist.tracking.events.AddItemScreen;
import com.taltatia.shoppinglist.tracking.events.ItemListScreen;
import com.taltatia.shoppinglist.tracking.events.ShoppingListAddItemScreenDismissTap;
import com.taltatia.shoppinglist.tracking.events.ShoppingListCreated;
import com.taltatia.shoppinglist.tracking.events.ShoppingListWelcome;
import com.taltatia.shoppinglist.tracking.events.WelcomeScreen;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ShoppingListMainPresenter implements ShoppingListMain.Presenter {

    ShoppingListMain.Interactor mInteractor;
    private final SchedulersProvider schedulersProvider;
    private ShoppingListMain.View mView;
    /**
     * Assigned only in onResume, so methods that add to it expect onResume to have run. A new
     * group is built on each resume because an unsubscribed CompositeSubscription immediately
     * unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions;

    /**
     * Incremented on each successful item creation, and reset to 0 after onCollapseSearchView
     * reports it.
     */
    private int mItemAddedCount = 0;
    /**
     * The menu is created once, but onResume runs after every pause; this flag lets onResume
     * re-subscribe the suggestions that onPause ended.
     */
    private boolean mOptionsMenuCreated = false;
    private TrackingEventNotifier mTrackingEventNotifier;

    @Inject
    public ShoppingListMainPresenter(
            ShoppingListMain.Interactor interactor,
            SchedulersProvider schedulersProvider,
            TrackingEventNotifier trackingEventNotifier) {

        mInteractor = interactor;
        this.schedulersProvider = schedulersProvider;
        mTrackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onAddItemClicked() {
        mView.expandSearchView();

        mTrackingEventNotifier.notifyEvent(new ShoppingListWelcome());
        mTrackingEventNotifier.notifyEvent(new ShoppingListCreated("My list" , 1));
    }

    @Override
    public void onBackPressed() {
        mView.finishActivity();
    }

    @Override
    public void onDrawerCreated() {
        // Show the user's current location in the drawer
        mView.setLocationInDrawer(mInteractor.getCurrentUserLocation());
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
    public void onResume() {
        subscriptions = new CompositeSubscription();

        // Decides the initial screen: the repository query runs on the io scheduler and the result
        // is handled on the ui scheduler.
        subscriptions.add(
            mInteractor.isListEmpty()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(isEmpty -> {

                       if(isEmpty) {
                           showAndTrackEmptyScreen();
                       } else {
                           showAndTrackListScreen();
                       }
                    },
                    throwable -> {
                        Hipster.e(throwable);
                    }));


        subscriptions.add(
            mInteractor.getShoppingListChangeObservable()
                .observeOn(schedulersProvider.ui())
                .subscribe(change -> {
                        // Only two outcomes switch screens: a type 0 change leaving exactly one
                        // item shows the list, and any change leaving zero items shows the empty
                        // screen. Every other change keeps the current screen.
                        if (change.mType == 0 && change.mListItems.size() == 1) {
                            //user added the first item
                            showAndTrackListScreen();
                        } else if (change.mListItems.size() == 0) {
                            //user removed last item
                            showAndTrackEmptyScreen();
                        }
                    },
                    throwable -> {
                        Hipster.e(throwable);
                    }));

        mView.setShoppingListMenuItemSelected();
        mView.subscribeObservables();

        // On the first resume the menu may not exist yet; onCreateOptionsMenu then subscribes
        // instead. On later resumes this branch restores the suggestions.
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
        subscriptions.add(
                mInteractor
                    .createSuggestionsObservable(mView.getSearchViewObservable())
                    .subscribe(mSuggestionsOnNext));
    }

    @Override
    public void onCollapseSearchView() {
        mTrackingEventNotifier.notifyEvent(new ShoppingListAddItemScreenDismissTap(mItemAddedCount));
        mItemAddedCount = 0;
    }

    @Override
    public void onExpandSearchView() {
        mView.openSearch();

        mTrackingEventNotifier.notifyEvent( new AddItemScreen());
    }

    @Override
    public void onNewItemConfirmed(String searchQuery) {
        // Trimming here only tests for blank input; "   " creates no item, but the search view
        // still collapses and the list is shown.
        if(!TextUtils.isEmpty(searchQuery.trim())) {
            createShoppingListItem(searchQuery);
        }

        mView.collapseSearchView();
        mView.clearLastSearch();
        mView.showList();
    }

    @Override
    public void onSuggestionPressed(String searchQuery) {
        // Unlike confirmation, this path neither checks for blank text nor collapses the search
        // view, so mItemAddedCount can grow over several picks until collapse.
        createShoppingListItem(searchQuery);

        mView.clearLastSearch();
        mView.showItemAddedToast(searchQuery);
    }

    @Override
    public void onPause() {
        mView.unsubscribeObservables();
        // This also cancels item creations still in flight, so their completion callbacks never
        // run and the counter is not incremented for them.
        subscriptions.unsubscribe();
    }

    @Override
    public void setView(ShoppingListMain.View mainView) {
        mView = mainView;
    }

    @Override
    public void onBackToItemList() {
        mTrackingEventNotifier.notifyEvent( new ItemListScreen());
    }

    private void createShoppingListItem(String searchQuery) {

        // The counter rises only on completion, on the ui scheduler; failed creations are passed
        // to Hipster.e and not counted.
        subscriptions.add(
                mInteractor.createShoppingListItem(searchQuery)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.ui())
                        .subscribe(
                                () -> mItemAddedCount++,
                                throwable -> Hipster.e(throwable)));


    }

    private void showAndTrackEmptyScreen() {

        mView.showEmptyScreen();

        mTrackingEventNotifier.notifyEvent( new WelcomeScreen());
    }

    private void showAndTrackListScreen() {

        mView.showList();

        mTrackingEventNotifier.notifyEvent( new ItemListScreen());
    }

    /**
     * Hands each suggestion list straight to the view; delivery is already on the main thread via
     * the interactor's observeOn.
     */
    private Action1<List<String>> mSuggestionsOnNext = new Action1<List<String>>() {
        @Override
        public void call(List<String> suggestions) {
            mView.updateSuggestions(suggestions);
        }
    };

}
