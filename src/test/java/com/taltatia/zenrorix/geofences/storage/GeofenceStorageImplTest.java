/*
 * Exercises GeofenceStorageImpl against the real GeofencesProvider: registered geofences with
 * their types and tracking ids, plus the log of shown notifications and notified brochures. setUp
 * first empties the provider through GeofenceJobTest's helper and only then builds a new storage,
 * so each test starts with no rows.
 */
package com.taltatia.zenrorix.geofences.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.geofences.GeofenceJobTest;
import com.taltatia.zenrorix.geofences.GeofenceNotification;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GeofencesProvider keeps the registered geofences with their types, the notifications shown and
 * the brochures already notified.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceStorageImplTest {

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000, computed as a long.
     */
    private static final long HOUR = 60L * 60 * 1000;

    private GeofenceStorage storage;

    @Before
    public void setUp() {
        GeofenceJobTest.emptyGeofenceStore(RuntimeEnvironment.getApplication());
        storage = new GeofenceStorageImpl(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registeredGeofencesAreKeptWithTheirTypesUntilCleared() {
        storage.persistRegisteredGeofences(Arrays.asList(
                new GeofenceStoreInfo(1021, Arrays.asList(new Type("FAVORITE", 11L, 1.0, 1021L), new Type("OM", 11L, 0.5, 1021L))),
                new GeofenceStoreInfo(1022, Collections.singletonList(new Type("STUDY", 12L, 2.0, 1022L)))));

        // Ids come back as strings, in the order the geofences were persisted.
        assertEquals(Arrays.asList("1021", "1022"), storage.queryRegisteredGeofenceIdList());
        GeofenceStoreInfo store = storage.queryRegisteredGeofenceById(1021);
        // Both types of geofence 1021 are joined with a comma, in the order they were given.
        assertEquals("FAVORITE,OM", store.getCommaSeparatedTypes());
        // An id that was never persisted yields null rather than an empty store.
        assertNull("an unknown geofence", storage.queryRegisteredGeofenceById(4711));

        storage.saveGeofenceTrackingId(1021, 77);
        assertEquals(77, storage.getGeofenceTrackingId(1021));

        storage.clearRegisteredGeofences();
        assertTrue(storage.queryRegisteredGeofenceIdList().isEmpty());
        // After clearing, the tracking id lookup yields -1, the value for an id that is not
        // stored.
        assertEquals("tracking ids go with the geofences", -1, storage.getGeofenceTrackingId(1021));
    }

    @Test
    public void shownNotificationsCountWithinTheTimeLimitPerRetailer() {
        long now = System.currentTimeMillis();
        GeofenceNotification shown = new GeofenceNotification();
        shown.setStoreId(1021);
        shown.setGeofenceId(1021);
        shown.setRetailerId(11);
        shown.setType(GeofenceNotification.SINGLE_NO_CLIP);
        // Three hours before now: that lies inside a four-hour window but outside a two-hour one,
        // because now - 3 h is earlier than now - 2 h.
        shown.setNotificationTime(now - 3 * HOUR);
        storage.insertGeofenceNotification(shown);

        assertTrue(storage.hasNotification(now, 4));
        assertFalse("older than the limit", storage.hasNotification(now, 2));
        // The same four-hour window narrowed to one retailer: 11 is the retailer saved above, and
        // 12 has no notification.
        assertTrue(storage.hasNotificationForRetailer(now, 4, 11));
        assertFalse(storage.hasNotificationForRetailer(now, 4, 12));
        // The last notification for 1021 keeps the type it was inserted with.
        assertEquals(GeofenceNotification.SINGLE_NO_CLIP, storage.getLastNotification(1021).getType());

        storage.markBrochuresAsNotified(Arrays.asList(2004L, 2005L));
        // Of the candidates 2004, 2006 and 2005, only 2006 was not marked, so it alone is
        // returned.
        assertEquals(Collections.singletonList(2006L), storage.getBrochuresToBeNotified(Arrays.asList(2004L, 2006L, 2005L)));
    }
}
