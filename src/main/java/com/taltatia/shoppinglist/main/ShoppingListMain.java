package com.taltatia.shoppinglist.main;

import android.support.annotation.IntDef;

import com.taltatia.common.location.UserLocation;
import com.taltatia.shoppinglist.operations.ShoppingListChange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Completable;
import rx.Observable;

/**
 * Interface of the {@link ShoppingListMainActivity} for the MVP Pattern.
 */
public interface ShoppingListMain {

    /**
     * Data side of the screen. The presenter is the only caller this file shows, and none of these
     * methods takes a view.
     */
    interface Interactor {

        Observable<List<String>> createSuggestionsObservable(Observable<String> inputObservable);

        Completable createShoppingListItem(String name);

        Observable<ShoppingListChange> getShoppingListChangeObservable();

        Observable<Boolean> isListEmpty();

        UserLocation getCurrentUserLocation();
    }

    interface Presenter {


        // view interaction
        void onNewItemConfirmed(String name);
        void onSuggestionPressed(String suggestion);

        // button clicks
        void onAddItemClicked();

        // navigation
        void onBackToItemList();

        // navigation drawer of the embedded screen
        void onDrawerCreated();
        void onDrawerItemClick(int navigationDrawerIndex);
        void onLocationChanged();

        // activity lifecycle
        void onResume();
        void onPause();
        void onCreate();
        void onBackPressed();

        // View Events
        void onCreateOptionsMenu();
        void onCollapseSearchView();
        void onExpandSearchView();

        /**
         * The activity calls this in onCreate before any other presenter method, so callbacks
         * always have a view.
         */
        void setView(View view);
    }

    /**
     * Implemented by ShoppingListMainActivity, which keeps the UI in exactly one of the Status
     * states below.
     */
    interface View {

        int WELCOME = 0;
        int ITEMS_LIST = 1;
        int ITEM_DETAIL = 2;
        int SEARCH = 3;

        /**
         * SOURCE retention means lint checks this only at build time. At runtime any int passes,
         * and one outside the set matches no case in setToolbar.
         */
        @IntDef({ WELCOME, ITEMS_LIST, ITEM_DETAIL, SEARCH })
        @Retention(RetentionPolicy.SOURCE)
        @interface Status {
        }

        // show the empty state
        void showEmptyScreen();

        // show the items list
        void showList();

        // open the search
        void openSearch();

        // exit the screen
        void finishActivity();

        /**
         * Leave the screen for the navigation drawer entry at the given index; -1 for none.
         */
        void finishWithResult(@Status int drawerItemIndex);

        void finishWithEmptyResult();

        // navigation drawer, set up by EmbeddedShoppingListMainActivity only
        void openDrawer();

        void setLocationInDrawer(UserLocation latestUserLocation);

        void setShoppingListMenuItemSelected();

        void initializeSearchView();

        /**
         * Open item detail fragment
         */
        void openItemDetail(long itemId);

        Observable<String> getSearchViewObservable();

        void updateSuggestions(List<String> suggestions);

        void showItemAddedToast(String itemName);

        void expandSearchView();

        void collapseSearchView();

        void clearLastSearch();

        /**
         * Must be paired with unsubscribeObservables. The activity's unsubscribe dereferences the
         * subscription created here.
         */
        void subscribeObservables();

        void unsubscribeObservables();
    }

}
