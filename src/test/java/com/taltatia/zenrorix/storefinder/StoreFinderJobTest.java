package com.taltatia.zenrorix.storefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.map.ReportWrongDataFragment;
import com.velmenix.android.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestBackend;

/**
 * The store finder on the app's component and the backend stand-in: the stores and malls around the
 * user on the map, a store's card with its brochures, a mall's card with its stores, the report of
 * wrong data, and the search for a retailer's stores, whose first store opens in the card.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFinderJobTest {

    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // the place that the user picked on the location screen
        AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication()).locationHelper()
                .setUserLocation(new UserLocation(52.5215, 13.4140, "Alexanderplatz"));
    }

    private static StoreFinderFragment finder(StoreFinderActivity screen) throws InterruptedException {
        StoreFinderFragment finder = (StoreFinderFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settingsContentFrame);
        AppStart.waitFor(() -> finder.googleMap != null && finder.progressIndicator.getVisibility() != View.VISIBLE, "the stores on the map");
        return finder;
    }

    /** A tap on the map just above the given point, where the marker's pin stands. */
    private static void tap(StoreFinderFragment finder, double lat, double lng) {
        Point point = finder.googleMap.getProjection().toScreenLocation(new LatLng(lat, lng));
        long now = SystemClock.uptimeMillis();
        finder.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 10, 0));
        finder.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y - 10, 0));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aStoreNearTheUserShowsItsBrochuresAndAMallItsStores() throws Exception {
        StoreFinderActivity screen = (StoreFinderActivity) AppStart.fromSideNavigation(AppStart.home(), R.string.sidenavigation_storefinder);
        StoreFinderFragment finder = finder(screen);
        assertEquals(52.5215, finder.googleMap.getCameraPosition().target.latitude, 1e-6);

        tap(finder, 52.5219, 13.4132);
        AppStart.waitFor(() -> finder.brochureRecycler.getAdapter().getItemCount() > 0, "the store's brochures");
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(finder.bottomSheet).getState());
        assertTrue(text(finder.title), text(finder.title).startsWith("Apotheka"));
        assertTrue(text(finder.addressLines), text(finder.addressLines).contains("\n"));

        finder.reportWrongDataIcon.performClick();
        String tag = ReportWrongDataFragment.class.getSimpleName();
        AppStart.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null, "the report form");
        View report = screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertEquals(text(finder.addressLines), text(report.findViewById(R.id.reportWrongStoresAddressTextView)));
        report.findViewById(R.id.reportWrongStoresReportButton).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("storefeedback@localhost", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(text(finder.title) + " - "));

        // the Alexa mall
        tap(finder, 52.5196, 13.4152);
        AppStart.waitFor(() -> finder.bottomSheetAggregatedStoresRecycler.getAdapter().getItemCount() > 0, "the mall's stores");
        assertTrue(text(finder.title), text(finder.title).startsWith("Alexa Galerie"));
        assertEquals(View.GONE, finder.bottomSheetBrochuresContainer.getVisibility());
    }

    @Test
    public void withoutAUserLocationAMallsStoreIsShownWithoutDistance() throws Exception {
        AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication()).locationHelper().setUserLocation((UserLocation) null);
        Intent mall = new Intent(RuntimeEnvironment.getApplication(), StoreFinderActivity.class)
                .putExtra("extraMode", "MALL").putExtra("extraFilterId", "501");
        StoreFinderFragment finder = finder((StoreFinderActivity) AppStart.launch(mall));
        // the user moves the map to the mall
        finder.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.5196, 13.4152), 16));
        AppStart.waitFor(() -> text(finder.title).contains("FreshMart Alexa"), "the card of the mall's first store");
        assertEquals("", text(finder.distanceText));
    }

    @Test
    public void aSearchShowsTheStoresOfTheRetailer() throws Exception {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), StoreFinderActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Voltage");
        StoreFinderFragment finder = finder((StoreFinderActivity) AppStart.launch(search));
        AppStart.waitFor(() -> finder.bottomSheet.getVisibility() == View.VISIBLE
                && BottomSheetBehavior.from(finder.bottomSheet).getState() != BottomSheetBehavior.STATE_HIDDEN, "the retailer's store");
        assertTrue(text(finder.title), text(finder.title).startsWith("Voltage"));
    }

    @Test
    public void aStoresLinkOpensItsCardAndAMallItsStores() throws Exception {
        // brochures://storedetailscard/1001, as the deep-link dispatcher forwards it through the start
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(SplashActivity.EXTRA_FORWARDING_ACTIVITY_CLASS, StoreFinderActivity.class)
                .putExtra("extraFilterId", "1001").putExtra("extraMode", "STORE");
        AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication()).settingsStorage().saveBooleanValue("show_tour", false);
        StoreFinderActivity screen = (StoreFinderActivity) AppStart.next(AppStart.launch(link));
        StoreFinderFragment finder = finder(screen);
        AppStart.waitFor(() -> text(finder.title).contains("FreshMart Mitte"), "the store's card");
        assertTrue(text(finder.addressLines), text(finder.addressLines).contains("Rosenthaler Strasse 12"));

        // a mall, as a brochure of the category grid or the search opens it: its stores, the first in the card
        StoreFinderActivity.openStoreFinderShowingMall(screen, 501);
        StoreFinderFragment mall = finder((StoreFinderActivity) AppStart.next(screen));
        AppStart.waitFor(() -> text(mall.title).contains("FreshMart Alexa"), "the card of the mall's first store");
    }
}
