/*
 * Runs visit detection through the app's own wiring. setUp grants fine location, subscribes to the
 * app's tracking events for place notifications, and follows the opt-in link on the privacy page.
 * The test then delivers one fix a minute through PilgrimLocationReceiver and synchronously
 * handles the service intent that each delivery starts. This way every fix is processed before the
 * next one arrives, and the collected places can be checked after each phase.
 */
package com.foursquare.pilgrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.webkit.WebView;

import com.google.android.gms.location.LocationResult;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.tracking.events.PilgrimPlaceNotificationReceived;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Visit detection as the app starts it: the app's pilgrim wrapper configures the SDK at the app's
 * start, the user opts in through the privacy page's link, and each visit the SDK detects reaches
 * the app's tracking event stream.
 */
@RunWith(RobolectricTestRunner.class)
public class PilgrimVisitJobTest {
    private Application app;
    /**
     * Filled by the tracking-event subscription in setUp with the place of each
     * PilgrimPlaceNotificationReceived.
     */
    private final List<CurrentPlace> places = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Subscribed before any fix is delivered, so no place notification is missed.
        AppDependencyInjection.getComponent(app).trackingEventNotifier().getEventObservable()
                .ofType(PilgrimPlaceNotificationReceived.class)
                .subscribe(event -> places.add(event.getCurrentPlace()));
        // The opt-in link of the privacy page, as the settings screen opens it.
        WebActivity privacy = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("extraType", 1)).setup().get();
        WebView page = privacy.findViewById(com.velmenix.android.R.id.webview);
        // The page's client must take the opt-in link itself and return true.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "brochures://optin/pilgrim"));
    }

    /** A drive of 800 m a minute, a stop of 15 minutes, then walking away. */
    @Test
    public void stopAfterDrivingIsAnArrivalAndMovingOnTheDeparture() {
        long start = System.currentTimeMillis() - 5 * 60000L;
        double lat = 52.50;
        int minute = 0;
        // Eight drive fixes, 0.0072 degrees apart. The loop leaves lat one step past the last fix,
        // at 52.5576.
        for (; minute < 8; minute++, lat += 0.0072) {
            deliver(fix(lat, 13.40, start + minute * 60000L));
        }
        double stopLat = lat;
        for (; minute < 23; minute++) {
            // Fifteen stop fixes, minutes 8 to 22, alternating between the stop point and 0.00003
            // degrees north as jitter.
            deliver(fix(stopLat + (minute % 2) * 0.00003, 13.40, start + minute * 60000L));
        }
        assertEquals(1, places.size());
        assertEquals("arrival", places.get(0).getType());
        // The arrival is placed at the stop within 0.001 degrees.
        assertEquals(stopLat, places.get(0).getLat(), 0.001);

        // Ten walking fixes moving 0.0009 degrees a minute, an eighth of the drive step. They
        // start at the stop point, since lat still equals stopLat.
        for (; minute < 33; minute++, lat += 0.0009) {
            deliver(fix(lat, 13.40, start + minute * 60000L));
        }
        assertEquals(2, places.size());
        assertEquals("departure", places.get(1).getType());
        assertTrue(places.get(1).getDepartureTime() > places.get(1).getArrivalTime());
    }

    private void deliver(Location location) {
        Intent update = new Intent();
        update.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(Arrays.asList(location)));
        new PilgrimLocationReceiver().onReceive(app, update);
        // The receiver only starts the service; taking its intent and calling onHandleIntent
        // directly processes the fix before deliver returns.
        Intent work = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(PilgrimService.class, work).create().get().onHandleIntent(work);
    }

    private static Location fix(double lat, double lng, long time) {
        // Only latitude, longitude and time are set; accuracy and other fields keep their
        // defaults.
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        return location;
    }
}
