package com.taltatia.common.feature_hint;

/**
 * Contains a list of all feature hint related keys to be used when dealing with
 * {@link android.content.SharedPreferences}.
 */
public interface FeatureHintPreferences {
    /**
     * Shared preferences key for the number of app launches, used to check if the user is a repeat user.
     */
    String PREF_NUMBER_APP_LAUNCHES = "numberAppLaunches";

    /**
     * Shared preferences key to check if the user has already seen the hint on the Home screen.
     */
    String PREF_SHOWED_HOME_HINT = "showedHomeHint";

    /**
     * The key to check if the user has already made use of the bottom menu.
     */
    String PREF_USED_MENU = "usedMenu";

    /**
     * Shared preferences key to check if the user has already seen the search hint.
     */
    String PREF_SHOWED_SEARCH_HINT = "showedSearchHint";

    /**
     * Shared preferences key to check if the user has already seen the filter hint.
     */
    String PREF_SHOWED_FILTER_HINT = "showedFilterHint";

    /**
     * Shared preferences key to check if the user has already seen the Favorite via menu in the Offer Detail Page Hint
     */
    String PREF_SHOWED_FAVORITE_MENU_HINT = "showedFavoriteMenuHint";

    /**
     * Shared preferences key to check if the user has already seen the Favorite via blue ribbon in the Offer List
     */
    String PREF_SHOWED_BV_FAVORITE_HINT = "showedBVFavoriteHint";

    /**
     * Toggle to decide whether a user has once already used the search.
     */
    String PREF_USED_SEARCH = "usedSearch";

    /**
     * Toggle to decide whether a user has once already used the filter.
     */
    String PREF_USED_FILTER = "usedFilter";

    /**
     * Toggle to decide whether a user has once already added a favorite.
     */
    String PREF_ADDED_FAVORITE = "addedFavorite";

    /**
     * Toggle to decide whether a user has once already seen the favorite screen.
     */
    String PREF_VISITED_FAV_SCREEN = "visitedFavoriteScreen";

    /**
     * Long timestamp used to check what time a hint has been tried to show.
     */
    String PREF_LAST_HINTS_APPSTART = "lastHintsAppStart";
}
