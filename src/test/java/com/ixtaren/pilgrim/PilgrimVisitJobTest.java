package com.ixtaren.pilgrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PilgrimVisitJobTest {
    private Application app;
    private final List<CurrentPlace> places = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PilgrimSdk.with(new PilgrimSdk.Builder(app)
                .consumer("key", "secret")
                .logLevel(PilgrimSdk.LogLevel.ERROR)
                .exceptionHandler(errors::add)
                .notificationHandler(new PilgrimNotificationHandler() {
                    @Override
                    public void handlePlaceNotification(Context context, PilgrimSdkPlaceNotification notification) {
                        places.add(notification.getCurrentPlace());
                    }
                }));
        PilgrimSdk.start(app);
    }

    /** A drive of 800 m a minute, a stop of 15 minutes, then walking away. */
    @Test
    public void stopAfterDrivingIsAnArrivalAndMovingOnTheDeparture() {
        long start = System.currentTimeMillis() - 5 * 60000L;
        double lat = 52.50;
        int minute = 0;
        for (; minute < 8; minute++, lat += 0.0072) {
            deliver(fix(lat, 13.40, start + minute * 60000L));
        }
        double stopLat = lat;
        for (; minute < 23; minute++) {
            deliver(fix(stopLat + (minute % 2) * 0.00003, 13.40, start + minute * 60000L));
        }
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(1, places.size());
        assertEquals("arrival", places.get(0).getType());
        assertEquals(stopLat, places.get(0).getLat(), 0.001);

        for (; minute < 33; minute++, lat += 0.0009) {
            deliver(fix(lat, 13.40, start + minute * 60000L));
        }
        assertEquals(2, places.size());
        assertEquals("departure", places.get(1).getType());
        assertTrue(places.get(1).getDepartureTime() > places.get(1).getArrivalTime());
        assertTrue(errors.toString(), errors.isEmpty());
    }

    private void deliver(Location location) {
        Intent update = new Intent();
        update.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(Arrays.asList(location)));
        new PilgrimLocationReceiver().onReceive(app, update);
        Intent work = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(PilgrimService.class, work).create().get().onHandleIntent(work);
    }

    private static Location fix(double lat, double lng, long time) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        return location;
    }
}
