/*
 * Starts the app from its home screen and sends one FavoriteAdded event through the app's tracking
 * notifier. It then reads each platform's record of that event. Adjust is read through a proxied
 * package handler, Kraken through the events stored by the backend, Google Analytics through the
 * tracker's sent hits, and Localytics through its log lines. The privacy page's opt-out links are
 * then followed and a second favorite is sent. Only Kraken, which has no opt-out link here, is
 * expected to count it.
 */
package com.taltatia.zenrorix.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.IPackageHandler;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonObject;
import com.localytics.android.Localytics;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.tracking.events.FavoriteAdded;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import backend.TestBackend;

/**
 * Tracking from the app's start: an event that a user's action raises reaches each platform's
 * tracker that the app joins to its event stream, and the opt-out links of the privacy page stop
 * each of them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobTest {

    /**
     * A single backend for the class collects the Kraken requests that krakenEvents reads.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    /**
     * Copy-on-write, so packages can be added from the SDK's thread while a waiting check iterates
     * the list.
     */
    private static final List<ActivityPackage> adjustPackages = new CopyOnWriteArrayList<>();

    /**
     * Runs before any test starts the app, so the handler is already in place when Adjust sends
     * its first package.
     */
    @BeforeClass
    public static void recordAdjustPackages() {
        // A dynamic proxy stands in for Adjust's package handler. It records the package passed to
        // addPackage and ignores every other call by returning null.
        AdjustFactory.setPackageHandler((IPackageHandler) Proxy.newProxyInstance(
                IPackageHandler.class.getClassLoader(), new Class<?>[]{IPackageHandler.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addPackage")) {
                        adjustPackages.add((ActivityPackage) args[0]);
                    }
                    return null;
                }));
    }

    @Test
    public void aFavoriteReachesEachTrackerUntilTheUserOptsOut() {
        // Granted at installation on a device, as the manifest asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AppStart.home();
        AppComponent component = AppDependencyInjection.getComponent(AppStart.app());
        // With logging on, Localytics writes "event ..." lines under the tag "Localytics", which
        // localyticsEvents counts.
        Localytics.setLoggingEnabled(true);

        component.trackingEventNotifier().notifyEvent(new FavoriteAdded("Shelf", "RETAILER", "7"));
        // Adjust and Kraken deliver off the calling thread, so the test waits for them. Google
        // Analytics and Localytics are checked right after.
        AppStart.waitFor(() -> adjustEvents("favadd") == 1 && krakenEvents("subscription_register") == 1);
        assertEquals(1, gaHits("TickerAdded"));
        assertEquals(1, localyticsEvents("RetailerFavoriteAdded {RetailerID=7, Source=Shelf}"));

        // The opt-out links of the privacy page, as the settings screen opens it.
        WebActivity privacy = AppStart.launch(new Intent(AppStart.app(), WebActivity.class).putExtra("extraType", 1));
        // The page's WebView client is what handles the opt-out links below.
        WebView page = privacy.findViewById(com.velmenix.android.R.id.webview);
        for (String url : new String[]{"http://www.app.example/mobile/Opt-Out-Android",
                "http://www.app.example/mobile/opt-out/adjust", "brochures://optout/localytics"}) {
            // Each opt-out link must be consumed by the client, which returns true, instead of
            // being loaded as a page.
            assertTrue(url, shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
        }
        component.trackingEventNotifier().notifyEvent(new FavoriteAdded("Shelf", "RETAILER", "8"));
        // Kraken still takes the second event, and its arrival is what the test waits for before
        // checking that the other trackers stayed at their counts.
        AppStart.waitFor(() -> krakenEvents("subscription_register") == 2);

        assertEquals(1, adjustEvents("favadd"));
        assertEquals(1, gaHits("TickerAdded"));
        // Zero is expected, because Localytics now logs no event line for retailer 8.
        assertEquals(0, localyticsEvents("RetailerFavoriteAdded {RetailerID=8, Source=Shelf}"));
    }

    private static int adjustEvents(String token) {
        int count = 0;
        for (ActivityPackage activityPackage : adjustPackages) {
            // Adjust events are matched by the "event_token" parameter of each recorded package,
            // for example "favadd".
            if (token.equals(activityPackage.getParameters().get("event_token"))) {
                count++;
            }
        }
        return count;
    }

    private static int krakenEvents(String name) {
        int count = 0;
        for (JsonObject event : backend.store().events("kraken")) {
            // Each stored Kraken request keeps the sent JSON under "body", and its "event_name" is
            // matched.
            if (name.equals(event.getAsJsonObject("body").get("event_name").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private static int gaHits(String action) {
        Object gaTracker = AppDependencyInjection.getComponent(AppStart.app()).googleAnalyticsTracker();
        // Reads the private "analyticsTracker" field of the app's Google Analytics wrapper by
        // reflection, to get at the underlying Tracker.
        Tracker tracker = ReflectionHelpers.getField(gaTracker, "analyticsTracker");
        int count = 0;
        for (Map<String, String> hit : tracker.getSentHits()) {
            // "&ea" is the event-action parameter of an Analytics hit, for example "TickerAdded".
            if (action.equals(hit.get("&ea"))) {
                count++;
            }
        }
        return count;
    }

    private static int localyticsEvents(String tagged) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Localytics")) {
            // The whole message must match, for example "event RetailerFavoriteAdded
            // {RetailerID=7, Source=Shelf}". A different retailer id therefore never counts.
            if (item.msg.equals("event " + tagged)) {
                count++;
            }
        }
        return count;
    }
}
