/*
 * Runs the location update that the app runs at its start, plus the device-only update, against a
 * LocationHelper and LocationPreferences taken from the app component. Io work is made synchronous
 * for the whole class, so each blocking single() sees stored values at once. Each test seeds a
 * last known device location or a picked history entry, runs an update, and reads what the helper
 * exposes: the current location, change events, URL parameters and distances. The last test seeds
 * nothing and checks the failure and the empty defaults.
 */
package com.taltatia.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taltatia.common.AppStarts;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The user location: the device's fix when there is one, else the location stored from an earlier
 * fix, unless the user picked one of their own locations. (No location permission here, so the
 * device gives no fix.)
 */
@RunWith(RobolectricTestRunner.class)
public class UserLocationTest {

    /**
     * Set once for the class because the AppStarts switch is global; the AfterClass counterpart
     * restores threaded io so later test classes are unaffected.
     */
    @BeforeClass
    public static void startWorkRunsAtOnce() {
        AppStarts.ioWorkRunsAtOnce();
    }

    @AfterClass
    public static void startWorkOnItsThreads() {
        AppStarts.ioWorkOnItsThreads();
    }

    private AppComponent component;
    private LocationHelper locationHelper;
    private LocationPreferences locationPreferences;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        component = AppDependencyInjection.getComponent(application);
        locationHelper = component.locationHelper();
        // Built on the component's settings storage, so what the test writes is exactly what the
        // update's own preferences read.
        locationPreferences = new LocationPreferences(application, component.settingsStorage());
    }

    /**
     * single() fails unless exactly one value is emitted, so every call also checks that an update
     * yields one location.
     */
    private UserLocation update() {
        // The update that the app runs at its start.
        return new LocationUpdateObservableGenerator(RuntimeEnvironment.getApplication()).getObservable().toBlocking().single();
    }

    @Test
    public void updatesFallBackToTheStoredDeviceLocationAndMeasureDistancesFromIt() throws Exception {
        locationPreferences.setLastKnownDeviceLocation(new UserLocation(52.52, 13.405, "Alexanderplatz"));
        List<UserLocation> changes = new ArrayList<>();
        // Subscribed before the update runs, so the change it causes is caught; one update should
        // give one emission.
        locationHelper.getUserLocationChangeObservable().subscribe(changes::add);

        UserLocation location = update();

        assertEquals("Alexanderplatz", location.getAddressLine());
        assertSame(location, locationHelper.getUserLocation());
        assertEquals(1, changes.size());
        // The coordinates go into the query string as stored, unrounded, in the form lat=…&lng=….
        assertEquals("lat=52.52&lng=13.405", locationHelper.getLocationParams());
        // Worked number: 0.1 degrees of longitude at latitude 52.52 is about 0.1 × 111.32 km × cos
        // 52.52° ≈ 11.13 × 0.609 ≈ 6.77 km.
        assertEquals(6.77, locationHelper.getDistance(52.52, 13.505), 0.01);
        // The pretty form is the same distance with two decimals and a km suffix.
        assertEquals("6.77km", locationHelper.getPrettyDistanceToLocation(52.52, 13.505));
    }

    @Test
    public void aPickedLocationWinsUntilItIsGoneFromTheHistory() {
        locationPreferences.setLastKnownDeviceLocation(new UserLocation(52.52, 13.405, "Alexanderplatz"));
        // Setting the location and adding it to the history puts Hamburg at history index 0 and
        // selects that index.
        locationHelper.setUserLocation(new UserLocation(53.5511, 9.9937, "Hamburg"));
        locationHelper.addUserLocationToHistory();
        assertEquals(0, locationPreferences.getSelectedCustomLocationIndex());

        // A selected history entry beats the stored device location.
        assertEquals("Hamburg", update().getAddressLine());

        // The picked location was deleted from the history: the stale selection is dropped, and
        // the update is the device's again.
        locationPreferences.setUserLocationPreference(new ArrayList<>());
        // The selected index 0 now points past the empty history, so the update falls back to the
        // device location and resets the selection to -1.
        assertEquals("Alexanderplatz", update().getAddressLine());
        assertEquals(-1, locationPreferences.getSelectedCustomLocationIndex());
        // A second update confirms the fallback holds once the stale selection is cleared.
        assertEquals("Alexanderplatz", update().getAddressLine());
    }

    @Test
    public void withNoLocationAtAllTheDeviceUpdateFailsAndTheUrlHasNoLocation() {
        // The device-only generator, run with no stored location and no fix.
        Observable<UserLocation> deviceLocation =
                new DeviceLocationUpdateObservableGenerator(locationPreferences, locationHelper).getObservable();
        try {
            // The blocking call rethrows the failure as a RuntimeException, so the check looks at
            // its cause.
            deviceLocation.toBlocking().single();
            throw new AssertionError("no location expected");
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof LocationNotSetException);
        }
        // With no location, getDistance returns -1.0 and the pretty distance is the empty string.
        assertNull(locationHelper.getUserLocation());
        assertEquals(-1.0, locationHelper.getDistance(52.52, 13.505), 0);
        assertEquals("", locationHelper.getPrettyDistanceToLocation(52.52, 13.505));
    }
}
