/*
 * A JUnit rule: before starts the backend, and after runs the main looper's pending tasks and then
 * stops it. Between them, a test can set up an offline, signed-in user with signedInBefore, build
 * an activity with screen, and run queued intent services with runServices.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.regions.Regions;
import com.taltatia.zenrorix.AppStart;
import com.velmenix.android.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.TestBackend;

/**
 * Test helper of the offers area, on AppStart's start helpers: the backend stand-in on the port
 * that the app's urls name; the host's part that AppStart leaves out (the intent services that the
 * app starts, a device without a network, a user whom Cognito knows from an earlier sign-in).
 */
public final class OffersHost extends ExternalResource {

    public final Application app = RuntimeEnvironment.getApplication();
    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = TestBackend.onDefaultPort();
    }

    @Override
    protected void after() {
        // ButterKnife's clicks stay blocked until a task on the main thread frees them: run it,
        // as the next test's clicks go through the same class.
        AppStart.idle();
        backend.stop();
    }

    /**
     * Cognito keeps a signed-in user's identity id in its credentials' settings; the sign-in itself
     * needs Google's and Amazon's services, which this host has not. Cognito syncs the cards only
     * with a network, which the device here has not: its sync fails at once, a path the code handles.
     * Cognito's storage on the device outlives a test, so it starts wiped, as on a new device.
     */
    public void signedInBefore() {
        // A null active network makes the connectivity manager report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Regions region = Regions.fromName(app.getString(R.string.amazon_cognito_identity_pool_id_region));
        // The wipe runs first, so the identity id written next is the only Cognito state that
        // remains.
        new CognitoSyncManager(app, region, new CognitoCachingCredentialsProvider(app,
                app.getString(R.string.amazon_cognito_identity_pool_id), region)).wipeData();
        // CognitoCachingCredentialsProvider reads a cached identity id from these preferences,
        // under the pool id followed by .identityId. commit writes at once, before the app starts.
        app.getSharedPreferences("com.amazonaws.android.auth", Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.amazon_cognito_identity_pool_id) + ".identityId",
                        "eu-west-1:11111111-2222-3333-4444-555555555555").commit();
    }

    /** Starts and shows the activity of the intent, as the system would; answers its controller. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
        // Fails here when the intent names a different activity from the one to build.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate and resume, and makes the activity visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppStart.idle();
        return controller;
    }

    /** Runs the app's requests to the given intent service, as the system would; others are dropped. */
    public <T extends IntentService> void runServices(Class<T> type) {
        Intent service;
        // Each getNextStartedService call removes the intent it returns. The loop runs until the
        // queue is empty, so services started while one is being handled run in the same call.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (new ComponentName(app, type).equals(service.getComponent())) {
                // handleIntent runs onHandleIntent on this thread, so the work is done when the
                // call returns.
                Robolectric.buildIntentService(type, service).create().handleIntent();
            }
        }
    }
}
