/*
 * Drives the location screens under Robolectric, with one backend for the whole class. The first
 * test reaches LocationActivity through the side navigation and answers the place search's result
 * request itself, once cancelled and once with a place, reading the stored location from the app's
 * LocationHelper after each. The second taps the detect button before and after the fine-location
 * permission is granted. The third feeds three picks to UserLocationActivity and reads what
 * LocationPreferences kept.
 */
package com.taltatia.zenrorix.user_location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationPreferences;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.location.UserLocationActivity;
import com.velmenix.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

/**
 * The location screen from the side navigation: a place picked through the place search becomes
 * the user's location; a cancelled search changes nothing; the device's location is asked with the
 * permission, and this host, which has no location fix, says that none is available.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LocationActivityTest {

    /**
     * A static class rule: JUnit starts it once before the first test of the class and ends it
     * after the last.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Test
    public void aPlacePickedBySearchBecomesTheUsersLocation() throws Exception {
        // the place picker that Google's place search would show
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("places", "Picker"));
        // The place-pick action is bound to that component so that an intent with this action
        // resolves to an activity on this host.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName("places", "Picker"),
                new IntentFilter("com.google.android.gms.location.places.ui.PICK_PLACE"));
        LocationHelper locationHelper = AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication()).locationHelper();

        Activity screen = AppStart.fromSideNavigation(AppStart.home(), R.string.sidenavigation_setlocation);
        assertEquals(LocationActivity.class, screen.getClass());
        UserLocation before = locationHelper.getUserLocation();

        // The autocomplete widget is a platform fragment, so it is found through
        // getFragmentManager rather than a support manager, and its root view takes the click.
        View search = ((android.app.Fragment) screen.getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment)).getView();
        search.performClick();
        // Robolectric records a start for a result instead of running the picker, so the test
        // answers the request itself with receiveResult.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("DE", picker.intent.getStringExtra("country"));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("a cancelled search keeps the location", before.getLatitude(), locationHelper.getUserLocation().getLatitude(), 1e-9);

        // The second click starts a second request, and getNextStartedActivityForResult takes that
        // one, because the first was already taken.
        search.performClick();
        picker = shadowOf(screen).getNextStartedActivityForResult();
        // The OK result carries the place as extras: latitude 48.1374 must become the stored
        // latitude, and the address must become the label's text.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("place_name", "Marienplatz").putExtra("place_address", "Marienplatz, 80331 Munich")
                .putExtra("place_lat", 48.1374).putExtra("place_lng", 11.5755));
        AppStart.idle();

        assertEquals(48.1374, locationHelper.getUserLocation().getLatitude(), 1e-9);
        assertEquals("Marienplatz, 80331 Munich", ((TextView) screen.findViewById(R.id.currentLocation)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.locationSheet).getVisibility());
    }

    @Test
    public void theDevicesLocationNeedsThePermissionAndAFix() throws Exception {
        Activity screen = AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class));

        screen.findViewById(R.id.detectLocation).performClick();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppStart.idle();
        screen.findViewById(R.id.detectLocation).performClick();
        // The answer comes later than the click, so the test polls until any toast exists before
        // it compares the text.
        AppStart.waitFor(() -> ShadowToast.getLatestToast() != null, "the answer of the device's location");
        assertEquals(screen.getString(R.string.location_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchedPlaceAlreadyInTheHistoryIsTheOneKeptSelected() {
        // Berlin, then Hamburg, then Berlin again: the kept selection must be Berlin's latitude
        // 52.52, not Hamburg's 53.55, which was picked just before.
        pickInLocationPicker("Berlin", "52.52&13.405");
        pickInLocationPicker("Hamburg", "53.55&9.993");
        pickInLocationPicker("Berlin", "52.52&13.405");

        UserLocation kept = new LocationPreferences(RuntimeEnvironment.getApplication(), null).getSelectedCustomLocation();
        assertEquals(52.52, kept.getLatitude(), 1e-9);
    }

    /**
     * Each pick launches a new UserLocationActivity and hands it a VIEW intent whose data is the
     * name and whose EXTRA_DATA_KEY holds latitude&longitude, the extra through which a tapped
     * search suggestion's data arrives.
     */
    private static void pickInLocationPicker(String name, String latLng) {
        Activity picker = AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), UserLocationActivity.class));
        AppStart.deliver(picker, new Intent(Intent.ACTION_VIEW, Uri.parse(name)).putExtra(SearchManager.EXTRA_DATA_KEY, latLng));
    }
}
