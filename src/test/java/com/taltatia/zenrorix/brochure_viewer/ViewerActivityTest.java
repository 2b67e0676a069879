/*
 * Walks through the classic brochure viewer in one long test. It opens from the home shelf with
 * the "SIO" feature turned off. Each step relies on the page and dialogs the previous one left:
 * the first page's offer and clipping, then zoom, sharing and a link on the second page, the info
 * dialog, the overview leading to the third page, clipping coupons, and similar brochures past the
 * last page. A second viewer then plays the video of brochure 2003. Presses and taps go through
 * AppStart helpers inside waitFor, so each one is repeated until its effect shows.
 */
package com.taltatia.zenrorix.brochure_viewer;

import static com.taltatia.zenrorix.AppStart.texts;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.velmenix.android.R;
import android.view.ViewGroup;

import com.taltatia.zenrorix.brochure_viewer.multipageview.MultiPageView;
import com.taltatia.zenrorix.clipping.CreateClippingActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.CouponsClippedDialog;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.AppStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.TestBackend;

/**
 * The classic brochure viewer, which the shelf opens where the single item offer screens are not
 * offered: offers and their links, a note on the shopping list, zoom, turning and sharing pages, the
 * brochure's details, the pages overview, clipping all coupons, the similar brochures past the
 * last page, and an offer's video.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {

    // Where the single item offer screens are not offered, the shelf opens the classic viewer.
    @Rule
    public final TestBackend backend = new TestBackend().withFeature("SIO", false);

    @Test
    public void offersPagesDetailsOverviewCouponsAndSimilarBrochures() {
        HomeActivity home = AppStart.home();
        // The card whose text includes "Valid for 5 more days" is brochure 2001, as the share link
        // below shows.
        AppStart.childShowing(AppStart.shelfCards(home), "Valid for 5 more days").performClick();
        ViewerActivity viewer = (ViewerActivity) AppStart.next(home);
        View toolbar = viewer.findViewById(R.id.brochureViewerTopToolbar);
        // The top toolbar shows the page counter, and this wait also makes sure the first page is
        // shown.
        waitFor(() -> texts(toolbar).contains("Page 1 of 3"), "the first page");

        // A tap on the first offer's marker shows the offer; a long press puts a note of that spot
        // on the shopping list.
        View firstPage = viewer.findViewById(R.id.brochureViewerPager).findViewWithTag("brochurepage0");
        // A short press on the first page is repeated until the offer dialog appears under
        // "fragmentTagStoreDetails". Its last argument is what sets it apart from the long press
        // below.
        waitFor(() -> AppStart.press(firstPage, 45, 42, 50) && viewer.getSupportFragmentManager().findFragmentByTag("fragmentTagStoreDetails") != null, "the offer of the first page");
        DialogFragment offer = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("fragmentTagStoreDetails");
        assertTrue(texts(offer.getDialog().getWindow().getDecorView()).contains("Organic Bananas"));
        // The dialog is dismissed so the long press that follows reaches the page.
        offer.dismiss();
        AppStart.press(firstPage, 150, 250, 700);
        // getNextStartedActivity uses up the clipping intent, so the later checks only see
        // activities started afterwards.
        assertEquals(CreateClippingActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        // A double tap zooms in, a second one back out.
        MultiPageView zoomed = (MultiPageView) firstPage;
        // A double tap on the same point switches the zoom on, and a second one switches it off.
        waitFor(() -> AppStart.doubleTap(firstPage, 160, 180) && zoomed.isCurrentlyZoomed(), "the zoom into the page");
        waitFor(() -> AppStart.doubleTap(firstPage, 160, 180) && !zoomed.isCurrentlyZoomed(), "the zoom out of the page");

        // Turning to the second page, and sharing it.
        ((ViewPager) viewer.findViewById(R.id.brochureViewerPager)).setCurrentItem(1);
        // idle runs the pending main-thread work so the toolbar shows the new page.
        AppStart.idle();
        assertTrue(texts(toolbar).toString(), texts(toolbar).contains("Page 2 of 3"));
        shadowOf(viewer).clickMenuItem(R.id.menu_item_share_action_provider_action_bar);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the page's viewer address, with the brochure id and the one-based page
        // number 2.
        assertEquals("http://localhost:8089/viewer/2001/2", share.getStringExtra(Intent.EXTRA_TEXT));
        // The second page's offer links out to the shop.
        View secondPage = viewer.findViewById(R.id.brochureViewerPager).findViewWithTag("brochurepage1");
        // The press point is the second page's offer marker. The tag "brochurepage1" finds the
        // page now showing.
        waitFor(() -> AppStart.press(secondPage, 45, 24, 50) && viewer.getSupportFragmentManager().findFragmentByTag("fragmentTagStoreDetails") != null, "the offer of the second page");
        offer = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("fragmentTagStoreDetails");
        assertTrue(texts(offer.getDialog().getWindow().getDecorView()).contains("Espresso Beans 500 g"));
        ((ViewGroup) offer.getDialog().findViewById(R.id.overlayDetailsLinksList)).getChildAt(0).performClick();
        // The first entry of the offer's link list opens WebActivity, with the shop address in
        // "extraUrl".
        Intent link = shadowOf(viewer).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://localhost:8089/static/shop/espresso.html", link.getStringExtra("extraUrl"));

        // The brochure's details.
        shadowOf(viewer).clickMenuItem(R.id.menu_info);
        AppStart.idle();
        List<Fragment> fragments = viewer.getSupportFragmentManager().getFragments();
        // The info dialog is found as the last fragment added, not by a tag.
        List<String> info = texts(((DialogFragment) fragments.get(fragments.size() - 1)).getDialog().getWindow().getDecorView());
        assertTrue(info.toString(), info.containsAll(Arrays.asList("FreshMart", "Weekly Deals")));

        // The pages overview leads to the third page.
        AHBottomNavigation navigation = (AHBottomNavigation) viewer.findViewById(R.id.bottom_navigation);
        // Item 1 of the bottom navigation is the pages overview.
        navigation.setCurrentItem(1);
        AppStart.idle();
        ViewGroup overview = (ViewGroup) viewer.findViewById(R.id.shelfPagesOverviewRecycler);
        // Pages are labelled with two-digit numbers, so "03" is the third page.
        AppStart.childShowing(overview, "03").performClick();
        AppStart.idle();
        assertTrue(texts(toolbar).toString(), texts(toolbar).contains("Page 3 of 3"));

        // Clipping all coupons of the brochure.
        shadowOf(viewer).clickMenuItem(R.id.menu_show_overlay);
        AppStart.idle();
        // The help dialog under "overlay_help" has the button that clips all the coupons.
        DialogFragment help = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("overlay_help");
        Button clipAll = (Button) help.getDialog().findViewById(R.id.productOverlayDialogButton);
        clipAll.performClick();
        AppStart.idle();
        // Clipping adds a CouponsClippedDialog under the tag "coupons".
        assertTrue(viewer.getSupportFragmentManager().findFragmentByTag("coupons") instanceof CouponsClippedDialog);
        // The help dialog is dismissed so the pager below can be used again.
        help.dismiss();

        // Past the last page: similar brochures, of which one opens.
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.brochureViewerPager);
        // The adapter's last position lies past the brochure's pages and shows the similar
        // brochures.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppStart.idle();
        assertTrue(texts(toolbar).contains(viewer.getString(R.string.last_page_similar_offers_title)));
        waitFor(() -> texts(pager).contains("Kornfeld Markt"), "the similar brochures");
        // The similar brochures reuse the overview's recycler id, so the search stays inside the
        // pager.
        AppStart.childShowing((ViewGroup) pager.findViewById(R.id.shelfPagesOverviewRecycler), "Kornfeld Markt").performClick();
        Intent next = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), next.getComponent().getClassName());
        // The card for "Kornfeld Markt" opens the viewer for brochure 2003.
        assertEquals(2003L, next.getLongExtra("id", 0));

        // That brochure's first offer has a video: a tap on its play button plays it.
        ViewerActivity farm = AppStart.launch(next);
        View farmPage = farm.findViewById(R.id.brochureViewerPager).findViewWithTag("brochurepage0");
        // Brochure 2003 has two pages, and this wait makes sure it has loaded.
        waitFor(() -> texts(farm.findViewById(R.id.brochureViewerTopToolbar)).contains("Page 1 of 2"), "the other brochure");
        waitFor(() -> {
            AppStart.press(farmPage, 95, 65, 50);
            // peek leaves the intent in place, so the get after the loop still finds the video
            // intent.
            Intent started = shadowOf(farm).peekNextStartedActivity();
            if (started != null && !VideoActivity.class.getName().equals(started.getComponent().getClassName())) {
                // A press that the page took as a long one (a clipping): press again.
                shadowOf(farm).getNextStartedActivity();
                return false;
            }
            return started != null;
        }, "the video");
        // Only a VideoActivity intent ends the loop, so this is the video start.
        Intent video = shadowOf(farm).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://localhost:8089/static/video/eggs.mp4", video.getStringExtra("video"));
    }
}
