/*
 * Drives a two-page onboarding pager: page 0 gets the user's location and page 1 lists suggested
 * publishers, and swiping is disabled so only this class changes pages. requestDeviceLocation
 * routes through the Let permission aspect, which runs the body via RequestDeviceLocationClosure.
 * The body sets waitingForLocationCallback, so the adapter shows a loading fragment, and
 * subscribes to device location updates. A denied permission or a location error instead opens
 * Places autocomplete for manual entry. A device fix or a chosen place moves the pager to page 1,
 * and exitTour marks the tour as shown, records its duration and opens the home screen.
 */
package com.taltatia.zenrorix.onboarding;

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
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.tracking.events.ManualLocationSet;
import com.taltatia.zenrorix.tracking.events.OnboardingExitEvent;
import com.taltatia.zenrorix.tracking.events.OnboardingFavoriteScreenView;
import com.taltatia.zenrorix.tracking.events.OnboardingLocationScreenView;
import com.taltatia.zenrorix.tracking.events.OnboardingOptinLocationEvent;
import com.taltatia.zenrorix.tracking.events.UserLocationSetEvent;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.LetAspect;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class TourActivity extends BaseFragmentActivity implements TourFragmentContainer, RuntimePermissionListener  {

    private static final String KEY_CURRENT_ITEM = "currentItem";
    /**
     * Page positions switched on in TourPagerAdapter.getItem; together with NUM_PAGES they fix the
     * tour at exactly these two pages.
     */
    public static final int LOCATION_FRAGMENT_INDEX = 0;
    public static final int SUGGESTED_PUBLISHERS_FRAGMENT_INDEX = 1;
    private static final String KEY_START_TIME = "startTime";

    /**
     * Matched in onActivityResult to recognise the Places autocomplete result.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;

    // join point describing the execution of requestDeviceLocation for the permission aspect
    private static JoinPoint.StaticPart requestDeviceLocationJoinPoint;

    static {
        // Built once when the class loads; requestDeviceLocation passes it to Factory.makeJP on
        // every call, so the aspect sees an execution of requestDeviceLocation on this activity.
        Factory factory = new Factory("TourActivity.java", TourActivity.class);
        requestDeviceLocationJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestDeviceLocation", "com.taltatia.zenrorix.onboarding.TourActivity", "", "",
                "", "void"), 276);
    }

    /**
     * Set by trackCloseButton; once true, losing window focus is no longer reported as a drop-off.
     */
    private boolean exitTracked;
    /**
     * Read by TourPagerAdapter.getLocationFragment to pick the loading fragment over the location
     * preference screen. It is true from requestDeviceLocationBody until a location arrives or
     * manual entry starts.
     */
    private boolean waitingForLocationCallback;
    private FragmentStatePagerAdapter pagerAdapter;
    private CirclePageIndicator circlePageIndicator;
    private ViewPagerParallax pager;
    /**
     * Wall-clock milliseconds when the tour began, kept across recreation so trackCloseButton
     * measures the whole tour.
     */
    private long startTime;

    @Inject GoogleAnalyticsManager  googleAnalyticsManager;
    @Inject FacebookWrapper         facebookWrapper;
    @Inject LocationHelper          locationHelper;
    @Inject SettingsStorage         settingsStorage;
    @Inject TrackingEventNotifier   trackingEventNotifier;

    /**
     * Page to restore, taken from saved state in onCreate and from the pager in onPause; also sent
     * as the value of the drop-off event.
     */
    private int currentItem;
    /**
     * Device-location subscription, replaced by each requestDeviceLocationBody call and
     * unsubscribed in onDestroy.
     */
    private Subscription mLocationUpdateSubscription;
    /**
     * handleIntent emits every intent delivered to onNewIntent here; a PublishSubject only passes
     * an item to subscribers present when it is emitted.
     */
    private PublishSubject<Intent> locationSearchSubject;

    private ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // For page 1, getItem returns the cached SuggestedPublisherListFragment, so this check
            // is true only when the publisher page is selected.
            Fragment fragment = pagerAdapter.getItem(position);
            if(fragment instanceof SuggestedPublisherListFragment) {
                trackingEventNotifier.notifyEvent(new OnboardingFavoriteScreenView());
            }
        }
    };


    private AppLinkData.CompletionHandler mDeferredAppLinkDataHandler = new AppLinkData.CompletionHandler() {
        @Override
        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
            // A null result means there is no deferred link. Otherwise its target URI goes to
            // DeeplinkDispatcherActivity and the tour finishes, so the link replaces onboarding.
            if(appLinkData != null){
                Intent intent = new Intent(getApplicationContext(),DeeplinkDispatcherActivity.class);
                intent.setData(appLinkData.getTargetUri());
                startActivity(intent);
                finish();
            }else{
                Hipster.w("Deferred deeplinking data is null.");
            }
        }
    };

    private Observer<UserLocation> mLocationUpdateObserver = new Observer<UserLocation>() {
        @Override
        public void onCompleted() {
            // NOP
        }

        @Override
        public void onError(Throwable e) {
            // Any failure of the location stream falls back to manual place search, which also
            // clears waitingForLocationCallback.
            Hipster.e(e, "Failed to update user location in tour activity.");

            // ask for manual input
            requestManualLocation();
        }

        @Override
        public void onNext(UserLocation updatedLocation) {
            Hipster.d("Got location: %s", updatedLocation);
            // Cleared so that any later adapter refresh builds the location preference screen
            // rather than the loading fragment.
            waitingForLocationCallback = false;

            // Updates arrive on the main thread, so the pager can be moved directly; the null
            // check skips the move if the pager is unset.
            if (pager != null) {
                // switch to next view
                pager.setCurrentItem(SUGGESTED_PUBLISHERS_FRAGMENT_INDEX);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the location stream so the observer no longer drives this activity's pager after
        // destruction.
        if (mLocationUpdateSubscription != null) {
            mLocationUpdateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reports this activity's onCreate time to the Firebase Performance app-start trace;
        // onStart and onResume report their own times the same way.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.onboarding.TourActivity");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // set start time if not part of the saved instance
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_START_TIME)) {
            startTime = savedInstanceState.getLong(KEY_START_TIME);
        } else {
            startTime = System.currentTimeMillis();
        }

        super.onCreate(savedInstanceState);

        // Setting the orientation to a fixed one for phones
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.activity_tour);
        ButterKnife.bind(this);

        // if tour should be shown on this run, it should not be possible to leave this by click outside the activity
        if (showTour()) {
            setFinishOnTouchOutside(false);
        }

        // Bind the components
        pager = (ViewPagerParallax) findViewById(R.id.tourPager);
        // With paging disabled, pages change only through the setCurrentItem calls in this class.
        pager.setPagingEnable(false);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.tourPageIndicator);

        // Must run after both views are found, since it reads and rewrites their padding.
        setNavBarPadding();

        // Without saved state, currentItem keeps its default 0, so initAdapter opens the location
        // page.
        if(savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_ITEM)) {
            currentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM);
        }

        // Created before initAdapter and before any onNewIntent can reach handleIntent, so the
        // subject exists when intents arrive.
        locationSearchSubject = PublishSubject.create();
        initAdapter();

        trackingEventNotifier.notifyEvent(new OnboardingLocationScreenView());
    }

    private void setNavBarPadding() {
        // add empty space to bottom by adding padding to the viewpager and the indicator
        boolean deviceHasNavigationBar = !ViewConfiguration.get(this).hasPermanentMenuKey();
        // A device with a permanent menu key keeps its padding. Otherwise both views get
        // bottom_navigation_padding as their bottom padding, truncated to whole pixels, while the
        // other three sides are kept.
        if (deviceHasNavigationBar) {
            pager.setPadding(pager.getPaddingLeft(), pager.getPaddingTop(), pager.getPaddingRight(), (int) getResources().getDimension(R.dimen.bottom_navigation_padding));

            circlePageIndicator.setPadding(circlePageIndicator.getPaddingLeft(), circlePageIndicator.getPaddingTop(), circlePageIndicator.getPaddingRight(), (int) getResources().getDimension(R.dimen.bottom_navigation_padding));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // This event should be notified on every call, even if it is double.
        trackingEventNotifier.notifyEvent(new OnboardingExitEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers the visible page for restore and for the drop-off value sent when focus is
        // lost.
        currentItem = pager.getCurrentItem();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.onboarding.TourActivity");
        super.onResume();
        // Runs on every resume, so the handler can finish the tour in favour of a deeplink at any
        // point the activity comes back.
        facebookWrapper.fetchDeferredAppLinkData(this, mDeferredAppLinkDataHandler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the live pager position instead of currentItem, which is only refreshed in
        // onPause.
        outState.putInt(KEY_CURRENT_ITEM, pager.getCurrentItem());
        outState.putLong(KEY_START_TIME, startTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to locationSearchSubject.
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to Let so the permission request started through requestDeviceLocation
        // can complete.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Each focus loss before exitTour has run counts as a drop-off, reported with the page
        // index as value; for example, leaving on the publisher page sends 1.
        if (!hasFocus && !exitTracked) {
            googleAnalyticsManager.trackEvent("Onboarding", "OnboardingDropOff", "", (long) currentItem);
        }
    }

    @Override
    public void onFindLocalDealsClicked() {
        // Both container callbacks end the tour the same way.
        exitTour();
    }

    @Override
    public void onEmptyPublisherList() {
        exitTour();
    }

    /**
     * The permission-guarded body, called from RequestDeviceLocationClosure.run. It subscribes on
     * the io scheduler and observes on the main thread, so mLocationUpdateObserver can change UI
     * state directly.
     */
    static final void requestDeviceLocationBody(TourActivity activity, JoinPoint joinPoint) {
        // switch ui to "waiting for location call"
        activity.waitingForLocationCallback = true;

        // try to get device location
        activity.mLocationUpdateSubscription = new DeviceLocationUpdateObservableGenerator(activity)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activity.mLocationUpdateObserver);
        // Records that the user opted into device location; requestManualLocation records the
        // opposite with false.
        activity.trackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(true));
    }

    /**
     * Requests the device location and waits for a callback.
     */
    @Override
    @AskPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void requestDeviceLocation() {
        // Builds a join point for this call and gives the Let aspect a closure holding this
        // activity and that join point. The aspect then decides whether requestDeviceLocationBody
        // runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(requestDeviceLocationJoinPoint, this, this);
            LetAspect aspect = LetAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // route the call through the permission aspect
            aspect.annotatedMethods(new RequestDeviceLocationClosure(state).linkClosureAndJoinPoint(69904), this);
        } catch (Throwable throwable) {
            // rethrow throws the caught Throwable unchanged, checked or not; its RuntimeException
            // return type only lets the call be written as a throw.
            throw rethrow(throwable);
        }
    }

    @Override
    public void requestManualLocation() {
        // ask for manual input
        waitingForLocationCallback = false;
        // Hides the page dots, then refreshes the adapter. Because waitingForLocationCallback is
        // now false and getItemPosition returns POSITION_NONE, page 0 is rebuilt as
        // TourUserLocationPreferenceFragment instead of the loading view.
        circlePageIndicator.setVisibility(View.GONE);
        pagerAdapter.notifyDataSetChanged();

        trackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(false));
        // The chosen place comes back through onActivityResult.
        openPlaceAutocompleteActivityIntent();
    }

    private void openPlaceAutocompleteActivityIntent() {
        try {
            // Full-screen autocomplete, with search limited to the country named by the
            // country_code string resource.
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                            .setFilter(new AutocompleteFilter.Builder()
                                            .setCountry(getString(R.string.country_code))
                                            .build()
                            )
                            .build(this);


            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // If Play services is missing or needs repair, the error is logged and sent, and no
            // search screen opens, so the user stays on the location page.
            Hipster.e(e, "Google play services failed for custom location search.").send();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the autocomplete request code is handled; any other code passes through the switch
        // untouched.
        switch (requestCode) {
            case PLACE_AUTOCOMPLETE_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    Place place = PlaceAutocomplete.getPlace(this, data);

                    trackingEventNotifier.notifyEvent(new ManualLocationSet(place));

                    // put place into UserLocation
                    UserLocation location = new UserLocation(place.getLatLng().latitude, place.getLatLng().longitude, place.getAddress().toString());

                    setUserLocationFromManualSelection(location);
                } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                    // Error and cancel results only log, leaving the pager on the location page.
                    Status status = PlaceAutocomplete.getStatus(this, data);
                    Hipster.e("Custom location search failed with status: %s", status.getStatusMessage());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // The user canceled the operation.
                    Hipster.d("User cancelled location search.");
                }
            }
            break;
        }
    }

    private void setUserLocationFromManualSelection(UserLocation location) {
        // Stores the place as the current user location, selects custom location 0 and adds it to
        // the location history, then tracks the event and advances.
        locationHelper.setUserLocation(location);
        locationHelper.setSelectedCustomLocation(0);
        locationHelper.addUserLocationToHistory();

        trackingEventNotifier.notifyEvent(new UserLocationSetEvent());

        // Refreshes first so page 0 is rebuilt, then animates to the publisher page.
        pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(SUGGESTED_PUBLISHERS_FRAGMENT_INDEX, true);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest runtimePermissionRequest) {
        // No rationale is shown; the permission request is retried at once.
        runtimePermissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        // A denial takes the same manual-entry path as a location error.
        requestManualLocation();
    }

    public FragmentStatePagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public ViewPager getViewPager() {
        return pager;
    }

    private void initAdapter() {
        // A new adapter is made on each onCreate and works through the support fragment manager.
        pagerAdapter = new TourPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The parallax pager is given the adapter's page count, 2.
        pager.setPageCount(pagerAdapter.getCount());
        // Applies the restored page, or 0 on a fresh start.
        pager.setCurrentItem(currentItem);

        circlePageIndicator.setViewPager(pager);
        // Set after setViewPager on the indicator, so page selections reach the listener through
        // the indicator.
        circlePageIndicator.setOnPageChangeListener(mPageChangeListener);
    }

    private void exitTour() {
        // Saves that the tour has been shown
        settingsStorage.saveBooleanValue("show_tour", false);

        // Lets a caller that started the tour for a result see it as completed.
        setResult(Activity.RESULT_OK);

        // Runs before finish and sets exitTracked, so the focus loss while leaving is not reported
        // as a drop-off.
        trackCloseButton();

        Intent intent = new Intent(this, HomeActivity.class);
        Bundle intentOptions = new Bundle();
        // The home screen gets a nested bundle under extraTabbedFragmentsExtras with
        // extraShowBrochure set to true.
        intentOptions.putBoolean("extraShowBrochure", true);
        intent.putExtra("extraTabbedFragmentsExtras", intentOptions);
        startActivity(intent);
        finish();
    }

    /**
     * Track the closing the tour event.
     */
    private void trackCloseButton() {
        // calculate tour duration
        long endTime = System.currentTimeMillis();
        // For example, a start at 1000 ms and an end at 62500 ms give 61500 ms, which integer
        // division below turns into 61 seconds.
        long tourDurationInMilliSeconds = endTime - startTime;

        // convert milliseconds to seconds
        long tourDurationInSeconds = tourDurationInMilliSeconds / 1000;

        googleAnalyticsManager.trackEvent("Onboarding", "OnboardingCompleted", "", tourDurationInSeconds);
        exitTracked = true;
    }

    private void handleIntent(Intent intent) {
        // Emits the intent to whatever is subscribed to locationSearchSubject at that moment.
        locationSearchSubject.onNext(intent);
    }

    private boolean showTour() {
        // True when the key was never saved, so a first run shows the tour; after that, the stored
        // flag decides.
        return !settingsStorage.contains("show_tour") || settingsStorage.readBooleanValue("show_tour");
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.onboarding.TourActivity");
        super.onStart();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates without being
        // wrapped.
        throw (T) thrown;
    }

    /**
     * PagerAdapter.
     */
    private class TourPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Page 0 is the location page and page 1 the suggested publishers.
         */
        private static final int NUM_PAGES = 2;
        /**
         * Kept after first creation, so this adapter builds the publisher list only once.
         */
        SuggestedPublisherListFragment suggestedPublisherListFragment;
        EmptyLoadingFragment emptyLoadingFragment;

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 yields null.
            Fragment fragment = null;

            switch (position) {
                case LOCATION_FRAGMENT_INDEX:
                    fragment = getLocationFragment();
                    break;
                case SUGGESTED_PUBLISHERS_FRAGMENT_INDEX:
                    fragment = getSuggestedPublisherListFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public int getItemPosition(Object object) {
            // remove instances of location fragment and notify; this forces a refresh from TourUserLocationPreferenceFragment to EmptyLoadingFragment
            if (!(object instanceof EmptyLoadingFragment) && !(object instanceof TourUserLocationPreferenceFragment)) {
                return super.getItemPosition(object);
            }
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Depending on whether the activity is waiting for a location callback, this method will show the loading ui (EmptyLoadingFragment) or the
         * location preference screen.
         */
        public Fragment getLocationFragment() {
            Fragment fragment;
            // The loading fragment is reused once made, but a fresh preference fragment is created
            // on every call.
            if (waitingForLocationCallback) {
                if(emptyLoadingFragment == null) {
                    emptyLoadingFragment = new EmptyLoadingFragment();
                }
                fragment = emptyLoadingFragment;
            } else {
                fragment = TourUserLocationPreferenceFragment.newInstance();
            }
            return fragment;
        }

        public Fragment getSuggestedPublisherListFragment() {
            // Created lazily on the first request for page 1.
            if(suggestedPublisherListFragment == null) {
                suggestedPublisherListFragment = SuggestedPublisherListFragment.newInstance();
            }
            return suggestedPublisherListFragment;
        }
    }

}
