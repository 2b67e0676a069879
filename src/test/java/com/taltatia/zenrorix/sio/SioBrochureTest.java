/*
 * Follows a single-item-offer brochure from the shelf through its offer details and back. Tapping
 * the FreshMart card opens BrochureActivity, and pressing the first page's offer overlay opens the
 * details screen, whose share menu and floating button are checked. The viewer's own button starts
 * the shopping list. Moving the BrochureView past its last page brings up the similar-brochures
 * list, whose card starts a new BrochureActivity. Each step takes the next activity from the one
 * before, through AppStart.next or the shadow's next started intent.
 */
package com.taltatia.zenrorix.sio;

import static com.taltatia.zenrorix.AppStart.texts;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.sio.widget.BrochureView;
import com.velmenix.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.TestBackend;

/**
 * The single item offer brochure, opened from the shelf: a tap on an offer opens its details,
 * which share it and put it on the shopping list; the last page offers similar brochures.
 */
@RunWith(RobolectricTestRunner.class)
public class SioBrochureTest {

    /**
     * A new backend for each test serves the shelf, the brochure, the offer and the similar
     * brochures.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void offerDetailsSharingShoppingListAndLastPage() {
        HomeActivity home = AppStart.home();
        AppStart.childShowing(AppStart.shelfCards(home), "FreshMart").performClick();
        Activity viewer = AppStart.next(home);
        assertTrue(viewer instanceof BrochureActivity);
        // The page view exists only after the brochure has loaded, so it is polled for rather than
        // looked up once.
        waitFor(() -> viewer.findViewById(R.id.sioBrochurePage) != null, "the brochure's pages");

        // The first page's offer overlay: Roast Goose.
        ViewGroup page = (ViewGroup) viewer.findViewById(R.id.sioBrochurePage);
        AppStart.press(page.getChildAt(1), 10, 10, 50);
        Activity details = AppStart.next(viewer);
        assertTrue(texts(details.getWindow().getDecorView()).contains("Roast Goose"));
        shadowOf(details).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // Sharing goes through a chooser, so the real share intent is the one wrapped in its
        // EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is also the failure message, so a mismatch shows what was actually
        // shared.
        assertTrue(shared, shared.startsWith("Roast Goose") && shared.contains("o-2002-1"));
        details.findViewById(R.id.fab).performClick();
        AppStart.idle();
        assertTrue(texts(details.getWindow().getDecorView()).contains(details.getString(R.string.sio_offer_details_added_to_shopping_list)));
        // Finishing the details screen returns the test to the viewer for the remaining steps.
        details.finish();

        viewer.findViewById(R.id.fab).performClick();
        // The viewer's own floating button opens ShoppingListMainActivity rather than adding
        // anything.
        assertEquals(ShoppingListMainActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        // Past the brochure's two pages: the last page, with similar brochures to open.
        ((BrochureView) viewer.findViewById(R.id.sioBrochureView)).setCurrentPage(2);
        // The recycler is looked up again on each poll, because the last page's views only exist
        // once the page change has been laid out.
        waitFor(() -> viewer.findViewById(R.id.recycler_view) != null && texts(viewer.findViewById(R.id.recycler_view)).contains("Kornfeld Markt"), "the similar brochures");
        RecyclerView similar = (RecyclerView) viewer.findViewById(R.id.recycler_view);
        AppStart.childShowing(similar, "Kornfeld Markt").findViewById(R.id.similarBrochureImage).performClick();
        Intent next = shadowOf(viewer).getNextStartedActivity();
        assertEquals(BrochureActivity.class.getName(), next.getComponent().getClassName());
        // The id extra defaults to 0 when it is absent, so only the similar brochure's id can
        // satisfy this check.
        assertEquals(2003L, next.getLongExtra("id", 0));
    }
}
