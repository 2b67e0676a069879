package com.taltatia.zenrorix.onboarding;

import static com.taltatia.zenrorix.AppStart.app;
import static com.taltatia.zenrorix.AppStart.click;
import static com.taltatia.zenrorix.AppStart.launch;
import static com.taltatia.zenrorix.AppStart.next;
import static com.taltatia.zenrorix.AppStart.nextIntent;
import static com.taltatia.zenrorix.AppStart.runStartedServices;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityA;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityB;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityC;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityA;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityB;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity;
import com.velmenix.android.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.TestBackend;

/**
 * The onboarding tours of a first start: the tour that the splash starts (with login), through the
 * device's location, the suggested publishers and the login page that the user skips; and each
 * variant that the "onboarding" A/B test variable picks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OnboardingJobTest {

    @ClassRule
    public static final TestBackend backend = new TestBackend();

    private final AppComponent component = AppDependencyInjection.getComponent(app());
    private final SettingsStorage settings = component.settingsStorage();

    @Test
    public void theTourFallsBackToAPickedPlaceSuggestsPublishersAndEndsAtHome() {
        // The host has no location services: asking for the device's location fails, and the tour
        // falls back to the place picker, which the test answers.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ComponentName picker = new ComponentName(app(), "PlacePicker");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(picker,
                new IntentFilter("com.google.android.gms.location.places.ui.PICK_PLACE"));

        Activity tour = next(launch(launcher()));
        assertEquals(TourWithLoginActivity.class, tour.getClass());
        ViewPager pager = tour.findViewById(R.id.tourPager);

        click(tour.findViewById(R.id.locationFragmentDeviceLocation));
        Intent pick = nextIntent(tour);
        assertEquals("DE", pick.getStringExtra("country"));
        shadowOf(tour).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("place_lat", 52.52).putExtra("place_lng", 13.405).putExtra("place_address", "Alexanderplatz, Berlin"));
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("Alexanderplatz, Berlin", component.locationHelper().getUserLocation().getAddressLine());

        RecyclerView publishers = tour.findViewById(R.id.suggestedPublisherListRecyclerView);
        waitFor(() -> publishers.getAdapter() != null && publishers.getAdapter().getItemCount() > 0);
        // The suggested publishers, then the retailers with a store nearby: each of the data's eight once.
        Set<Long> shown = new HashSet<>();
        for (int i = 0; i < publishers.getAdapter().getItemCount(); i++) {
            assertTrue("shown twice: " + publishers.getAdapter().getItemId(i), shown.add(publishers.getAdapter().getItemId(i)));
        }
        assertEquals(8, shown.size());
        // The user follows the first suggested publisher.
        click(publishers.getChildAt(0));
        runStartedServices();
        waitFor(() -> backend.store().favorites(component.installationManager().getInstallationOrSessionId()).size() == 1);
        assertTrue(tour.findViewById(R.id.findLocalDealsButton).isEnabled());
        click(tour.findViewById(R.id.findLocalDealsButton));
        waitFor(() -> pager.getCurrentItem() == 2);

        click(tour.findViewById(R.id.onboardingSkipForNow));
        assertEquals(HomeActivity.class.getName(), nextIntent(tour).getComponent().getClassName());
        assertFalse(settings.readBooleanValue("show_tour", true));
        assertEquals(Activity.RESULT_OK, shadowOf(tour).getResultCode());
    }

    @Test
    public void eachVariantOfTheOnboardingVariableStartsItsTour() {
        assertVariant(3, MergeSlidesTourActivityA.class);
        assertVariant(4, MergeSlidesTourActivityB.class);
        assertVariant(5, MergeSlidesTourActivityC.class);
        assertVariant(6, SkipButtonTourActivityA.class);
        assertVariant(7, SkipButtonTourActivityB.class);
        // The regular tour is the one without login while a brochure viewer experiment runs.
        settings.saveIntValue("ShowNextBrochureButton&ShowBrochureAfterOnboarding", 1);
        assertVariant(0, TourActivity.class);
    }

    @Test
    public void theVariantWithoutOnboardingGoesHome() {
        settings.saveIntValue("onboarding", 1);

        assertEquals(HomeActivity.class.getName(), nextIntent(launch(launcher())).getComponent().getClassName());
        assertFalse(settings.readBooleanValue("show_tour", true));
        assertNotNull(component.locationHelper().getUserLocation());
    }

    @Test
    public void theCloseButtonOnTheLastPageEndsTheTour() {
        assertClosesAtTheEnd(3);
        assertClosesAtTheEnd(4);
        assertClosesAtTheEnd(6);
        assertClosesAtTheEnd(7);
    }

    private void assertClosesAtTheEnd(int variant) {
        settings.saveIntValue("onboarding", variant);
        settings.saveBooleanValue("show_tour", true);
        Activity tour = next(launch(launcher()));
        ViewPager pager = tour.findViewById(R.id.tourPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);

        click(tour.findViewById(R.id.tourButton));

        assertEquals(HomeActivity.class.getName(), nextIntent(tour).getComponent().getClassName());
        assertTrue(tour.getClass().getSimpleName(), tour.isFinishing());
    }

    private void assertVariant(int value, Class<? extends Activity> tourClass) {
        settings.saveIntValue("onboarding", value);

        Intent intent = nextIntent(launch(launcher()));

        assertEquals(tourClass.getName(), intent.getComponent().getClassName());
        Activity tour = launch(intent);
        assertNotNull(tourClass.getSimpleName(), tour.findViewById(R.id.tourPager));
        assertFalse(tour.isFinishing());
    }

    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }
}
