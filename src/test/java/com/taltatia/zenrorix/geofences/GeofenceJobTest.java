/*
 * Drives the geofence features end to end under Robolectric. A boot broadcast must reach exactly
 * one receiver and lead to a started GeofenceUpdateService, which is then built twice by hand to
 * compare a start without and with the fine-location permission. A hand-built transition intent is
 * fed straight to GeofenceTransitionHandler after a registered geofence is stored. Both tests
 * share the application from RuntimeEnvironment and a geofence store that setUp empties first;
 * emptyGeofenceStore is public and static so the storage tests reuse it.
 */
package com.taltatia.zenrorix.geofences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.BootCompletedReceiver;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorageImpl;
import com.taltatia.zenrorix.geofences.storage.GeofencesProvider;
import com.taltatia.zenrorix.geofences.storage.GeofenceStoreInfo;
import com.taltatia.zenrorix.geofences.storage.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.TestBackend;

/**
 * Geofences: the app's start (also after a reboot) begins the monitoring (GeofenceUpdateService), which without the
 * location permission clears them and stops; entering the geofence of a store kept in
 * GeofencesProvider shows a notification of that store's brochures.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceJobTest {

    /**
     * A class rule, so one TestBackend serves every test in the class rather than one per test.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test; otherwise an earlier test's registered geofences, events and
        // tracking ids would still be found.
        emptyGeofenceStore(application);
    }

    /** Empties GeofencesProvider, whose database helper is one per process and so outlives a test. */
    public static void emptyGeofenceStore(Context context) {
        // Deletes every row of each of the provider's five tables, since a null selection with
        // null arguments matches all rows. A table added to the provider must be listed here too,
        // or its rows survive between tests.
        for (Uri table : new Uri[]{GeofencesProvider.GEOFENCE_BROCHURES_CONTENT_URI, GeofencesProvider.GEOFENCE_EVENTS_CONTENT_URI,
                GeofencesProvider.GEOFENCE_TRACKING_IDS_CONTENT_URI, GeofencesProvider.GEOFENCE_REGISTERED_CONTENT_URI,
                GeofencesProvider.GEOFENCE_REGISTERED_TYPES_CONTENT_URI}) {
            context.getContentResolver().delete(table, null, null);
        }
    }

    @Test
    public void theStartBeginsMonitoringWhichNeedsTheLocationPermission() {
        // after a reboot the system starts the app for its BootCompletedReceiver; the app's start
        // (MainApplication) registers the geofences again
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Exactly one receiver may answer the boot broadcast and it must be BootCompletedReceiver,
        // so a second registration for the same action fails this test.
        List<BroadcastReceiver> receivers = shadowOf(application).getReceiversForIntent(boot);
        assertEquals(1, receivers.size());
        assertEquals(BootCompletedReceiver.class, receivers.get(0).getClass());
        application.sendBroadcast(boot);
        // The broadcast is delivered on the main looper, so the looper is idled before the started
        // services are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The start may launch other services as well; this drains the recorded starts in order
        // until the geofence service's, and ends on null if it never comes, which the assertion
        // reports.
        Intent started = shadowOf(application).getNextStartedService();
        while (started != null && !GeofenceUpdateService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(application).getNextStartedService();
        }
        assertNotNull("the start begins geofence monitoring", started);

        // Builds a fresh service from the recorded intent and runs one start with flags 0 and
        // start id 1; no location permission has been granted to the application at this point.
        ServiceController<GeofenceUpdateService> service = Robolectric.buildService(GeofenceUpdateService.class, started).create().startCommand(0, 1);
        assertTrue("no permission: the service stops", shadowOf(service.get()).isStoppedBySelf());

        // The grant counts only for later checks, so a new service is built for the second start,
        // with start id 2, instead of reusing the one that stopped itself.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service = Robolectric.buildService(GeofenceUpdateService.class, started).create().startCommand(0, 2);
        assertTrue(!shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void enteringAStoresGeofenceShowsItsBrochures() {
        // Gives the app a user location through the same locationHelper that the app's dependency
        // graph hands out, before the transition arrives.
        AppDependencyInjection.getComponent(application).locationHelper().setUserLocation(new UserLocation(52.5215, 13.4140, "Alexanderplatz"));
        // as UpdateGeofencesTask keeps a registered geofence: FreshMart Mitte, a favourite retailer's store
        new GeofenceStorageImpl(application).persistRegisteredGeofences(Collections.singletonList(
                new GeofenceStoreInfo(1001, Collections.singletonList(new Type("FAVORITE", 101L, 1.0, 1001L)))));

        // create() is enough: onHandleIntent is then called directly on the test thread, so any
        // notification it posts exists as soon as it returns.
        GeofenceTransitionHandler handler = Robolectric.buildIntentService(GeofenceTransitionHandler.class).create().get();
        // The id "1001" is the stored geofence id 1001 in string form.
        handler.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_ENTER, "1001"));

        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted; its title must carry the store's name and
        // doubles as the failure message, so a wrong title shows in the report.
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(String.valueOf(shadowOf(notification).getContentTitle()), String.valueOf(shadowOf(notification).getContentTitle()).contains("FreshMart"));
        // Tapping the notification must open an explicit component, not just an implicit action.
        assertNotNull(shadowOf(notification.contentIntent).getSavedIntent().getComponent());
    }

    /** The intent that location services send for a transition of the geofence with the given id. */
    private static Intent transition(int transition, String geofenceId) {
        // The request id carries the stored geofence id; the builder also needs a region, an
        // expiry and transition types before build().
        Geofence geofence = new Geofence.Builder().setRequestId(geofenceId)
                .setCircularRegion(52.5275, 13.4016, 200).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(transition).build();
        // Each geofence is written into a parcel and marshalled to bytes, and the intent carries
        // the list of those byte arrays.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        // marshall() has already copied the parcel's contents into the byte array, so the parcel
        // can go back to the pool before the intent is built.
        parcel.recycle();
        // The two extras use the keys under which location services put the transition type and
        // the geofence list, so the handler reads them as it would a real event.
        return new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list);
    }
}
