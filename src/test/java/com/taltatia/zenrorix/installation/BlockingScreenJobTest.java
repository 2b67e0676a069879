/*
 * Starts the home screen against a backend that sends a blocking in-app message, then follows the
 * one screen the home starts. The home must hand over to BlockingScreenActivity and finish, and
 * the blocking screen must load the page served by the test backend.
 */
package com.taltatia.zenrorix.installation;

import static com.taltatia.zenrorix.AppStart.home;
import static com.taltatia.zenrorix.AppStart.launch;
import static com.taltatia.zenrorix.AppStart.nextIntent;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.TestBackend;

/**
 * An installation that the backend blocks (a blocking in-app message, e.g. for an outdated
 * version): the home screen gives way to the blocking screen, which shows the message's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class BlockingScreenJobTest {

    /**
     * Set up once for the class, with an in-app message of type BLOCKING, so the home opened by
     * the test meets that message.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend().withInAppMessage("BLOCKING", 0);

    @Test
    public void aBlockedInstallationShowsTheBlockingScreen() {
        HomeActivity home = home();

        // The first screen the home starts must be the blocking screen, and the home must be
        // finishing.
        Intent intent = nextIntent(home);
        assertEquals(BlockingScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(home.isFinishing());
        BlockingScreenActivity blocking = launch(intent);
        // The web view may not exist yet right after launch returns, so the test waits until it
        // has been created.
        waitFor(() -> blocking.findViewById(R.id.webview) != null);

        String page = shadowOf((WebView) blocking.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded address is built from the test backend's base URL, so the page must come from
        // that backend and not from a fixed host.
        assertEquals(backend.backend().baseUrl() + "static/message.html", page);
    }
}
