/*
 * Clips coupons on the backend with a raw HTTP POST, then opens the coupon screens from links
 * resolved by LinkHandlerImpl. CouponService is run by hand inside waitFor loops until the data it
 * fetched shows on screen or on the server. Its static "lastRefresh" throttle lives for the whole
 * JVM, so later tests reset it through refreshAgain. The last test holds back IO-scheduler work so
 * a request can finish only after the landing page has been paused and resumed.
 */
package com.taltatia.zenrorix.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taltatia.zenrorix.AppStart.next;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static com.taltatia.zenrorix.AppStart.texts;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.deeplinks.LinkHandlerImpl;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BrochuresActivity;
import com.velmenix.android.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import testsupport.OffersHost;

/**
 * The coupons screen: a coupon clipped earlier is fetched by the coupon service into the coupon
 * provider, listed, opened in the detail by a coupon link, zoomed, and deleted in the edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {

    /**
     * A new host for each test, with its app and backend.
     */
    @Rule
    public final OffersHost host = new OffersHost();

    @Test
    public void aCouponLinkOpensTheClippedCoupon_whichIsZoomedThenDeleted() throws Exception {
        AppStart.home();
        // Clipped earlier, from a brochure.
        String device = clip("3001");

        // As a link of an offer banner on the shelf opens it.
        CouponsActivity coupons = (CouponsActivity) AppStart.launch(
                new LinkHandlerImpl(null, null, host.app).resolveUrl("brochures://coupon/couponId/3001"));
        // The coupon list uses the platform's android.R.id.list id.
        RecyclerView list = (RecyclerView) coupons.findViewById(android.R.id.list);
        waitFor(() -> {
            // The service runs on every poll, so the fetch into the coupon provider is retried
            // until the list and the detail show.
            host.runServices(CouponService.class);
            return list.getAdapter().getItemCount() == 2 && coupons.findViewById(R.id.couponDialogDetailTitle) != null;
        }, "the coupon and its detail");
        TextView title = (TextView) coupons.findViewById(R.id.couponDialogDetailTitle);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("FreshMart", "50%", "2 for 1 Bananas")));
        assertEquals("2 for 1 Bananas", title.getText().toString());

        // A click on the detail's content opens CouponZoomActivity.
        coupons.findViewById(R.id.couponDialogDetailContentContainer).performClick();
        CouponZoomActivity zoom = (CouponZoomActivity) next(coupons);
        assertTrue(texts(zoom).contains("2 for 1 Bananas"));

        // clickMenuItem returns true only if the menu item was handled, which turns on the edit
        // mode.
        assertTrue(shadowOf(coupons).clickMenuItem(R.id.menu_coupon_edit));
        AppStart.idle();
        // The first delete button in the list removes coupon 3001.
        list.findViewById(R.id.couponItemDeleteButton).performClick();
        waitFor(() -> {
            host.runServices(CouponService.class);
            return coupons.findViewById(R.id.emptyContentSuggestions).isShown();
        }, "the suggestions of an empty list");
        // An empty list is hidden and the suggestions are shown in its place.
        assertFalse(list.isShown());
        // The deletion has reached the server, not just the local list.
        assertFalse(host.backend.store().isClipped(device, 3001));
    }

    @Test
    public void aCouponLinkWithAWrongIdOpensJustTheList_whereMoreShowsAllOfAGroup() throws Exception {
        AppStart.home();
        clip("3001,3002,3006");
        // "3001x" is not a number, so the link opens only the coupons tab and carries no detail
        // bundle.
        Intent link = new LinkHandlerImpl(null, null, host.app).resolveUrl("brochures://coupon/couponId/3001x");
        assertEquals(CouponsActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(CouponSection.COUPONS.name(), link.getStringExtra(CouponsActivity.COUPONS_EXTRA_REQUESTED_TAB));
        assertNull(link.getBundleExtra(CouponsActivity.COUPON_FRAGMENT_EXTRA_TAG));

        // Without this reset the service skips its refresh, because an earlier test in the same
        // JVM has just refreshed.
        refreshAgain();
        // Three coupons of one publisher: the list shows two, "more" shows the third as well.
        CouponsActivity coupons = (CouponsActivity) AppStart.launch(link);
        RecyclerView list = (RecyclerView) coupons.findViewById(android.R.id.list);
        waitFor(() -> {
            host.runServices(CouponService.class);
            // Three adapter items, together with the "more" button, make up the group view for one
            // publisher.
            return list.getAdapter().getItemCount() == 3 && list.findViewById(R.id.couponRetailerMore) != null;
        }, "the group of coupons");
        list.findViewById(R.id.couponRetailerMore).performClick();
        Activity overflow = next(coupons);
        assertEquals(CouponOverflowActivity.class, overflow.getClass());
        // The overflow screen's title is the publisher's name.
        assertEquals("FreshMart", String.valueOf(((CouponOverflowActivity) overflow).getSupportActionBar().getTitle()));
        waitFor(() -> texts(overflow).containsAll(Arrays.asList("2 for 1 Bananas", "1 EUR off Espresso", "Gingerbread Bonus")), "all three coupons");
    }

    @Test
    public void aCouponShownInItsDetailIsStoredAsRedeemed() throws Exception {
        AppStart.home();
        String device = clip("3001");
        refreshAgain();

        AppStart.launch(new LinkHandlerImpl(null, null, host.app).resolveUrl("brochures://coupon/couponId/3001"));
        waitFor(() -> {
            host.runServices(CouponService.class);
            // Opening the detail is enough for the server to record coupon 3001 as redeemed for
            // this device.
            return host.backend.store().redeemedCoupons(device).containsKey(3001L);
        }, "the coupon redeemed on the server");
        // The provider's "redeemed" column for row 3001 must be 1. The cursor is closed by
        // try-with-resources.
        try (Cursor row = host.app.getContentResolver().query(CouponProvider.getAllCouponUri(),
                new String[]{"redeemed"}, "_id = ?", new String[]{"3001"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(0));
        }
    }

    @Test
    public void theCouponLandingPageLeftBeforeItsBrochuresCameShowsThemOnReturn() {
        AppStart.home();
        Intent link = new LinkHandlerImpl(null, null, host.app).resolveUrl("brochures://coupon_landing");
        // The page's request waits until the user has left the page and come back.
        Queue<Runnable> requests = new ConcurrentLinkedQueue<>();
        // The IO scheduler is replaced by one that only queues its tasks, so no request runs
        // during setup, pause or resume.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(requests::add));
        ActivityController<BrochuresActivity> landing;
        try {
            landing = Robolectric.buildActivity(BrochuresActivity.class, link).setup();
            landing.pause();
            landing.resume();
        } finally {
            // The IO scheduler is reset in finally, so later code gets the normal one even if
            // setup throws.
            RxJavaHooks.setOnIOScheduler(null);
        }
        // The queued requests run on a new thread only after the resume, so their results reach a
        // page that was left and came back.
        new Thread(() -> requests.forEach(Runnable::run)).start();
        GridView grid = (GridView) landing.get().findViewById(R.id.brochureGridView);
        // The wait ends once the grid has an adapter with at least one brochure.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, "the brochures");
    }

    /** Clips the coupons on the server, as a brochure did earlier; returns the device's id. */
    private String clip(String couponIds) throws Exception {
        // The installation or session id is the device id under which the server stores clips.
        String device = AppDependencyInjection.getComponent(host.app).installationManager().getInstallationOrSessionId();
        // couponIds is a comma-separated list, such as "3001,3002,3006".
        HttpURLConnection clip = (HttpURLConnection) new URL(host.backend.baseUrl()
                + "portal/api/coupon?deviceId=" + device + "&couponIds=" + couponIds).openConnection();
        clip.setRequestMethod("POST");
        // Any status other than 200 fails the test before the device id is returned.
        assertEquals(200, clip.getResponseCode());
        return device;
    }

    /** The refresh throttle is static: a test before this one in the same JVM has just refreshed. */
    private static void refreshAgain() throws Exception {
        // The static field is set through reflection, with null as the target; a value of 0 lets
        // the next refresh run.
        java.lang.reflect.Field lastRefresh = CouponService.class.getDeclaredField("lastRefresh");
        lastRefresh.setAccessible(true);
        lastRefresh.setLong(null, 0);
    }
}
