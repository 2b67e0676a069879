/*
 * Decides whether each feature hint may appear, using counters and flags in SettingsStorage plus
 * FavoriteManager for the favorite hint. A check that returns true also records its hint as shown
 * and stores the current launch count as the "hint shown this launch" marker. Calling a check is
 * therefore a commit: call it only when the hint will really be displayed. Because all five checks
 * read and write the same marker, at most one hint passes per launch. The launch counter and usage
 * flags are only read here; the class writes only the shown-flags and the marker.
 */
package com.taltatia.zenrorix.feature_hint;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.favorites.FavoriteManager;

public class FeatureHintManagerImpl implements FeatureHintManager {

    /**
     * Launch counter that every check reads to enforce its thresholds; this class never writes it.
     */
    private static final String NUMBER_APP_LAUNCHES = "numberAppLaunches";
    private static final String IS_FAVORITE_BROCHURE_VIEWER_HINT_ALREADY_SHOWED = "showedBVFavoriteHint";
    /**
     * Holds the launch count at which the last hint was shown, an int despite the boolean-style
     * constant name.
     */
    private static final String IS_HINT_ANDROID_SHOWED_THIS_APP_LAUNCH = "lastHintsAppStart";
    private static final String IS_ADDED_FAVORITE = "addedFavorite";
    private static final String IS_FAVORITE_MENU_HINT_ALREADY_SHOWED = "showedFavoriteMenuHint";
    private static final String IS_VISITED_FAVORITE_SCREEN = "visitedFavoriteScreen";
    private static final String IS_HOME_HINT_ALREADY_SHOWED = "showedHomeHint";
    private static final String IS_FILTER_HINT_ALREADY_SHOWED = "showedFilterHint";
    private static final String IS_USED_FILTER = "usedFilter";
    private static final String IS_SEARCH_HINT_ALREADY_SHOWED = "showedSearchHint";
    private static final String IS_USED_SEARCH = "usedSearch";
    private static final String IS_USED_MENU = "usedMenu";

    private final FavoriteManager favoriteManager;
    private final SettingsStorage settingsStorage;

    FeatureHintManagerImpl(FavoriteManager favoriteManager, SettingsStorage settingsStorage) {
        this.favoriteManager = favoriteManager;
        this.settingsStorage = settingsStorage;
    }

    /**
     * Needs at least 4 launches, no earlier brochure-viewer favorite hint, no hint yet this
     * launch, and an item not already a favorite. For example, with 5 launches, a marker of 3 and
     * an item that is not a favorite, the check returns true and stores the marker as 5. A second
     * call in the same launch then sees 5 >= 5 and returns false.
     */
    public boolean shouldShowFavoriteHintInBrochureViewer(Favorable favorable) {

        boolean shouldShowFavoriteHint;
        int appLaunches = settingsStorage.readIntValue(NUMBER_APP_LAUNCHES);
        boolean showedFavoriteHint = settingsStorage.readBooleanValue(IS_FAVORITE_BROCHURE_VIEWER_HINT_ALREADY_SHOWED);
        boolean isInFavorite = favoriteManager.isInFavorite(favorable);

        if ((showedFavoriteHint) || (appLaunches < 4) || wasFeatureHintShownInThisAppLaunch() || (isInFavorite)) {
            shouldShowFavoriteHint = false;
        } else {
            shouldShowFavoriteHint = true;
            settingsStorage.saveBooleanValue(IS_FAVORITE_BROCHURE_VIEWER_HINT_ALREADY_SHOWED, true);
            settingsStorage.saveIntValue(IS_HINT_ANDROID_SHOWED_THIS_APP_LAUNCH, appLaunches);
        }
        return shouldShowFavoriteHint;
    }

    public boolean shouldShowFavoriteMenuItemHint() {

        boolean shouldShowFavoriteMenuHint;
        int appLaunches = settingsStorage.readIntValue(NUMBER_APP_LAUNCHES);
        boolean addedFavorite = settingsStorage.readBooleanValue(IS_ADDED_FAVORITE);
        boolean showedfavoriteMenuHint = settingsStorage.readBooleanValue(IS_FAVORITE_MENU_HINT_ALREADY_SHOWED);
        boolean visitedFavoriteScreen = settingsStorage.readBooleanValue(IS_VISITED_FAVORITE_SCREEN);

        // Open only from launch 2 through 9 inclusive, after a favorite was added and before the
        // favorites screen was visited. With 10 launches, the check returns false even if
        // everything else passes.
        if ((!addedFavorite) || (showedfavoriteMenuHint) || (visitedFavoriteScreen) || (appLaunches >= 10)
                || wasFeatureHintShownInThisAppLaunch() || (appLaunches < 2)) {
            shouldShowFavoriteMenuHint = false;
        } else {
            shouldShowFavoriteMenuHint = true;
            settingsStorage.saveBooleanValue(IS_FAVORITE_MENU_HINT_ALREADY_SHOWED, true);
            settingsStorage.saveIntValue(IS_HINT_ANDROID_SHOWED_THIS_APP_LAUNCH, appLaunches);
        }
        return shouldShowFavoriteMenuHint;
    }

    /**
     * Same rule as the menu-item hint but with no upper launch bound and no visited-screen check.
     * The local shouldShowFavoriteMenuHint holds this home-hint result.
     */
    public boolean shouldShowHomeHint() {

        boolean shouldShowFavoriteMenuHint;
        int appLaunches = settingsStorage.readIntValue(NUMBER_APP_LAUNCHES);
        boolean addedFavorite = settingsStorage.readBooleanValue(IS_ADDED_FAVORITE);
        boolean showedHomeHint = settingsStorage.readBooleanValue(IS_HOME_HINT_ALREADY_SHOWED);

        if ((!addedFavorite) || (showedHomeHint)
                || wasFeatureHintShownInThisAppLaunch() || (appLaunches < 2)) {
            shouldShowFavoriteMenuHint = false;
        } else {
            shouldShowFavoriteMenuHint = true;
            settingsStorage.saveBooleanValue(IS_HOME_HINT_ALREADY_SHOWED, true);
            settingsStorage.saveIntValue(IS_HINT_ANDROID_SHOWED_THIS_APP_LAUNCH, appLaunches);
        }
        return shouldShowFavoriteMenuHint;
    }

    /**
     * Needs at least 3 launches and the filter never used; otherwise it follows the same pattern
     * as the other checks.
     */
    public boolean shouldShowFilterHint() {
        boolean shouldShowFilterHint;
        boolean showedFilterHint = settingsStorage.readBooleanValue(IS_FILTER_HINT_ALREADY_SHOWED);
        int appLaunches = settingsStorage.readIntValue(NUMBER_APP_LAUNCHES);
        boolean launchedThreeTimes = appLaunches >= 3;
        boolean usedFilter = settingsStorage.readBooleanValue(IS_USED_FILTER);

        if ((showedFilterHint) || usedFilter || wasFeatureHintShownInThisAppLaunch() || !launchedThreeTimes) {
            shouldShowFilterHint = false;
        } else {
            shouldShowFilterHint = true;
            settingsStorage.saveBooleanValue(IS_FILTER_HINT_ALREADY_SHOWED, true);
            settingsStorage.saveIntValue(IS_HINT_ANDROID_SHOWED_THIS_APP_LAUNCH, appLaunches);
        }
        return shouldShowFilterHint;
    }

    public boolean shouldShowSearchHint() {
        boolean shouldShowSearchHint;
        boolean showedSearchHint = settingsStorage.readBooleanValue(IS_SEARCH_HINT_ALREADY_SHOWED);
        int appLaunches = settingsStorage.readIntValue(NUMBER_APP_LAUNCHES);
        boolean launchedFiveTimes = appLaunches >= 5;
        boolean usedSearch = settingsStorage.readBooleanValue(IS_USED_SEARCH);
        boolean usedFilter = settingsStorage.readBooleanValue(IS_USED_FILTER);
        boolean usedMenu = settingsStorage.readBooleanValue(IS_USED_MENU);

        // Needs at least 5 launches, search never used, and at least one of filter or menu used.
        // For example, with 6 launches and neither filter nor menu used, the last condition is
        // true and the check returns false.
        if ((showedSearchHint) || usedSearch || wasFeatureHintShownInThisAppLaunch() || !launchedFiveTimes || !(usedFilter || usedMenu)) {
            shouldShowSearchHint = false;
        } else {
            shouldShowSearchHint = true;
            settingsStorage.saveBooleanValue(IS_SEARCH_HINT_ALREADY_SHOWED, true);
            settingsStorage.saveIntValue(IS_HINT_ANDROID_SHOWED_THIS_APP_LAUNCH, appLaunches);
        }
        return shouldShowSearchHint;
    }

    /**
     * Returns true when a hint was already shown in the current launch, which every check treats
     * as a reason to refuse. Example: with a count of 7 and a marker of 7 it returns true, and at
     * the next launch the count of 8 makes it false. Because the test is >=, a counter that
     * somehow dropped below the marker would keep blocking hints until it caught up.
     */
    private boolean wasFeatureHintShownInThisAppLaunch() {

        int appLaunches = settingsStorage.readIntValue(NUMBER_APP_LAUNCHES);
        int previousAppLaunchCountWhenHintWasShown = settingsStorage.readIntValue(IS_HINT_ANDROID_SHOWED_THIS_APP_LAUNCH);
        boolean shouldShowAnyHint = previousAppLaunchCountWhenHintWasShown >= appLaunches;

        return shouldShowAnyHint;
    }
}
