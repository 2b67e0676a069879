/*
 * Runs a three-page onboarding flow in a pager that cannot be swiped. The first page sets the
 * user's location, either from the device after a runtime permission or through a Places
 * autocomplete search; then come suggested publishers, then login. A device fix or a manual
 * selection moves the pager to the publisher page, while a location error or a denied permission
 * falls back to the manual search. The waitingForLocationCallback flag is shared with the adapter,
 * which shows a loading fragment while it is set and rebuilds the location page on each data set
 * change. Skipping login, a successful login or an empty publisher list each end in exitTour; a
 * deferred app link found on resume forwards to the deeplink dispatcher instead.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.taltatia.common.location.DeviceLocationUpdateObservableGenerator;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.views.ViewPagerParallax;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.login.LoginOnboardingFragment;
import com.taltatia.zenrorix.login.OnboardingLoginFragmentContainer;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.onboarding.EmptyLoadingFragment;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment;
import com.taltatia.zenrorix.onboarding.TourFragmentContainer;
import com.taltatia.zenrorix.onboarding.TourUserLocationPreferenceFragment;
import com.taltatia.zenrorix.tracking.LoginAccountType;
import com.taltatia.zenrorix.tracking.LoginEntryPoint;
import com.taltatia.zenrorix.tracking.events.ManualLocationSet;
import com.taltatia.zenrorix.tracking.events.OnboardingExitEvent;
import com.taltatia.zenrorix.tracking.events.OnboardingFavoriteScreenView;
import com.taltatia.zenrorix.tracking.events.OnboardingLocationScreenView;
import com.taltatia.zenrorix.tracking.events.OnboardingLoginScreenView;
import com.taltatia.zenrorix.tracking.events.OnboardingLoginSkip;
import com.taltatia.zenrorix.tracking.events.OnboardingOptinLocationEvent;
import com.taltatia.zenrorix.tracking.events.UserLocationSetEvent;
import com.taltatia.zenrorix.tracking.events.UserLogin;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Acts as the container for both the tour fragments and the login fragment, and as the listener
 * that Let calls back with permission outcomes.
 */
public class TourWithLoginActivity extends BaseFragmentActivity implements OnboardingLoginFragmentContainer, TourFragmentContainer, RuntimePermissionListener {

    //FRAGMENT LOCATION
    private static final String KEY_CURRENT_ITEM = "currentItem";
    /**
     * Saved so the completion time measured in trackCloseButton covers the whole tour even if the
     * activity is recreated.
     */
    private static final String KEY_START_TIME = "startTime";
    /**
     * These indices must match the order of the switch in TourPagerAdapter.getItem and its page
     * count of three.
     */
    public static final int LOCATION_FRAGMENT_INDEX = 0;

    //FRAGMENT FAVORITE STORE
    public static final int SUGGESTED_PUBLISHERS_FRAGMENT_INDEX = 1;

    //FRAGMENT LOGIN
    public static final int LOGIN_FRAGMENT_INDEX = 2;

    /**
     * Matched in onActivityResult to recognise the autocomplete result.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;

    @Inject LocationHelper locationHelper;
    @Inject TrackingEventNotifier trackingEventNotifier;
    @Inject FacebookWrapper facebookWrapper;
    @Inject GoogleAnalyticsManager googleAnalyticsManager;
    @Inject SettingsStorage settingsStorage;

    private ViewPagerParallax pager;
    private FragmentStatePagerAdapter pagerAdapter;
    private CirclePageIndicator circlePageIndicator;

    /**
     * Page to restore in initAdapter; it defaults to 0, the location page. It is refreshed in
     * onPause and also serves as the drop-off value.
     */
    private int currentItem;
    /**
     * Wall-clock milliseconds when the tour first started.
     */
    private long startTime;
    /**
     * Receives every intent that arrives through onNewIntent. It is created in onCreate, so
     * handleIntent must not run before that.
     */
    private PublishSubject<Intent> locationSearchSubject;


    /**
     * Set once completion is tracked, so a focus loss after exitTour is not also reported as a
     * drop-off.
     */
    private boolean exitTracked;
    /**
     * True from requestDeviceLocation until the first location arrives or the manual fallback
     * starts. The adapter reads it to choose the location page.
     */
    private boolean waitingForLocationCallback;
    /**
     * Kept only so onDestroy can cancel the device location stream.
     */
    private Subscription locationUpdateSubscription;


    @Override
    protected void onDestroy() {
        // Stays null when device location was never requested.
        if (locationUpdateSubscription != null) {
            locationUpdateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reports this launcher activity's creation time to Firebase Performance, identified by
        // its class name.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity");
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // Restoring the saved start time keeps the measured duration continuous across recreation;
        // on a fresh start the clock begins now.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_START_TIME)) {
            startTime = savedInstanceState.getLong(KEY_START_TIME);
        } else {
            startTime = System.currentTimeMillis();
        }

        super.onCreate(savedInstanceState);

        // The isSmartphone resource decides whether the orientation is locked to portrait, so
        // larger devices may rotate.
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        this.setContentView(R.layout.activity_tour);
        ButterKnife.bind(this);

        // Touching outside a dialog-styled window will not close it while showTour is true, that
        // is, before the tour has ever been completed.
        if(showTour()) {
            this.setFinishOnTouchOutside(false);
        }

        pager = (ViewPagerParallax) findViewById(R.id.tourPager);
        // Swiping is disabled, so pages change only through the setCurrentItem calls in the
        // location, login and tour callbacks.
        pager.setPagingEnable(false);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.tourPageIndicator);
        setNavBarPadding();

        // Without saved state, currentItem keeps its default of 0 and the tour opens on the
        // location page.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_ITEM))
            currentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM);

        locationSearchSubject = PublishSubject.create();

        // Must run after pager and currentItem are set, because initAdapter attaches to the pager
        // and jumps to currentItem.
        initAdapter();
        trackingEventNotifier.notifyEvent(new OnboardingLocationScreenView());
    }

    private void setNavBarPadding() {
        // A device without a permanent menu key is treated as having an on-screen navigation bar.
        // Because the window lays out with no limits, the pager and indicator get extra bottom
        // padding so they are not drawn under that bar.
        boolean hasNavBar = !ViewConfiguration.get(this).hasPermanentMenuKey();
        if(hasNavBar){
            pager.setPadding(pager.getPaddingLeft(), pager.getPaddingTop(), pager.getPaddingRight(), (int) getResources().getDimension(R.dimen.bottom_navigation_padding));
            circlePageIndicator.setPadding(circlePageIndicator.getPaddingLeft(), circlePageIndicator.getPaddingTop(), circlePageIndicator.getPaddingRight(), (int) getResources().getDimension(R.dimen.bottom_navigation_padding));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sent on every stop, including when the app merely goes to the background, not only when
        // the tour finishes.
        trackingEventNotifier.notifyEvent(new OnboardingExitEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps currentItem in step with the visible page for the drop-off value and for
        // restoring.
        currentItem = pager.getCurrentItem();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity");
        super.onResume();
        // Checks for a deferred app link on every resume; deferredAppLinkDataHandler below decides
        // what happens.
        facebookWrapper.fetchDeferredAppLinkData(this, deferredAppLinkDataHandler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the pager's live position rather than the currentItem field, which updates only on
        // pause.
        outState.putInt(KEY_CURRENT_ITEM, pager.getCurrentItem());
        outState.putLong(KEY_START_TIME, startTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to Let, which calls back onShowPermissionRationale or
        // onPermissionDenied on this listener.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus before completion is tracked counts as a drop-off, with the last stored
        // page as the value; for example, leaving from the login page reports 2.
        if (!hasFocus && !exitTracked) {
            googleAnalyticsManager.trackEvent("Onboarding", "OnboardingDropOff", "", (long) currentItem);
        }
    }

    public ViewPager getViewPager() {
        return pager;
    }

    @Override
    public void onFindLocalDealsClicked() {
        // Animated jump straight to the login page.
        pager.setCurrentItem(LOGIN_FRAGMENT_INDEX, true);
    }

    /**
     * Finish tour when empty publisher list is received.
     */
    @Override
    public void onEmptyPublisherList() {
        exitTour();
    }

    /**
     * Receives device locations on the main thread because of the observeOn in
     * requestDeviceLocation, so it can touch the pager directly.
     */
    private final Observer<UserLocation> locationUpdateObserver = new Observer<UserLocation>() {

        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(final Throwable e) {
            Hipster.e(e, "Failed to update user location in tour activity. ");
            // Any failure of the location stream falls back to the manual place search.
            requestManualLocation();
        }

        @Override
        public void onNext(final UserLocation updatedLocation) {
            Hipster.d("got location: %s", updatedLocation);
            // Clears the wait flag so a later rebuild of the location page yields the preference
            // fragment rather than the loading one, then jumps to the publisher page without
            // animation.
            waitingForLocationCallback = false;
            if (pager != null)
                pager.setCurrentItem(SUGGESTED_PUBLISHERS_FRAGMENT_INDEX);
        }

    };

    /**
     * Let runs this body only after fine location permission is granted; a denial goes to
     * onPermissionDenied instead.
     */
    @AskPermission(value = {Manifest.permission.ACCESS_FINE_LOCATION})
    @Override
    public void requestDeviceLocation() {
        // Set before subscribing, so any rebuild of the location page in the meantime shows the
        // loading fragment.
        waitingForLocationCallback = true;
        // Locations are generated on the io scheduler and delivered on the main thread. Each call
        // replaces the stored subscription reference.
        locationUpdateSubscription = new DeviceLocationUpdateObservableGenerator(this).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationUpdateObserver);
        // The opt-in is tracked as soon as the request starts, before any location arrives.
        trackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(true));
    }

    @Override
    public void requestManualLocation() {
        // Clearing the flag and then notifying the adapter rebuilds the location page as a
        // preference fragment instead of the loading one, and the indicator is hidden.
        waitingForLocationCallback = false;

        circlePageIndicator.setVisibility(View.GONE);
        pagerAdapter.notifyDataSetChanged();
        trackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(false));

        openPlaceAutocompleteActivityIntent();
    }

    private void openPlaceAutocompleteActivityIntent() {
        try {
            // Limits autocomplete results to the country given by the country_code string
            // resource.
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .setFilter(new AutocompleteFilter.Builder().setCountry(getString(R.string.country_code)).build())
                    .build(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // If Play Services is missing or needs repair, the error is logged and sent, no search
            // opens, and the user stays on the location page.
            Hipster.e(e, "Google play services failed for custom location search.").send();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            // The chosen place becomes a UserLocation from its latitude, longitude and address
            // text.
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                trackingEventNotifier.notifyEvent(new ManualLocationSet(place));
                UserLocation userLocation = new UserLocation(place.getLatLng().latitude, place.getLatLng().longitude, place.getAddress().toString());
                setUserLocationFromManualSelection(userLocation);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, data);
                Hipster.e("Custom location search failed with status: %s", status.getStatusMessage());
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled search only logs, leaving the user on the location page.
                Hipster.d("User cancelled location search.");
            }
        }
    }

    private void setUserLocationFromManualSelection(UserLocation userLocation) {
        // Stores the location, selects custom entry 0 and adds it to the history, in that order,
        // on the shared LocationHelper.
        locationHelper.setUserLocation(userLocation);
        locationHelper.setSelectedCustomLocation(0);
        locationHelper.addUserLocationToHistory();

        trackingEventNotifier.notifyEvent(new UserLocationSetEvent());
        // The rebuild replaces the location page, then an animated jump goes to the suggested
        // publishers.
        pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(SUGGESTED_PUBLISHERS_FRAGMENT_INDEX, true);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest runtimePermissionRequest) {
        // Retries the request immediately, with no rationale shown to the user.
        runtimePermissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        // Denial leads to the same manual search path as a location error.
        requestManualLocation();
    }

    @Override
    public void skipLogin() {
        trackingEventNotifier.notifyEvent(new OnboardingLoginSkip());
        exitTour();
    }

    @Override
    public void onLoginSuccess() {
        // Login from onboarding is always reported as a Google account.
        trackingEventNotifier.notifyEvent(UserLogin.success(LoginAccountType.GOOGLE, LoginEntryPoint.ONBOARDING));
        exitTour();
    }

    @Override
    public void onLoginError() {
        // A failed login is only tracked, and the user stays on the login page.
        trackingEventNotifier.notifyEvent(UserLogin.failure(LoginAccountType.GOOGLE, LoginEntryPoint.ONBOARDING));
    }

    /**
     * Provides the three tour pages. The publisher and login fragments are cached after their
     * first creation; the location page is chosen fresh on each request.
     */
    private class TourPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Must equal the number of index constants; getItem returns null for any other position.
         */
        private static final int NUM_PAGES = 3;

        EmptyLoadingFragment emptyLoadingFragment;
        SuggestedPublisherListFragment suggestedPublisherListFragment;
        LoginOnboardingFragment loginOnboardingFragment;

        public TourPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            Fragment fragment;
            switch (position) {
                case LOCATION_FRAGMENT_INDEX:
                    fragment = getLocationFragment();
                    break;
                case SUGGESTED_PUBLISHERS_FRAGMENT_INDEX:
                    fragment = getSuggestedPublisherListFragment();
                    break;
                case LOGIN_FRAGMENT_INDEX:
                    fragment = getLoginOnboardingFragment();
                    break;
                default:
                    fragment = null;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public int getItemPosition(final Object object) {
            // The location page is rebuilt whenever the data set changes.
            if (object instanceof EmptyLoadingFragment || object instanceof TourUserLocationPreferenceFragment) {
                // POSITION_NONE makes the pager drop the location page and request getItem again
                // on notifyDataSetChanged. The other pages keep the default position and are not
                // rebuilt.
                return PagerAdapter.POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        /**
         * Shows a loading fragment while waiting for the device location, otherwise a new
         * location preference fragment.
         */
        public Fragment getLocationFragment() {
            // The loading fragment is reused across waits, while each rebuild outside a wait
            // creates a new preference fragment.
            if (waitingForLocationCallback) {
                if (emptyLoadingFragment == null) {
                    emptyLoadingFragment = new EmptyLoadingFragment();
                }
                return emptyLoadingFragment;
            } else {
                return TourUserLocationPreferenceFragment.newInstance();
            }
        }

        /**
         * This fragment is instantiated once.
         */
        public Fragment getSuggestedPublisherListFragment() {
            if (suggestedPublisherListFragment == null) {
                suggestedPublisherListFragment = SuggestedPublisherListFragment.newInstance();
            }
            return suggestedPublisherListFragment;
        }

        /**
         * This fragment is instantiated once.
         */
        public LoginOnboardingFragment getLoginOnboardingFragment() {
            if (loginOnboardingFragment == null) {
                loginOnboardingFragment = LoginOnboardingFragment.newInstance();
            }
            return loginOnboardingFragment;
        }

    }

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(final int position) {
            // Only the fragment's type at the selected position matters here. The login page hides
            // the indicator, the others show it, and the publisher page also tracks its view.
            final Fragment fragment = pagerAdapter.getItem(position);
            if (fragment instanceof LoginOnboardingFragment) {
                circlePageIndicator.setVisibility(View.GONE);
                trackingEventNotifier.notifyEvent(new OnboardingLoginScreenView());
            } else {
                circlePageIndicator.setVisibility(View.VISIBLE);
                if (fragment instanceof SuggestedPublisherListFragment) {
                    trackingEventNotifier.notifyEvent(new OnboardingFavoriteScreenView());
                }
            }
        }
    };

    /**
     * A deferred link opens its target URI in the dispatcher and closes the tour without going
     * through exitTour. In that case show_tour is not cleared and completion is not tracked.
     */
    private AppLinkData.CompletionHandler deferredAppLinkDataHandler = appLinkData -> {
        if (appLinkData != null) {
            Intent intent = new Intent(getApplicationContext(), DeeplinkDispatcherActivity.class);
            intent.setData(appLinkData.getTargetUri());
            startActivity(intent);
            finish();
        } else {
            Hipster.w("Deferred deeplinking data is null. ");
        }
    };

    private void initAdapter() {
        pagerAdapter = new TourPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The parallax pager receives the page count separately, then currentItem restores the
        // last page.
        pager.setPageCount(pagerAdapter.getCount());
        pager.setCurrentItem(currentItem);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.tourPageIndicator);
        indicator.setViewPager(pager);
        // The indicator registers itself with the pager, so the page listener is given to the
        // indicator, which forwards page events.
        indicator.setOnPageChangeListener(pageChangeListener);
    }

    private void exitTour() {
        // After this, showTour returns false on later launches.
        settingsStorage.saveBooleanValue("show_tour", false);
        setResult(Activity.RESULT_OK);
        trackCloseButton();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void trackCloseButton() {
        // Whole seconds by integer division; for example, 95,400 ms elapsed is reported as 95.
        long elapsedTime = System.currentTimeMillis() - startTime;
        googleAnalyticsManager.trackEvent("Onboarding", "OnboardingCompleted", "", elapsedTime / 1000);
        exitTracked = true;
    }

    private void handleIntent(Intent intent) {
        locationSearchSubject.onNext(intent);
    }

    private boolean showTour() {
        // The tour counts as pending when the key has never been stored, or when it is stored as
        // true.
        return !settingsStorage.contains("show_tour") || settingsStorage.readBooleanValue("show_tour");
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity");
        super.onStart();
    }
}
