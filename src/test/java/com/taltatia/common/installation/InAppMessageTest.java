/*
 * Checks the blocking in-app message from the server to the store link. The backend rule serves
 * the shipped data plus one blocking message, and start-up I/O runs at once.
 * blockingScreenWithItsPage opens the blocking screen, runs the main looper so the page load is
 * issued, and finishes the page by hand. One test checks that the store link opens the store once
 * with the installation id and stores that id. The other checks that a link no app can open leaves
 * the page showing.
 */
package com.taltatia.common.installation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltatia.common.AppStarts;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmenix.android.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestBackend;

/**
 * A blocking message from the server: the app finds it and shows its page, whose store link
 * carries the installation id.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppMessageTest {

    @BeforeClass
    public static void startWorkRunsAtOnce() {
        AppStarts.ioWorkRunsAtOnce();
    }

    @AfterClass
    public static void startWorkOnItsThreads() {
        AppStarts.ioWorkOnItsThreads();
    }

    // The shipped server data plus one blocking message.
    @Rule
    public final TestBackend backend = new TestBackend().withData(data -> {
        // One blocking message, shown at most once, whose content is a page path on the backend.
        JsonObject message = new JsonObject();
        message.addProperty("kind", "BLOCKING");
        message.addProperty("id", 7);
        message.addProperty("priority", 1);
        message.addProperty("maxViewCount", 1);
        message.addProperty("content", "/static/update.html");
        JsonArray messages = new JsonArray();
        messages.add(message);
        // Added under the list the manager reads messages from, next to the shipped data.
        data.add("inAppMessages", messages);
    });

    private AppComponent component;

    @Before
    public void setUp() {
        component = AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication());
        // The same location setup as the other app tests, made before either test runs.
        component.locationHelper().setUserLocation(new UserLocation(52.52, 13.405, "Alexanderplatz"));
    }

    @Test
    public void theBlockingScreenShowsTheMessageWhoseStoreLinkCarriesTheInstallationId() {
        InAppMessagesManager manager = component.inAppMessagesManager();
        // A blocking message is found, while no flash message exists in the data.
        assertTrue(manager.hasBlockingMessages().toBlocking().value());
        assertFalse(manager.hasFlashMessages().toBlocking().value());

        Activity activity = blockingScreenWithItsPage();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The page reports the store link twice (override and page start): one store visit only.
        String storeLink = "market://details?id=com.velmenix.android&referrer=%3CinstallId%3E";
        assertTrue(client.shouldOverrideUrlLoading(webView, storeLink));
        // Both callbacks get the same link, and the checks below allow exactly one store start.
        client.onPageStarted(webView, storeLink, null);

        String installationId = component.installationManager().getInstallationOrSessionId();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The placeholder in the referrer is replaced by this installation's id.
        assertEquals("market://details?id=com.velmenix.android&referrer=" + installationId, store.getDataString());
        // The second report of the link starts nothing more.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The id is also stored in the fragment's old install-params preferences.
        assertEquals(installationId, activity.getSharedPreferences(
                BlockingInAppMessageDialogFragment.PREF_INSTALL_PARAMS_OLD, Context.MODE_PRIVATE)
                .getString(BlockingInAppMessageDialogFragment.KEY_INSTALLATION_ID_PASS_PARAMETER, null));
    }

    @Test
    public void aStoreLinkThatNoAppOpensShowsTheBlockingPageAgain() {
        Activity activity = blockingScreenWithItsPage();
        WebView webView = (WebView) activity.findViewById(R.id.webview);

        // This device has no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.velmenix.android"));

        // After the failed store start, the page is shown again and the progress view hidden.
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    /** The screen that the home screen starts when the server has a blocking message, its page loaded. */
    private Activity blockingScreenWithItsPage() {
        Activity activity = Robolectric.buildActivity(BlockingScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlockingScreenActivity.class)).setup().get();
        // Runs the queued main-looper work, so the manager's lookup completes and the page load is
        // issued.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The content path is resolved against the backend's base URL.
        String page = backend.backend().baseUrl() + "static/update.html";
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the finished callback is sent by hand to reveal
        // the page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        return activity;
    }
}
