/*
 * Feeds location records straight into the Pilgrim SDK and collects its notifications as strings
 * of the form "kind placeType". configure installs the SDK globally with a consumer and a handler
 * that writes into this test's list, then returns the installed instance. One test checks that a
 * late, sparse batch yields a single backfill arrival and that an older fix is skipped. The other
 * checks that a builder without credentials is rejected and that a stopped SDK starts no work for
 * new fixes.
 */
package com.foursquare.pilgrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationResult;

import com.foursquare.api.FoursquareLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PilgrimRulesTest {
    /**
     * Per test instance, so each test starts empty; assertions compare its toString against the
     * expected kinds.
     */
    private final List<String> notifications = new ArrayList<>();

    private PilgrimSdk configure(Application app) {
        PilgrimSdk.with(new PilgrimSdk.Builder(app).consumer("key", "secret")
                .notificationHandler(new PilgrimNotificationHandler() {
                    @Override
                    public void handlePlaceNotification(Context context, PilgrimSdkPlaceNotification notification) {
                        notifications.add("place " + notification.getCurrentPlace().getType());
                    }

                    @Override
                    public void handleBackfillNotification(Context context, PilgrimSdkBackfillNotification notification) {
                        notifications.add("backfill " + notification.getCurrentPlace().getType());
                    }
                }));
        return PilgrimSdk.get();
    }

    /**
     * Builds one record every step minutes at a fixed longitude, moving north by 0.0072 degrees
     * per minute. With 10 minutes and step 1 this gives ten records from 48.10 to 48.1648.
     */
    private static List<LocationRecord> drive(long start, int minutes, int step) {
        List<LocationRecord> records = new ArrayList<>();
        double lat = 48.10;
        // Latitude advances in the same update as the minute, so every record's position matches
        // its time.
        for (int minute = 0; minute < minutes; minute += step, lat += 0.0072 * step) {
            records.add(new LocationRecord(new FoursquareLocation(lat, 11.5, start + minute * 60000L, 0), null, null, null));
        }
        return records;
    }

    private static LocationRecord at(double lat, long time) {
        return new LocationRecord(new FoursquareLocation(lat, 11.5, time, 0), null, null, null);
    }

    @Test
    public void sparseFixesAreFilledInAndOldOnesReportedAsBackfill() {
        Application app = RuntimeEnvironment.getApplication();
        PilgrimSdk sdk = configure(app);
        // The whole batch lies three hours back, which makes its arrival a backfill rather than a
        // live place notification.
        long start = System.currentTimeMillis() - 3 * 60 * 60000L;
        List<LocationRecord> batch = drive(start, 10, 1);
        // The stop sits at the last drive fix, so the stop records continue from where the drive
        // ended.
        double stop = batch.get(batch.size() - 1).getLocation().getLat();
        // A batch delivered hours late, with the stop sampled only every five minutes.
        for (int minute = 10; minute <= 40; minute += 5) {
            // Adds seven fixes, at minutes 10 through 40, all at the same latitude.
            batch.add(at(stop, start + minute * 60000L));
        }
        sdk.onLocations(app, batch);
        assertEquals("[backfill arrival]", notifications.toString());

        // A fix older than the last one is skipped; it would otherwise read as a departure.
        sdk.onLocations(app, java.util.Arrays.asList(at(stop + 0.05, start + 30 * 60000L)));
        // No new notification is added: the count is still the single backfill.
        assertEquals(1, notifications.size());
    }

    @Test
    public void pilgrimNeedsCredentialsAndIgnoresFixesOnceStopped() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PilgrimSdk.with(new PilgrimSdk.Builder(app));
            // Reached only if the builder without consumer key and secret is accepted.
            fail("no consumer accepted");
        } catch (IllegalArgumentException expected) {
            // consumer key and secret are required
        }
        configure(app);
        PilgrimSdk.start(app);
        // Starting and then stopping leaves the SDK stopped before any fix arrives.
        PilgrimSdk.stop(app);
        Intent update = new Intent();
        // The extra key is the one the receiver reads the fused result from.
        update.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(java.util.Arrays.asList(new android.location.Location("fused"))));
        new PilgrimLocationReceiver().onReceive(app, update);
        // A stopped SDK hands no work to a service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
