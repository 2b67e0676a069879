/*
 * Plays through the retailer-suggestion flow across the home screen's shelf grid,
 * SearchRetailerActivity and FavoriteService. Flinging the grid back and forth leads the home
 * screen to show a snackbar, and its action starts the search. The test builds that activity from
 * the captured intent and hands it a picked suggestion as a new intent. It then runs the service
 * the request started and waits for the activity to finish. A second activity built from the same
 * intent and given the same pick finishes at once, so the first request is remembered across
 * activity instances.
 */
package com.taltatia.zenrorix.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.taltatia.zenrorix.navigation.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

/**
 * A user who keeps flinging through the shelf is offered to suggest a missing shop: the retailer
 * picked in the search is requested, and a second request of the same retailer is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRetailerTest {

    /**
     * A plain rule gives each test its own backend, started before and stopped after it.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void aUserWhoScrollsTheShelfSuggestsAMissingRetailer() {
        HomeActivity home = AppStart.home();
        RecyclerView grid = AppStart.shelfCards(home);
        for (int i = 0; i < 10; i++) {
            // Even values of i fling down at 8000 px/s and odd ones fling back up, so the ten
            // flings alternate instead of running off one end of the grid.
            grid.fling(0, i % 2 == 0 ? 8000 : -8000);
            // Stopping each fling at once means the loop produces a count of flings rather than a
            // long scroll distance.
            grid.stopScroll();
        }
        AppStart.idle();
        home.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchRetailerActivity.class.getName(), search.getComponent().getClassName());

        // The retailer picked from the search's suggestions, as the search view hands it on.
        Intent picked = new Intent(Intent.ACTION_VIEW, Uri.parse("105")).putExtra(SearchManager.EXTRA_DATA_KEY, "Hausraum");
        ActivityController<SearchRetailerActivity> request = Robolectric.buildActivity(SearchRetailerActivity.class, search).setup();
        // newIntent hands the pick to the activity that is already set up, the way a search result
        // reaches a running activity.
        request.newIntent(picked);
        // The request is carried out by FavoriteService, so the activity can only finish after
        // that service has been run here.
        AppStart.runStartedService(FavoriteService.class);
        AppStart.waitFor(() -> request.get().isFinishing(), "the answer to the request");
        // The answer is shown as a toast, and the activity still ends with RESULT_OK even though
        // the retailer already has brochures.
        assertEquals("Hausraum already has brochures in the app.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(request.get()).getResultCode());

        // The same retailer once more: it is not requested again.
        ActivityController<SearchRetailerActivity> again = Robolectric.buildActivity(SearchRetailerActivity.class, search).setup();
        again.newIntent(picked);
        // This activity finishes without any service being run, so the refusal of a repeated
        // retailer is decided without a new request.
        assertTrue(again.get().isFinishing());
        assertEquals("Hausraum has already been suggested.", ShadowToast.getTextOfLatestToast());
    }
}
