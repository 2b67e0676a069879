/*
 * Groups the contracts of the search feature: a Presenter, View and Interactor for one page of
 * brochure results, plus BaseView and BasePresenter for the hosting screen's toolbar and tab
 * setup. Presenters drive views through these calls, and the interactor returns brochure groups as
 * an Observable.
 */
package com.taltatia.zenrorix.search;

import android.app.Activity;

import rx.Observable;

/**
 * Interface used by the "search" Module
 */
public interface Search {

    interface Presenter {

        void performSearch(String query, String placename, String pageType);

        void performSearch(String query, String placename, String pageType, boolean isTabsEnabled);

        void onAddGroupFavoriteClicked(BrochureGroupVM brochureGroup);

        void onBrochureFavoriteClicked(SearchBrochureViewModel brochure);

        void onBrochureLocationClicked(SearchBrochureViewModel brochure);

        void onBrochureClicked(SearchBrochureViewModel brochureViewModel);

        void navigateUp();

        void onReloadButtonClicked();

        /**
         * View here means the nested Search.View, not the Android view class.
         */
        void onCreate(View view, int position);

        void onOptedInForFavorites();

        void onResume();

        void onPause();

        void onDestroy();
    }


    /**
     * Calls aimed at the screen for one results page: switching between loading, results, empty
     * and error states, and opening brochure, retailer or mall details.
     */
    interface View {

        void clearItems();

        void updateIndications();

        void displayBrochures(BrochureGroupVM brochureGroup);

        void launchActivityToShowBrochure(long brochureId, int position, int brochurePriority, String eventType,
                String query, String pageType, boolean favorite);

        void showBrochureRetailerDetails(long retailerId, String brochureTitle);

        void showBrochureMallDetails(long mallId);

        void showLoadingView();

        void showResultsView();

        void showEmptyView();

        void showErrorView();

        Activity getActivity();

        void handleUpNavigation();

        void updateViewFavoriteIndicators();

    }

    interface Interactor {

        /**
         * Delivers results as an Observable of BrochureGroupVM, so callers get groups only by
         * subscribing.
         */
        Observable<BrochureGroupVM> performSearch(String query);

        void optInToUseFavorites();

        boolean isUserOptedOut();
    }

    /**
     * Base interface to attach BaseView to BasePresenter
     */
    interface BaseView {

        void setupSingleSearch(SearchFragmentPageAdapter.TabType tabType);

        void setupSearchWithTabs(int position);

        void hideSearchIcon();

        void showQueryInToolbar(String stringQuery);

        void showQueryAndLocationInToolbar(String stringQuery, String queryLocation);

    }

    /**
     * A presenter is the base class for all form presenter
     */
    interface BasePresenter {
        /**
         * The two flags tell the presenter whether the screen was opened by a deep link and
         * whether the intent carried a ref extra, as SearchActivity computes them.
         */
        void onCreate(BaseView view, boolean deepLinkDataExists, boolean sioDeepLinkDataExists, String pageType);

        void onPageSelected(int position);

        void onResume();

        void onDestroy();

        void setToolbarTitle(String query);

        void onPostCreate();

        void setToolbarTitle(String query, String location);
    }

}
