/*
 * Chooses how a new user is onboarded from an A/B test integer and starts that flow from the given
 * activity. showOnboarding reads the variant and either launches one of several tour activities
 * for a result or skips the tour. Skipping records show_tour as false and opens the home screen.
 * In one of those skip variants it first auto-favorites publishers suggested for the user's
 * location, through a reactive pipeline whose nested observers add each favorite. Home then opens
 * after a one-second delay on success, or at once on failure.
 */
package com.taltatia.zenrorix.onboarding;

import android.app.Activity;
import android.content.Intent;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ApptimizeContract;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPublisherResponse;
import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPublishersApi;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.location.UserLocationUtils;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityA;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityB;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityC;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityA;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityB;
import com.taltatia.zenrorix.rx.UnwrapListFunction;
import com.taltatia.zenrorix.tracking.events.OnboardingStarted;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OnboardingProvider {

    /**
     * Integer values of the onboarding test variable; each one matches one case in showOnboarding.
     */
    private static final int VARIANT_REGULAR = 0;

    private static final int VARIANT_NONE_WITHOUT_FAVS = 1;

    private static final int VARIANT_NONE_WITH_FAVS = 2;
    private static final int VARIANT_MERGED_SLIDES_A = 3;
    private static final int VARIANT_SKIP_BUTTON_B = 7;
    private static final int VARIANT_MERGED_SLIDES_C = 5;

    private static final int VARIANT_MERGED_SLIDES_B = 4;
    private static final int VARIANT_SKIP_BUTTON_A = 6;

    private final ZenrorixApptimizeProvider zenrorixApptimizeProvider;
    private final SettingsStorage settingsStorage;
    private final LocationHelper locationHelper;
    private final FavoriteManager favoriteManager;
    private final SuggestedPublishersApi suggestedPublishersApi;
    private final InstallationManager installationManager;
    private final TrackingEventNotifier trackingEventNotifier;

    @Inject
    OnboardingProvider(ZenrorixApptimizeProvider zenrorixApptimizeProvider, SettingsStorage settingsStorage, LocationHelper locationHelper, FavoriteManager favoriteManager, SuggestedPublishersApi suggestedPublishersApi, InstallationManager installationManager, TrackingEventNotifier trackingEventNotifier) {
        this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
        this.settingsStorage = settingsStorage;
        this.locationHelper = locationHelper;
        this.favoriteManager = favoriteManager;
        this.suggestedPublishersApi = suggestedPublishersApi;
        this.installationManager = installationManager;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    public void showOnboarding(Activity activity) {
        // VARIANT_REGULAR and any value without a case both reach showRegularOnboarding after the
        // switch; every other case returns first.
        switch (zenrorixApptimizeProvider.getVariableValueInteger(ApptimizeContract.Variable.ONBOARDING.getName())) {
            case VARIANT_REGULAR:
                break;
            case VARIANT_NONE_WITHOUT_FAVS:
                // Only the two no-tour variants write show_tour here, before leaving for the home
                // screen.
                settingsStorage.saveBooleanValue("show_tour", false);
                showNoOnboardingAtAll(activity);
                return;
            case VARIANT_NONE_WITH_FAVS:
                settingsStorage.saveBooleanValue("show_tour", false);
                showNoOnboardingButAddDefaultFavs(activity);
                return;
            case VARIANT_MERGED_SLIDES_A:
                showOnboardingMergedSlidesA(activity);
                return;
            case VARIANT_MERGED_SLIDES_B:
                showOnboardingMergedSlidesB(activity);
                return;

            case VARIANT_MERGED_SLIDES_C:
                showOnboardingMergedSlidesC(activity);
                return;
            case VARIANT_SKIP_BUTTON_A:
                showOnboardingWithSkipA(activity);
                return;
            case VARIANT_SKIP_BUTTON_B:
                showOnboardingWithSkipB(activity);
                return;
        }

        showRegularOnboarding(activity);
    }

    private void showOnboardingWithSkipB(Activity activity) {
        Timber.d("show skip button onbparding variant b. ");
        Intent tourIntent = new Intent(activity, SkipButtonTourActivityB.class);
        // Every tour variant is started for a result with request code 100, but the two
        // skip-button variants, unlike the others, send no OnboardingStarted event.
        activity.startActivityForResult(tourIntent, 100);

    }

    private void showOnboardingWithSkipA(Activity activity) {
        Timber.d("show skip button onbparding variant a. ");
        Intent tourIntent = new Intent(activity, SkipButtonTourActivityA.class);
        activity.startActivityForResult(tourIntent, 100);
    }

    /**
     * Skips the tour without adding any favorites.
     */
    private void showNoOnboardingAtAll(Activity activity) {
        Timber.d("show no onbparding at all. ");

        // When no location is known, a fallback is stored before the home screen opens.
        if (locationHelper.getUserLocation() == null) {
            UserLocationUtils.setFallbackUserLocation(locationHelper, activity.getResources());
        }
        launchHomeActivity(activity);

    }


    /**
     * Skips the tour but first favorites publishers suggested for the user's location, then opens
     * the home screen.
     */
    private void showNoOnboardingButAddDefaultFavs(Activity activity) {
        Timber.d("show no onboarding onboarding. ");

        UserLocation userLocation = locationHelper.getUserLocation();

        if (userLocation == null) {
            Timber.w("UserLocation null. Location services are probably disabled");
            UserLocationUtils.setFallbackUserLocation(locationHelper, activity.getResources());
            // Re-reads the location after storing the fallback so the request below has
            // coordinates; if it is still null, the next line throws.
            userLocation = locationHelper.getUserLocation();
        }

        // Fetches suggestions for the user's coordinates and device type on an IO thread. It
        // flattens each response list into single items, keeps those whose onboarding factor is
        // below 4, drops repeats of a publisher ID and turns each into a Favorable. Results are
        // delivered on the main thread, where FavorableObserver adds them.
        suggestedPublishersApi.getSuggestedPublishers(userLocation.getLatitude(), userLocation.getLongitude(), installationManager.getDeviceType())
                .flatMap(new UnwrapListFunction<SuggestedPublisherResponse>())
                .filter(new FilterOnboardingFactorBelow(4))
                .distinct(new DistinctByPublisherId())
                .map(new MapSuggestedPublishersToFavorables())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavorableObserver(favoriteManager, activity));
    }

    private void showRegularOnboarding(Activity activity) {
        Timber.d("show regular onbparding. ");
        // The tour class for the regular variant comes from the A/B test provider, not a fixed
        // class.
        Intent tourIntent = new Intent(activity, zenrorixApptimizeProvider.getTourActivity());
        activity.startActivityForResult(tourIntent, 100);
        // The started event is sent right after launching, not when the tour finishes.
        trackingEventNotifier.notifyEvent(new OnboardingStarted());
    }

    private void showOnboardingMergedSlidesB(Activity activity) {
        Timber.d("show merged slides onbparding variant b. ");
        Intent tourIntent = new Intent(activity, MergeSlidesTourActivityB.class);
        activity.startActivityForResult(tourIntent, 100);
        trackingEventNotifier.notifyEvent(new OnboardingStarted());
    }

    private void showOnboardingMergedSlidesA(Activity activity) {
        Timber.d("show merged slides onbparding variant a. ");

        Intent tourIntent = new Intent(activity, MergeSlidesTourActivityA.class);
        activity.startActivityForResult(tourIntent, 100);
        trackingEventNotifier.notifyEvent(new OnboardingStarted());
    }

    private void showOnboardingMergedSlidesC(Activity activity) {
        Timber.d("show onbparding with only two pages (location and publishers)/(Variant C)");
        Intent tourIntent = new Intent(activity, MergeSlidesTourActivityC.class);
        activity.startActivityForResult(tourIntent, 100);
        trackingEventNotifier.notifyEvent(new OnboardingStarted());
    }

    /**
     * Starts the home screen without finishing the calling activity.
     */
    private static void launchHomeActivity(Activity activity) {
        Intent i = new Intent(activity, HomeActivity.class);
        activity.startActivity(i);
    }

    /**
     * Opens the home screen when the delay stream ends, whether it completes or fails; emitted
     * values are ignored.
     */
    static class AutoFavoriteCompletionObserver implements Observer<Integer> {
        private final Activity activity;

        AutoFavoriteCompletionObserver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted() {
            launchHomeActivity(activity);
        }

        @Override
        public void onError(Throwable e) {
            launchHomeActivity(activity);
        }

        @Override
        public void onNext(Integer integer) {
        }
    }

    static class FavorableObserver implements Observer<Favorable> {
        private final FavoriteManager favoriteManager;
        private final Activity activity;

        FavorableObserver(FavoriteManager favoriteManager, Activity activity) {
            this.favoriteManager = favoriteManager;
            this.activity = activity;
        }

        @Override
        public void onCompleted() {
            // After the last favorite is added, waits one second on a timer, then switches to the
            // main thread to open the home screen through AutoFavoriteCompletionObserver.
            Observable.just(1).delay(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AutoFavoriteCompletionObserver(activity));
        }

        @Override
        public void onError(Throwable e) {
            // A failed fetch goes straight to the home screen, and any favorites already added
            // stay added.
            launchHomeActivity(activity);
        }

        @Override
        public void onNext(Favorable favorable) {
            // Stores each suggestion as a favorite from its type and publisher ID, with an empty
            // first argument.
            favoriteManager.addFavorite("", favorable.getFavoriteValue(), favorable.getFavoriteType());
        }
    }

    /**
     * Wraps a suggestion in a Favorable whose type is the publisher type and whose value is the
     * publisher ID as text.
     */
    static class MapSuggestedPublishersToFavorables implements Func1<SuggestedPublisherResponse, Favorable> {
        @Override
        public Favorable call(final SuggestedPublisherResponse suggestedPublisherResponse) {
            return new Favorable() {
                @Override
                public String getFavoriteType() {
                    return suggestedPublisherResponse.publisherType;
                }

                @Override
                public String getFavoriteValue() {
                    return String.valueOf(suggestedPublisherResponse.publisherId);
                }
            };
        }
    }

    static class DistinctByPublisherId implements Func1<SuggestedPublisherResponse, String> {
        @Override
        public String call(SuggestedPublisherResponse suggestedPublisherResponse) {
            // The publisher ID as a string is the key that distinct compares, so a later
            // suggestion with an already seen ID is dropped even if its type differs.
            return String.valueOf(suggestedPublisherResponse.publisherId);
        }
    }

    static class FilterOnboardingFactorBelow implements Func1<SuggestedPublisherResponse, Boolean> {

        private final int below;

        FilterOnboardingFactorBelow(int below) {
            this.below = below;
        }

        @Override
        public Boolean call(SuggestedPublisherResponse suggestedPublisherResponse) {
            // The comparison is strict: with below = 4, a factor of 3 is kept and a factor of 4 is
            // dropped.
            return suggestedPublisherResponse.mobileOnboardingFactor < below;
        }
    }
}
