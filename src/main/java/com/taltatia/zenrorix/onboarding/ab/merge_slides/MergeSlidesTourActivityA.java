/*
 * Runs a two-page onboarding tour in a ViewPager. The first page is MergedSlidesFragmentA, and the
 * second is a contextual page picked from the location state. Location comes straight from
 * LocationHelper or from an Rx observable subscribed in requestDeviceLocation. The observer and
 * the location-fragment callbacks update mUserLocation, mWaitingForLocationCallback and
 * mUserLocationPreferenceSelected, then call notifyDataSetChanged so the adapter rebuilds the
 * second page. The tour button either advances a page or, on the last page, stores show_tour as
 * false, tracks completion, opens HomeActivity and finishes. The page position and the start time
 * survive recreation through the saved-instance Bundle.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationUpdateObservableGenerator;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.common.views.ViewPagerParallax;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.navigation.location.UserLocationFragment;
import com.taltatia.zenrorix.onboarding.EmptyLoadingFragment;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment;
import com.taltatia.zenrorix.onboarding.TourContextualFragmentListener;
import com.taltatia.zenrorix.onboarding.TourFragmentContainer;
import com.taltatia.zenrorix.onboarding.TourUserLocationFragment;
import com.taltatia.zenrorix.onboarding.TourUserLocationPreferenceFragment;
import com.taltatia.zenrorix.tracking.events.OnboardingContextualFragmentInitEvent;
import com.taltatia.zenrorix.tracking.events.OnboardingExitEvent;
import com.taltatia.zenrorix.tracking.events.OnboardingOptinLocationEvent;
import com.taltatia.zenrorix.tracking.events.OnboardingPageChangedEvent;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.facebook.applinks.AppLinkData;
import com.velmenix.android.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class MergeSlidesTourActivityA extends BaseFragmentActivity implements UserLocationFragment.Listener,
        TourContextualFragmentListener, TourFragmentContainer, TourUserLocationFragment.Container, RuntimePermissionListener {

    /**
     * Bundle key for mStartTime, so the completion time counts from the first creation and not
     * from each recreation.
     */
    private static final String KEY_START_TIME = "startTime";

    /**
     * Package-visible so the members injector in this package can assign the five service fields
     * directly.
     */
    LocationHelper mLocationHelper;
    SettingsStorage mSettingsStorage;
    GoogleAnalyticsManager mGoogleAnalyticsManager;
    TrackingEventNotifier mTrackingEventNotifier;
    FacebookWrapper mFacebookWrapper;

    /**
     * Bundle key for the pager position that onCreate restores into mCurrentItem.
     */
    private static final String KEY_CURRENT_ITEM = "currentItem";
    private ViewPagerParallax mPager;
    private FragmentStatePagerAdapter mPagerAdapter;
    private UserLocation mUserLocation;
    /**
     * True after the location observable is subscribed and before it emits or fails; while true
     * and with no location, the second page is EmptyLoadingFragment.
     */
    private boolean mWaitingForLocationCallback;
    /**
     * Set once the user picks device or manual location; on API 23 and above it switches the
     * second page from TourUserLocationPreferenceFragment to TourUserLocationFragment.
     */
    private boolean mUserLocationPreferenceSelected;
    /**
     * Page to restore in onResume and initAdapter; it is taken from the Bundle and refreshed in
     * onPause.
     */
    private int mCurrentItem;
    /**
     * Combined with mPressedNextButton in trackCloseButton to choose the completion label.
     */
    private boolean mSwiped;
    private boolean mPressedNextButton;
    /**
     * Wall-clock milliseconds when the tour began.
     */
    private long mStartTime;
    private TextView mTourButton;
    /**
     * Set once completion is tracked, so a later loss of focus is not also reported as a drop-off.
     */
    private boolean mExitTracked;
    /**
     * Kept so onDestroy can unsubscribe; stays null when no location request was started.
     */
    private Subscription mLocationUpdateSubscription;

    /**
     * Relays intents from onNewIntent to whoever subscribes through getLocationSearchObservable; a
     * PublishSubject only delivers intents sent after subscribing.
     */
    private PublishSubject<Intent> mLocationSearchSubject;
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // With two pages, position 1 gives 1 + 1 == 2, so the last page shows the close label
            // and page 0 shows next.
            final boolean isLastPage = position + 1 == mPagerAdapter.getCount();
            if (!isLastPage) {
                mTourButton.setText(R.string.tour_button_next);
            } else {
                mTourButton.setText(R.string.tour_button_close);
            }
            // getItem builds a fresh fragment on each call, and for position 1 this also runs
            // initContextualFragment with its own tracking event.
            mTrackingEventNotifier.notifyEvent(new OnboardingPageChangedEvent(position, mPagerAdapter.getItem(position)));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Only a user drag reaches the dragging state, and the button's setCurrentItem does
            // not, so swipes and button presses are counted apart.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mSwiped = true;
            }
        }
    };

    /**
     * Receives the deferred app link requested in onResume; a non-null link's target URI is opened
     * in DeeplinkDispatcherActivity on top of the tour.
     */
    private AppLinkData.CompletionHandler mDeferredAppLinkDataHandler = new AppLinkData.CompletionHandler() {
        @Override
        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
            if (appLinkData != null) {
                Intent tourIntent = new Intent(getApplicationContext(), DeeplinkDispatcherActivity.class);
                tourIntent.setData(appLinkData.getTargetUri());
                startActivity(tourIntent);
            } else {
                Timber.w("Deferred deeplinking data is null. ");

            }
        }
    };
    /**
     * Its callbacks run on the main thread because requestDeviceLocation observes on
     * AndroidSchedulers.mainThread().
     */
    private Observer<UserLocation> mLocationUpdateObserver = new Observer<UserLocation>() {
        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Failed to update user location in tour activity. ");
            // Clearing the flag on error makes the rebuilt second page offer a location choice
            // instead of the loading page.
            mWaitingForLocationCallback = false;
            if (mPagerAdapter != null) {
                // The loading and location fragments report POSITION_NONE, so this call replaces
                // the second page.
                mPagerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNext(UserLocation updatedLocation) {
            Timber.d("got location: %s", updatedLocation);
            mWaitingForLocationCallback = false;
            // A non-null location makes the rebuilt second page SuggestedPublisherListFragment.
            mUserLocation = updatedLocation;
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onDestroy() {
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
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // A restored start time keeps the duration measured across rotation; otherwise the clock
        // starts now.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_START_TIME)) {
            mStartTime = savedInstanceState.getLong(KEY_START_TIME);
        } else {
            mStartTime = System.currentTimeMillis();
        }
        super.onCreate(savedInstanceState);
        // Only phones are locked to portrait.
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.activity_tour);
        // While the tour is still due, a touch outside the window does not finish the activity.
        if (showTour()) {
            setFinishOnTouchOutside(false);
        }

        boolean hasNavigationBar = false;
        // A device without a permanent menu key is treated as having an on-screen navigation bar;
        // below ICE_CREAM_SANDWICH no bar is assumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ViewConfiguration config = ViewConfiguration.get(this);
            hasNavigationBar = !config.hasPermanentMenuKey();
        }

        mPager = (ViewPagerParallax) findViewById(R.id.tourPager);
        mPager.setBackgroundRawId(R.raw.bg_onboarding);
        if (hasNavigationBar) {
            // Since the window is laid out with no limits, the pager and the content get a 48dp
            // bottom padding to stay clear of the navigation bar.
            mPager.setPadding(mPager.getPaddingLeft(), mPager.getPaddingTop(), mPager.getPaddingRight(),
                    (int) BitmapUtils.convertDpToPixel(48, this));
            View tourContent = findViewById(R.id.tourContent);
            tourContent.setPadding(tourContent.getPaddingLeft(), tourContent.getPaddingTop(),
                    tourContent.getPaddingRight(), (int) BitmapUtils.convertDpToPixel(48, this));
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_ITEM)) {
            mCurrentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM);
        }

        mTourButton = (TextView) findViewById(R.id.tourButton);
        mTourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On page 0 of 2, 0 + 1 != 2, so the pager moves to page 1; on page 1, 1 + 1 == 2,
                // so the tour exits.
                if (mPager.getCurrentItem() + 1 != mPagerAdapter.getCount()) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                    mPressedNextButton = true;
                } else {
                    exitTour();
                }

            }
        });

        findViewById(R.id.tourAnimationImage).setVisibility(View.GONE);

        // Created before initAdapter, so any fragment built there can already call
        // getLocationSearchObservable.
        mLocationSearchSubject = PublishSubject.create();
        initAdapter();
        // Below API 23 permissions come at install time, so location is requested at once; from
        // API 23 the request waits for the user's choice on the second page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requestDeviceLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mTrackingEventNotifier.notifyEvent(new OnboardingExitEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCurrentItem = mPager.getCurrentItem();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFacebookWrapper.fetchDeferredAppLinkData(this, mDeferredAppLinkDataHandler);
        // Restores the page that onPause stored.
        mPager.setCurrentItem(mCurrentItem);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_ITEM, mPager.getCurrentItem());
        outState.putLong(KEY_START_TIME, mStartTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 323, the returned result code is passed on as this activity's own
        // result.
        if (requestCode == 323) {
            setResult(resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // While the tour is due, Back jumps to the last page instead of leaving.
        if (showTour()) {
            mPager.setCurrentItem(mPagerAdapter.getCount() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Let routes the outcome to the annotated requestDeviceLocation or to the listener methods
        // below; the adapter is then refreshed so the second page matches.
        Let.handle(this, requestCode, permissions, grantResults);
        mPager.getAdapter().notifyDataSetChanged();
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus before completion was tracked is reported as a drop-off, with the last
        // saved page index as the value.
        if (!hasFocus) {
            if (!mExitTracked) {
                mGoogleAnalyticsManager.trackEvent("Onboarding",
                        "OnboardingDropOff",
                        "", Long.valueOf(mCurrentItem)
                );
            }
        }
    }

    @Override
    public void onFinish() {
        // Re-reads the location from LocationHelper, and the rebuild then shows the publisher list
        // if a location now exists.
        mUserLocation = mLocationHelper.getUserLocation();
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSetResult() {
        mUserLocation = mLocationHelper.getUserLocation();
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * The publisher page's own button does what the tour button does.
     */
    @Override
    public void onFindLocalDealsClicked() {
        // Clicking keeps the tour button's page logic in one place.
        mTourButton.performClick();
    }

    /**
     * Without publishers to pick from, the user may leave the tour.
     */
    @Override
    public void onEmptyPublisherList() {
        allowExit();
    }

    @Override
    public void allowExit() {
        mTourButton.setEnabled(true);
        mPager.setPagingEnable(true);
    }

    @Override
    public void enableTourButton() {
        if (mPagerAdapter.getCount() != mPager.getCurrentItem()) {
            allowExit();
        }
    }

    @Override
    public void disallowExit() {
        mTourButton.setEnabled(false);
        mPager.setPagingEnable(false);
    }

    /**
     * On API 23 and above, Let asks for fine location before the body runs; below that, onCreate
     * calls it directly.
     */
    @AskPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    @Override
    public void requestDeviceLocation() {
        // A cached location is used at once; only when none exists is an update subscribed and the
        // loading page shown.
        mUserLocation = mLocationHelper.getUserLocation();
        mUserLocationPreferenceSelected = true;
        if (mUserLocation == null) {
            mWaitingForLocationCallback = true;
            // Location work runs on the io scheduler, and results are delivered on the main thread
            // for the adapter.
            mLocationUpdateSubscription = new LocationUpdateObservableGenerator(this)
                    .getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mLocationUpdateObserver);
        } else if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
        // Reported as a device opt-in even when a cached location was already at hand.
        mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(true));
    }

    @Override
    public void requestManualLocation() {
        // With no location, the flag set and nothing pending, the rebuilt second page becomes
        // TourUserLocationFragment.
        mUserLocationPreferenceSelected = true;
        mWaitingForLocationCallback = false;
        mPagerAdapter.notifyDataSetChanged();
        mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(false));
    }

    @Override
    public void onShowPermissionRationale(final @NonNull List<String> permissionList, final RuntimePermissionRequest request) {
        // No rationale is shown; the permission request is retried at once.
        request.retry();
    }

    @Override
    public void onPermissionDenied(final @NonNull List<DeniedPermission> deniedPermissionList) {
        // A denial falls back to the manual-location path.
        requestManualLocation();
    }

    public FragmentStatePagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    @Override
    public Observable<Intent> getLocationSearchObservable() {
        return mLocationSearchSubject.asObservable();
    }

    private void initAdapter() {
        mPagerAdapter = new TourPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.setPageCount(mPagerAdapter.getCount());

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.tourPageIndicator);
        indicator.setViewPager(mPager);
        // The listener goes on the indicator, because the indicator takes over the pager's
        // page-change events once setViewPager is called.
        indicator.setOnPageChangeListener(mPageChangeListener);

        mPager.setCurrentItem(mCurrentItem);
    }

    private void exitTour() {
        // Storing false makes showTour return false from then on, so Back and outside touches act
        // normally.
        mSettingsStorage.saveBooleanValue("show_tour", false);
        setResult(Activity.RESULT_OK);
        trackCloseButton();
        startActivity(new Intent(MergeSlidesTourActivityA.this, HomeActivity.class));
        finish();
    }

    private void trackCloseButton() {
        // Integer division truncates, so 95,400 ms gives 95 seconds.
        long time = (System.currentTimeMillis() - mStartTime) / 1000;
        String action;
        if (mSwiped && mPressedNextButton) {
            action = "SwipedAndPressedNextButton";
        } else if (mSwiped) {
            action = "Swiped";
        } else {
            // Anything without a recorded swipe is labelled PressedNextButton.
            action = "PressedNextButton";
        }

        mGoogleAnalyticsManager.trackEvent(
                "Onboarding",
                "OnboardingCompleted",
                action,
                Long.valueOf(time)
        );
        mExitTracked = true;
    }

    private void handleIntent(Intent intent) {
        // Only current subscribers get the intent; it is not buffered.
        mLocationSearchSubject.onNext(intent);
    }

    private boolean showTour() {
        // The tour is due when the key is absent or stored as true.
        return !mSettingsStorage.contains("show_tour") ||
                mSettingsStorage.readBooleanValue("show_tour");
    }

    /**
     * Reads the outer activity's location fields, so each rebuild reflects the latest state.
     */
    private class TourPagerAdapter extends FragmentStatePagerAdapter {

        private static final int NUM_PAGES = 2;

        private Fragment mContextualFragment;

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 is always the merged slides and position 1 the contextual page; any other
         * position would return null, but getCount limits positions to 0 and 1.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment result = null;
            switch (position) {
                case 0:
                    result = MergedSlidesFragmentA.newInstance();
                    break;
                case 1:
                    result = initContextualFragment();
                    break;
            }
            return result;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }


        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop these fragments and request page 1 again
         * from getItem, while MergedSlidesFragmentA and SuggestedPublisherListFragment keep their
         * place.
         */
        @Override
        public int getItemPosition(Object object) {
            // location-dependent pages are recreated whenever the data set changes
            if (object instanceof EmptyLoadingFragment
                    || ((object instanceof TourUserLocationFragment) || (object instanceof TourUserLocationPreferenceFragment))) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        /**
         * Order of choice: a known location gives the publisher list, a pending request gives the
         * loading page, below API 23 or after a choice gives TourUserLocationFragment, and
         * otherwise TourUserLocationPreferenceFragment asks the user to choose.
         */
        private Fragment initContextualFragment() {
            Timber.d("initContextualFragment");
            if (mUserLocation != null) {
                mContextualFragment = SuggestedPublisherListFragment.newInstance();
            } else if (mWaitingForLocationCallback) {
                mContextualFragment = new EmptyLoadingFragment();
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || (mUserLocationPreferenceSelected && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    mContextualFragment = TourUserLocationFragment.newInstance();
                } else {
                    mContextualFragment = TourUserLocationPreferenceFragment.newInstance();
                }
            }
            mTrackingEventNotifier.notifyEvent(new OnboardingContextualFragmentInitEvent(mContextualFragment));
            return mContextualFragment;
        }
    }
}
