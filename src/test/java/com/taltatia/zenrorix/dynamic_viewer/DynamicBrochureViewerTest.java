/*
 * Taps the dynamic brochure on the home shelf after setting the user's place to Munich, then
 * launches the intent that the tap starts. One test checks the address the web view loads. The
 * other rebuilds the viewer, as a rotation does, and counts what the content frame holds. The
 * backend rule is an instance field, so each test gets its own.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.AppStart;
import com.velmenix.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestBackend;

/**
 * The dynamic brochure of the shelf (the manufacturer's, shown everywhere) opens in the web viewer,
 * at the address the app builds for the brochure and the user's place.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicBrochureViewerTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void opensTheDynamicBrochureFromTheShelf() {
        Activity viewer = AppStart.launch(tapTheDynamicBrochureOnTheShelf());
        assertTrue(viewer instanceof DynamicBrochureViewerActivity);
        WebView webView = (WebView) viewer.findViewById(R.id.dynamicBrochureWebView);
        // The address is loaded after setup, so the test polls the shadow web view until one is
        // recorded.
        AppStart.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null, "the brochure's address");
        String url = shadowOf(webView).getLastLoadedUrl();
        // The loaded address must start at the local backend's viewer path and carry both 2009 and
        // the latitude 48.137 set in the helper below.
        assertTrue(url, url.startsWith("http://localhost:8089/viewer") && url.contains("2009") && url.contains("48.137"));
    }

    @Test
    public void aRotatedViewerShowsTheBrochureOnce() {
        Intent open = tapTheDynamicBrochureOnTheShelf();
        // recreate destroys and rebuilds the set-up activity. A single child in the frame shows
        // that the content was not added a second time.
        DynamicBrochureViewerActivity viewer = Robolectric.buildActivity(DynamicBrochureViewerActivity.class, open).setup().recreate().get();
        AppStart.idle();
        assertEquals(1, ((ViewGroup) viewer.findViewById(R.id.contentFrame)).getChildCount());
    }

    /** The intent that a tap on the shelf's dynamic brochure starts. */
    private static Intent tapTheDynamicBrochureOnTheShelf() {
        HomeActivity home = AppStart.home();
        // Munich: no store near, so the dynamic brochure is the shelf's first card.
        AppDependencyInjection.getComponent(home).locationHelper().setUserLocation(new UserLocation(48.137, 11.575, "Munich"));
        // The shelf is filled from the backend after the location changes, so the card is awaited
        // before the tap.
        AppStart.waitFor(() -> AppStart.texts(AppStart.shelfCards(home)).contains("Crunchy Oats"), "the shelf of Munich");
        AppStart.childShowing(AppStart.shelfCards(home), "Crunchy Oats").performClick();
        return AppStart.nextIntent(home);
    }
}
