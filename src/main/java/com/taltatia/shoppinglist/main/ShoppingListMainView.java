package com.taltatia.shoppinglist.main;

import android.support.annotation.IntDef;

import com.taltatia.common.location.UserLocation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Observable;

public interface ShoppingListMainView {

    int WELCOME = 0;
    int ITEMS_LIST = 1;
    int ITEM_DETAIL = 2;
    int SEARCH = 3;

    /**
     * SOURCE retention means the annotation is gone at runtime, so any int still compiles and is
     * passed through unchecked.
     */
    @IntDef({WELCOME, ITEMS_LIST, ITEM_DETAIL, SEARCH})
    @Retention(RetentionPolicy.SOURCE)
    @interface Status {
    }

    /**
     * Method checks and sets shopping-list-menu-item
     */
    void setShoppingListMenuItemSelected();

    /**
     * Method updates drawer-UI with new location.
     *
     * @param latestUserLocation new user-location
     */
    void setLocationInDrawer(UserLocation latestUserLocation);

    /**
     * Stream of search strings typed by the user; the presenter feeds it to the interactor for
     * suggestions.
     */
    Observable<String> getSearchViewObservable();

    /**
     * Method opens/expands SearchView
     */
    void openSearch();

    /**
     * Method closes the SearchView
     */
    void collapseSearchView();

    /**
     * Must run before getSearchViewObservable is used, as the presenter calls them in that order.
     */
    void initializeSearchView();

    /**
     * Method clears the last search
     */
    void clearLastSearch();

    /**
     * Handles pressed search-suggestion by showing a toast-message.
     *
     * @param suggestion pressed suggestion
     */
    void showItemAddedToast(String suggestion);

    /**
     * Method opens the drawer
     */
    void openDrawer();

    /**
     * Method shows an empty-screen with welcome-information
     */
    void showEmptyScreen();

    /**
     * Method displays recyclerview-list.
     */
    void showList();

    /**
     * Method opens detail-screen for item with given id.
     *
     * @param itemId id of the item to show
     */
    void openItemDetail(long itemId);

    /**
     * Finish this Activity with a result code.
     * Given index is used to determine for what item in the NavigationDrawer this Activity was started
     *
     * @param drawerItemIndex result code
     */
    void finishWithResult(@Status int drawerItemIndex);

    /**
     * Finish this Activity with an empty result code
     */
    void finishWithEmptyResult();

    /**
     * Updates the suggestions list with new suggestions
     *
     * @param suggestions new suggestionslist
     */
    void updateSuggestions(List<String> suggestions);

    /**
     * Called from onResume and paired with unsubscribeObservables in onPause.
     */
    void subscribeObservables();

    void unsubscribeObservables();
}
