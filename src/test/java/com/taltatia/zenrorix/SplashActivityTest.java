/*
 * Launches SplashActivity on its own under Robolectric and checks only the first screen it starts,
 * without following it further. Robolectric gives each test a fresh application, so the settings
 * start unset: the first test sees a first start, while the second writes show_tour false itself.
 * launch() polls the splash's shadow in the way AppStart.nextIntent does, but with its own
 * 10-second limit and a final assertion.
 */
package com.taltatia.zenrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.brochures.BrochuresActivity;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start through its own application: the launcher leads to the onboarding tour on a
 * first start and to the home screen after it; an intent from a notification or the widget is
 * forwarded to the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Fields are set per test instance, against that test's application and its dependency
     * component.
     */
    private final Context application = RuntimeEnvironment.getApplication();
    private final AppComponent component = AppDependencyInjection.getComponent(application);

    @Test
    public void firstStartShowsTheTourForAResult() throws InterruptedException {
        // The tour is started for a result, so it is read from the queue of starts for a result,
        // which keeps the request code.
        ShadowActivity.IntentForResult next = shadowOf(launch(launcherIntent())).getNextStartedActivityForResult();

        // The expected class comes from the provider, so the test holds for whichever tour
        // activity it names.
        assertEquals(component.zenrorixApptimizeProvider().getTourActivity().getName(),
                next.intent.getComponent().getClassName());
        assertEquals(100, next.requestCode);
    }

    @Test
    public void returningUserGoesHomeAtTheFallbackLocation() throws InterruptedException {
        // Must come before the launch, which reads it.
        component.settingsStorage().saveBooleanValue("show_tour", false);
        LocationHelper locationHelper = component.locationHelper();
        // Precondition: no location is stored yet, so the one checked below was set by the start.
        assertNull(locationHelper.getUserLocation());

        Intent next = shadowOf(launch(launcherIntent())).getNextStartedActivity();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        UserLocation location = locationHelper.getUserLocation();
        assertNotNull(location);
        // The stored latitude equals the default_lat resource parsed as a Double, that is, the
        // fallback location.
        assertEquals(Double.valueOf(application.getString(com.velmenix.android.R.string.default_lat)), location.getLatitude());
    }

    @Test
    public void aNotificationsIntentIsForwardedToTheScreenItNames() throws InterruptedException {
        // As the push notification of several brochures builds it.
        Intent intent = new Intent(application, SplashActivity.class)
                .putExtra(SplashActivity.EXTRA_FORWARDING_ACTIVITY_CLASS, BrochuresActivity.class)
                .putExtra("brochureIds", "11:1,12:1,")
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // A plain start, so the forwarded intent is read from the ordinary queue.
        Intent next = shadowOf(launch(intent)).getNextStartedActivity();

        assertEquals(BrochuresActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11:1,12:1,", next.getStringExtra("brochureIds"));
        // The masked flags are 0, so the forwarded intent does not carry
        // FLAG_ACTIVITY_NO_ANIMATION.
        assertEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // A location is stored even when the start is forwarded instead of going home.
        assertNotNull(component.locationHelper().getUserLocation());
    }

    private Intent launcherIntent() {
        return application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    }

    /** Starts the splash and lets it finish its start (it waits for the A/B test experiments). */
    private SplashActivity launch(Intent intent) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Wall-clock deadline, since the splash waits on work off the main thread.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop ends either on a started screen or at the deadline; this assertion tells the
        // two apart.
        assertTrue("the splash started no screen", shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }
}
