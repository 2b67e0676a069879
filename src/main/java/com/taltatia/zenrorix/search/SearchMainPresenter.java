/*
 * Contract between the search screen and its presenter: lifecycle calls starting with onCreate,
 * which hands over the view, then search requests and the user's clicks on brochures, groups,
 * favorites, navigation and reload.
 */
package com.taltatia.zenrorix.search;

public interface SearchMainPresenter {

    void onCreate(SearchMainView view, int gridColumns);

    void onDestroy();

    void onResume();

    void onPause();

    void performSearch(String query, String queryLocation, String resultGroupToShow);

    void onBrochureFavoriteClicked(BrochureVM brochureVM);

    void onBrochureLocationClicked(BrochureVM brochureVM);

    void onBrochureClicked(BrochureVM brochureVM);

    void onMoreBrochuresClicked(BrochureGroupVM brochureGroupVM);

    void navigateUp();

    void navigateBack();

    void onAddGroupFavoriteClicked(BrochureGroupVM brochureGroupVM);

    void onOptedInForFavorites();

    void onReloadButtonClicked();
}
