/*
 * Walks the home screen's shelf through four states in one test: offline, reloaded, pull-refreshed
 * and moved to another city. Here the backend is not a rule. The shelf first opens with no server
 * listening, a TestBackend is started on the default port just before the reload button is
 * pressed, and the @After hook stops it. Every step polls a view condition with waitFor instead of
 * asserting at once, because the cards arrive asynchronously.
 */
package com.taltatia.zenrorix.shelf;

import static com.taltatia.zenrorix.AppStart.texts;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import backend.Backend;
import backend.TestBackend;

/**
 * The shelf, the home screen's first tab: opened without a connection it offers to reload; once
 * reloaded it shows the brochures near the user as cards, which a pull refreshes; a new location
 * reloads it with the brochures of that place.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfScreenTest {

    /**
     * This stays null until the test starts the backend, and it remains null if the test fails
     * before that point; stopBackend checks for this.
     */
    private Backend backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void offlineThenReloadedThenRefreshedThenMoved() throws IOException {
        HomeActivity home = AppStart.home();
        View shelf = shelf(home).getView();
        View networkError = shelf.findViewById(R.id.brochureRecycleGridNetworkErrorView);
        // No backend is running yet, so the first load has to fail and show the error view.
        waitFor(networkError::isShown, "the shelf's network error");

        // The server is started on the default port, where the app already sends its requests, so
        // the reload reaches it without any change to the app.
        backend = TestBackend.onDefaultPort();
        shelf.findViewById(R.id.brochureRecycleGridReloadButton).performClick();
        RecyclerView grid = (RecyclerView) shelf.findViewById(R.id.brochureRecycleGridView);
        // While the load is in flight the grid may be hidden, or its adapter may be missing or
        // empty, so all three checks are needed before the texts can be read.
        waitFor(() -> grid.isShown() && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, "the shelf's cards");
        assertFalse(networkError.isShown());
        // The full list of texts is the failure message, so a mismatch shows what the grid
        // actually displayed.
        assertTrue(texts(grid).toString(), texts(grid).containsAll(Arrays.asList("FreshMart", "Kornfeld Markt", "680m")));

        SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) shelf.findViewById(R.id.brochureRecycleGridPullToRefresh);
        AppStart.pull(pullToRefresh);
        // The pull is only complete once the layout stops refreshing, so the texts are read after
        // that point.
        waitFor(() -> !pullToRefresh.isRefreshing(), "the end of the refresh");
        assertTrue(texts(grid).contains("FreshMart"));

        // Munich: no store lies within reach, only the manufacturer's brochure, shown everywhere, is left.
        AppDependencyInjection.getComponent(home).locationHelper().setUserLocation(new UserLocation(48.137, 11.575, "Munich"));
        // FreshMart disappears without any tap, which shows that setting the location alone
        // reloads the shelf.
        waitFor(() -> !texts(grid).contains("FreshMart"), "the shelf of the new place");
        assertTrue(texts(grid).toString(), texts(grid).contains("Crunchy Oats"));
    }

    private static Fragment shelf(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Either class can be the shelf, depending on whether the quick-favourites variant is
            // switched on.
            if (fragment instanceof ShelfFragment || fragment instanceof ShelfFragmentWithQuickFavorites) {
                return fragment;
            }
        }
        // An AssertionError makes a missing shelf show up as a failed test rather than as a null
        // view further on.
        throw new AssertionError("no shelf on the home screen");
    }
}
