/*
 * Exercises HomeActivity, as AppStart.home() starts it, against a backend that sends a news-flash
 * in-app message. The tab test selects a tab and checks that the pager follows. The drawer test
 * opens the drawer for each entry, taps it and reads the next started activity from the home's
 * shadow. The message tests wait for the fragment tagged "dialog". slide stands in for the frames
 * that would animate the drawer, and entry finds a clickable row by its text.
 */
package com.taltatia.zenrorix.navigation.home;

import static com.taltatia.zenrorix.AppStart.home;
import static com.taltatia.zenrorix.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.settings_screen.SettingsActivity;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.user_location.LocationActivity;
import com.taltatia.zenrorix.user_support.HelpActivity;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.velmenix.android.R;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

/**
 * The home screen as a returning user reaches it from the launcher: its sections pager with a tab
 * per section, the side navigation drawer whose entries each open their screen, and the in-app
 * message that the backend sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeJobTest {

    /**
     * The class's backend sends a NEWS_FLASH message, which the last two tests await as the
     * fragment tagged "dialog".
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend().withInAppMessage("NEWS_FLASH", 3);

    @Test
    public void eachSectionHasATabThatShowsItsPage() {
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.tabs);
        ViewPager pager = home.findViewById(R.id.container);
        // Four sections, with weekly ads as the first tab.
        assertEquals(4, tabs.getTabCount());
        assertEquals(home.getString(R.string.tab_section_weekly_ads), tabs.getTabAt(0).getText().toString());

        // Selecting the fourth tab moves the pager once the main thread has run the pending work.
        tabs.getTabAt(3).select();
        AppStart.idle();

        assertEquals(3, pager.getCurrentItem());
        // The pager's adapter titles page 3 with the categories section, matching the tab.
        assertEquals(home.getString(R.string.tab_section_categories), pager.getAdapter().getPageTitle(3).toString());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        HomeActivity home = home();
        // Each call opens the drawer afresh, taps one entry and checks which screen was started.
        assertOpens(home, R.string.sidenavigation_shoppinglist, ShoppingListMainActivity.class);
        assertOpens(home, R.string.sidenavigation_loyalty_cards, LoyaltyCardsLoginActivity.class);
        assertOpens(home, R.string.sidenavigation_coupons, CouponsActivity.class);
        assertOpens(home, R.string.sidenavigation_storefinder, StoreFinderActivity.class);
        assertOpens(home, R.string.sidenavigation_setlocation, LocationActivity.class);
        assertOpens(home, R.string.sidenavigation_settings, SettingsActivity.class);
        // The help intent is kept so the help screen can be launched later and its title checked.
        Intent help = assertOpens(home, R.string.sidenavigation_help, HelpActivity.class);

        // Logging in needs Google sign-in, which this device lacks: the drawer says so.
        DrawerLayout drawer = home.findViewById(R.id.homeDrawerLayout);
        // The login entry starts no screen; its sign-in fails and shows a connectivity toast
        // instead.
        drawer.openDrawer(Gravity.START);
        slide(drawer);
        entry(home.findViewById(R.id.sideNavigationRecycler), home.getString(R.string.sidenavigation_login)).performClick();
        AppStart.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.login_connectivity_error), ShadowToast.getTextOfLatestToast());

        // The help screen's action bar title must be the same label as its drawer entry.
        HelpActivity helpScreen = AppStart.launch(help);
        assertEquals(home.getString(R.string.sidenavigation_help), helpScreen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theNewsFlashMessageIsShownAsADialog() {
        HomeActivity home = home();
        // The message arrives from the backend after the home starts, so the test waits for the
        // dialog fragment.
        AppStart.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);

        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aStoreLinkInTheNewsFlashClosesItWhenNoAppOpensStoreLinks() {
        HomeActivity home = home();
        AppStart.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        WebView page = home.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.flashDialogWebview);

        // This device has no store app: a link that no app opens is not started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, a store link that no installed app resolves cannot be started,
        // yet the web view client must still claim the URL by returning true.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=com.velmenix.android"));
        AppStart.idle();

        // Handling the link must close the news flash, so its fragment is no longer found.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /**
     * Returns the started intent so callers can launch it. A null intent fails the check, with the
     * entry's label as the message.
     */
    private static Intent assertOpens(HomeActivity home, int label, Class<?> screen) {
        DrawerLayout drawer = home.findViewById(R.id.homeDrawerLayout);
        drawer.openDrawer(Gravity.START);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        entry(home.findViewById(R.id.sideNavigationRecycler), home.getString(label)).performClick();
        // Lets the drawer's movement after the tap run before the started activity is read.
        slide(drawer);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(label), screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Runs the drawer's slide as the frames that draw it would: a second of 16 ms frames. */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 16 ms advance the clock 960 ms, and computeScroll moves the drawer one step
        // per frame, as drawing would.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The drawer's row that shows the label and takes clicks (a header of the same name does not). */
    private static View entry(ViewGroup drawer, String label) {
        // Searches only the recycler's direct children, the rows currently laid out, and takes the
        // first that has a click listener and shows the label; if none matches, the test fails.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            if (row.hasOnClickListeners() && texts(row).contains(label)) {
                return row;
            }
        }
        throw new AssertionError("no entry " + label);
    }
}
