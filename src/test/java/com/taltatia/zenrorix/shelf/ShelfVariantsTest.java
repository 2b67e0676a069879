/*
 * Switches shelf variants by writing experiment values into the app component's SettingsStorage
 * before the home screen starts, then checks each variant's behaviour. The quick-favourites test
 * makes a shelf card a favourite, runs FavoriteService, waits for the card's name in the quick
 * favourites row and taps it. The seasonal test turns the seasonal shelf on, moves the pager to
 * its tab and waits for the view shown when there are no results.
 */
package com.taltatia.zenrorix.shelf;

import static com.taltatia.zenrorix.AppStart.texts;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfFragment;
import com.velmenix.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestBackend;

/**
 * The shelf's variants, switched as the app's experiment settings switch them: the shelf with quick
 * favourites, and the seasonal shelf beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfVariantsTest {

    /**
     * Each test gets its own backend, so the favourite stored in one test never reaches the other.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * The storage is read through the app's component, so values written here are the ones the app
     * reads when it builds the home screen.
     */
    private static SettingsStorage settings() {
        Context application = RuntimeEnvironment.getApplication();
        return AppDependencyInjection.getComponent(application).settingsStorage();
    }

    @Test
    public void aCardMadeAFavouriteIsAQuickFavouriteThatLeadsToTheFavourites() {
        // The value is written before home() is called, so the home screen it opens is built with
        // quick favourites on.
        settings().saveIntValue("quickFavorites", 1);
        HomeActivity home = AppStart.home();
        RecyclerView cards = AppStart.shelfCards(home);
        AppStart.childShowing(cards, "Kornfeld Markt").findViewById(R.id.gridBrochureItemFavouriteAddButton).performClick();
        // The favourite is stored by FavoriteService, so the quick favourites row can only fill
        // after the service has run.
        AppStart.runStartedService(FavoriteService.class);
        RecyclerView quickFavourites = (RecyclerView) home.findViewById(R.id.quickFavoritesRecyclerView);
        // The row is polled because it updates asynchronously after the service has stored the
        // favourite.
        AppStart.waitFor(() -> texts(quickFavourites).contains("Kornfeld Markt"), "the new quick favourite");
        AppStart.childShowing(quickFavourites, "Kornfeld Markt").performClick();
        AppStart.idle();
        // The home screen's second tab: the favourites.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void theSeasonalShelfSaysWhenNothingOfTheSeasonIsNear() {
        // Like the quick-favourites value, this flag must be saved before home() so that the pager
        // includes the seasonal shelf.
        settings().saveBooleanValue("feature_seasonalShelf", true);
        HomeActivity home = AppStart.home();
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(1);
        View seasonal = seasonalShelf(home).getView();
        // The empty-result view stands in for cards, so its appearing means the seasonal shelf
        // loaded and found nothing near the user.
        AppStart.waitFor(() -> seasonal.findViewById(R.id.brochureRecycleGridEmptyResultPullToRefresh).isShown(), "the empty seasonal shelf");
    }

    /**
     * Searches the fragments the activity's manager holds by type, and fails the test when none of
     * them is a SeasonalShelfFragment.
     */
    private static Fragment seasonalShelf(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SeasonalShelfFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no seasonal shelf on the home screen");
    }
}
