/*
 * Screen operations the search presenter drives: switching among loading, results, empty and error
 * views, filling the grid with groups or brochures, toolbar text, and navigation to brochure,
 * retailer and mall screens. getActivity supplies the activity the favorite toggle needs.
 */
package com.taltatia.zenrorix.search;

import android.app.Activity;

import java.util.List;

interface SearchMainView {

    void updateViewFavoriteIndicators();

    void clearItems();

    void showResultsView();

    void showErrorView();

    void showEmptyView();

    void showLoadingView();

    void showFavOptOutDialog();

    void updateIndications();

    void displayBrochures(List<BrochureVM> models);

    /**
     * The presenter passes its grid column count as itemLimit.
     */
    void displayGroupResultWithItemLimit(BrochureGroupVM brochureGroupVM, int itemLimit);

    void showBrochureRetailerDetails(long id, String publisherName);

    void showBrochureMallDetails(long id);

    void handleUpNavigation();

    void collapseSearchActionView();

    void launchActivityToShowBrochure(long brochureId, int pageFromSearchResult, String query,
                                      String groupType, String groupLabel);

    Activity getActivity();

    void handleBackNavigation();

    void showQueryAndLocationInToolbar(String query, String queryLocation);

    void showQueryInToolbar(String query);
}
