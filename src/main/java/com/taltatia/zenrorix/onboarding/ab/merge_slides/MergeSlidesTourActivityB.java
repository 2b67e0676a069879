/*
 * Runs a two-page onboarding tour: an intro page, then a contextual page whose fragment is chosen
 * from the activity's location state. mUserLocation, mWaitingForLocationCallback and
 * mUserLocationPreferenceSelected are written by the location observer, the permission handlers
 * and the location-fragment callbacks, and each change is followed by notifyDataSetChanged so the
 * adapter rebuilds page 1 from them. The tour button advances pages; on the last page exitTour
 * stores that the tour was shown, logs completion and opens the home screen. The start time and
 * the swipe and button flags feed the completion and drop-off analytics events, and the current
 * page and start time survive recreation through the saved-state bundle.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides;

import android.Manifest;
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

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class MergeSlidesTourActivityB extends BaseFragmentActivity implements UserLocationFragment.Listener,
        TourContextualFragmentListener, TourFragmentContainer, TourUserLocationFragment.Container, RuntimePermissionListener {

    /**
     * Keeps the tour button label in step with the page and records how the user moves between
     * pages.
     */
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // With two pages, selecting position 1 gives 1 + 1 == 2, so the label becomes the
            // close text; position 0 keeps the next text.
            boolean isLastPage = (position + 1 == mPagerAdapter.getCount());

            if (!isLastPage) {
                mTourButton.setText(R.string.tour_button_next);
            } else {
                mTourButton.setText(R.string.tour_button_close);
            }

            // getItem builds a new fragment here, so for position 1 this runs
            // initContextualFragment again, which also sends its own init event.
            mTrackingEventNotifier.notifyEvent(new OnboardingPageChangedEvent(position, mPagerAdapter.getItem(position)));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

            // Only the start of a drag marks a swipe; a page change driven by the tour button does
            // not set the flag.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mSwiped = true;
            }
        }
    };

    private static final String KEY_CURRENT_ITEM = "currentItem";

    /**
     * Bundle keys for the page index and start time read back in onCreate.
     */
    private static final String KEY_START_TIME = "startTime";

    /**
     * Receives the result of the deferred app link fetch started in every onResume; a non-null
     * link opens DeeplinkDispatcherActivity with the link's target URI on top of the tour.
     */
    private AppLinkData.CompletionHandler mDeferredAppLinkDataHandler = new AppLinkData.CompletionHandler() {
        @Override
        public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {
            if (appLinkData != null) {
                Intent intent = new Intent(MergeSlidesTourActivityB.this.getApplicationContext(), DeeplinkDispatcherActivity.class);
                intent.setData(appLinkData.getTargetUri());
                MergeSlidesTourActivityB.this.startActivity(intent);
            } else {
                Timber.w("Deferred deeplinking data is null. ");
            }
        }
    };

    @Inject
    SettingsStorage mSettingsStorage;

    @Inject
    LocationHelper mLocationHelper;

    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    @Inject
    FacebookWrapper mFacebookWrapper;

    @Inject
    TrackingEventNotifier mTrackingEventNotifier;

    private TextView mTourButton;

    // values needed to track drop off event
    private long mStartTime;

    /**
     * Set when the tour button advances a page; together with mSwiped it picks the completion
     * label in trackCloseButton.
     */
    private boolean mPressedNextButton;

    private boolean mSwiped;

    /**
     * Set by trackCloseButton so that losing window focus after a completed tour does not also log
     * a drop-off.
     */
    private boolean mExitTracked;

    private ViewPagerParallax mPager;
    private FragmentStatePagerAdapter mPagerAdapter;

    /**
     * Page to return to: written in onPause and from saved state, read by initAdapter and
     * onResume.
     */
    private int mCurrentItem;

    /**
     * Carries intents from onNewIntent to subscribers of getLocationSearchObservable; as a
     * PublishSubject it delivers only intents that arrive after a subscriber has subscribed.
     */
    private PublishSubject<Intent> mLocationSearchSubject;

    private UserLocation mUserLocation;

    /**
     * Flag to check if user did select location option in tour (true) or not (false).
     */
    private boolean mUserLocationPreferenceSelected;

    // flag to check if location data was requested but result not received yet
    private boolean mWaitingForLocationCallback;

    /**
     * Holds the background location request so onDestroy can unsubscribe it and stop results
     * reaching a destroyed activity.
     */
    private Subscription mLocationUpdateSubscription;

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
    protected void onCreate(final Bundle savedInstanceState) {
        // fullscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // Reusing the saved start time makes the completion duration span the whole tour across
        // recreation instead of restarting at zero.
        if (savedInstanceState == null || !savedInstanceState.containsKey(KEY_START_TIME)) {
            mStartTime = System.currentTimeMillis();
        } else {
            mStartTime = savedInstanceState.getLong(KEY_START_TIME);
        }

        super.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.isSmartphone)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.activity_tour);

        // if we show tour, prevent full screen dialog from being closed when touching outside of it
        if (showTour()) {
            setFinishOnTouchOutside(false);
        }

        boolean isMenuButtonRequired = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ViewConfiguration config = ViewConfiguration.get(this);
            isMenuButtonRequired = !config.hasPermanentMenuKey();
        }

        mPager = (ViewPagerParallax) findViewById(R.id.tourPager);
        mPager.setBackgroundRawId(R.raw.bg_onboarding);

        // Without a hardware menu key, 48 dp converted to pixels is added as bottom padding to
        // both the pager and the content view, which are laid out without window limits.
        if (isMenuButtonRequired) {
            int navigationBarHeight = 48;
            mPager.setPadding(mPager.getPaddingLeft(), mPager.getPaddingTop(), mPager.getPaddingRight(),
                    (int) BitmapUtils.convertDpToPixel(navigationBarHeight, this));

            View tourContent = findViewById(R.id.tourContent);
            tourContent.setPadding(tourContent.getPaddingLeft(), tourContent.getPaddingTop(), tourContent.getPaddingRight(),
                    (int) BitmapUtils.convertDpToPixel(navigationBarHeight, this));
        }

        // Restored before initAdapter, which moves the pager to this page.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_ITEM)) {
            mCurrentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM);
        }

        mTourButton = (TextView) findViewById(R.id.tourButton);
        mTourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On any page but the last, advance with animation and note the button use; on the
                // last, finish the tour.
                if (mPager.getCurrentItem() + 1 != mPagerAdapter.getCount()) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                    mPressedNextButton = true;
                } else {
                    exitTour();
                }
            }
        });

        // hide tour animation image
        findViewById(R.id.tourAnimationImage).setVisibility(View.GONE);

        mLocationSearchSubject = PublishSubject.create();

        // init pager
        initAdapter();

        // Starting with Android 6.0 we need to ask for location permission
        // if we have permission to read location, get users location right away
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // This marks the location preference as chosen and either uses a cached location or
            // starts the background request, so page 1 never shows the preference prompt on these
            // versions.
            requestDeviceLocation();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Sent on every stop, including when the app goes to the background mid-tour, not only
        // after completion.
        mTrackingEventNotifier.notifyEvent(new OnboardingExitEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved here so onResume can bring the pager back to the same page.
        mCurrentItem = mPager.getCurrentItem();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // fetch deferred deeplink data
        mFacebookWrapper.fetchDeferredAppLinkData(this, mDeferredAppLinkDataHandler);

        mPager.setCurrentItem(mCurrentItem);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putInt(KEY_CURRENT_ITEM, mPager.getCurrentItem());
        outState.putLong(KEY_START_TIME, mStartTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 323 are passed on as this activity's own result; other
        // codes are left to the base class.
        if (requestCode == 323) {
            setResult(resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // While the tour still counts as unseen, back jumps to the last page instead of leaving,
        // so the user leaves through the close button; once exitTour has stored false, back
        // behaves normally.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Let dispatches the result to the pending @AskPermission call or to the denial and
        // rationale callbacks, then page 1 is rebuilt from the updated location state.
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
        // Losing focus before trackCloseButton has run is logged as a drop-off, with mCurrentItem
        // as the value; that field holds the page from the last onPause or saved state.
        if (!hasFocus && !mExitTracked) {
            mGoogleAnalyticsManager.trackEvent("Onboarding",
                    "OnboardingDropOff", "", (long) mCurrentItem);
        }
    }

    @Override
    public void onFinish() {
        // Both location-fragment callbacks re-read the stored location and rebuild, so a found
        // location turns page 1 into the publisher list.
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
        // performClick runs the tour button's own branch, so on the last page this exits the tour.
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

    /**
     * Locks the user on the current page: both the button and swiping stay disabled until
     * allowExit.
     */
    @Override
    public void disallowExit() {
        mTourButton.setEnabled(false);
        mPager.setPagingEnable(false);
    }

    /**
     * Annotated for the Let permission library; a rationale prompt simply retries the request, and
     * a denial falls back to requestManualLocation through onPermissionDenied.
     */
    @AskPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    @Override
    public void requestDeviceLocation() {
        mUserLocation = mLocationHelper.getUserLocation();
        // Set before the lookup, so later rebuilds never return to the preference page, whatever
        // the location outcome.
        mUserLocationPreferenceSelected = true;

        // With no cached location, the wait flag makes any rebuild of page 1 show
        // EmptyLoadingFragment until the observer's onNext or onError clears it.
        if (mUserLocation == null) {
            mWaitingForLocationCallback = true;

            /*
             * Set read new location task to be executed in background thread.
             */
            mLocationUpdateSubscription = new LocationUpdateObservableGenerator(this).getObservable()
                .subscribeOn(Schedulers.io())
                // Set task to be received in main thread (to receive the result and
                // pass it to listener.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mLocationUpdateObserver);
        } else if (mPagerAdapter != null) {
            // A cached location is used directly: the rebuild makes page 1 the publisher list.
            this.mPagerAdapter.notifyDataSetChanged();
        }

        // true marks the device-location choice; requestManualLocation sends false for the same
        // event.
        mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(true));
    }

    @Override
    public void requestManualLocation() {
        mUserLocationPreferenceSelected = true;
        // Clearing the wait flag matters when a device request is still pending: the rebuild then
        // shows TourUserLocationFragment instead of the loading page, unless a location is already
        // known.
        mWaitingForLocationCallback = false;

        this.mPagerAdapter.notifyDataSetChanged();

        mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(false));
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionNames, RuntimePermissionRequest permissionRequest) {
        permissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {
        requestManualLocation();
    }

    public FragmentStatePagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    @Override
    public Observable<Intent> getLocationSearchObservable() {
        return mLocationSearchSubject.asObservable();
    }

    private Observer<UserLocation> mLocationUpdateObserver = new Observer<UserLocation>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            Timber.e(throwable, "Failed to update user location in tour activity. ");
            // With the wait flag cleared and the preference already chosen, the rebuild falls
            // through to TourUserLocationFragment.
            MergeSlidesTourActivityB.this.mWaitingForLocationCallback = false;

            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNext(UserLocation userLocation) {
            Timber.d("got location: %s", userLocation);
            MergeSlidesTourActivityB.this.mWaitingForLocationCallback = false;
            // A non-null location makes the rebuilt page 1 the publisher list.
            MergeSlidesTourActivityB.this.mUserLocation = userLocation;

            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Two fixed pages: position 0 is the intro and position 1 the contextual fragment. A data-set
     * change rebuilds page 1 only while it shows a loading, location or preference fragment.
     */
    private class TourPagerAdapter extends FragmentStatePagerAdapter {

        private static final int NUM_PAGES = 2;

        private Fragment mContextualFragment;

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MergedSlidesFragmentB.newInstance();
                case 1:
                    return initContextualFragment();
                default:
                    // Positions outside 0 and 1 have no page.
                    return null;
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop this fragment and call getItem again, so page 1
            // follows the latest location state; the intro and the publisher list keep their
            // place.
            if (object instanceof EmptyLoadingFragment || object instanceof TourUserLocationFragment
                    || object instanceof TourUserLocationPreferenceFragment) {
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        /**
         * The checks are ordered: a known location wins, then a pending request, then the Android
         * 6.0+ preference prompt, else the location fragment. For example, on a first launch on
         * Android 7 there is no location, no wait and no preference, so the preference fragment
         * shows; after opting in, the loading page; after onNext, the publisher list.
         */
        private Fragment initContextualFragment() {
            Timber.d("initContextualFragment");

            // if location is available in tour activity
            if (mUserLocation != null) {
                mContextualFragment = SuggestedPublisherListFragment.newInstance();
                // If location data was requested but not received yet (i.e. empty loading page is shown).
            } else if (mWaitingForLocationCallback) {
                mContextualFragment = new EmptyLoadingFragment();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mUserLocationPreferenceSelected) {
                /*
                 * Starting with Android 6.0 we need to ask user for Location Access permission.
                 * If user did not yet select preference, ask for it.
                 */
                mContextualFragment = TourUserLocationPreferenceFragment.newInstance();
            } else {
                mContextualFragment = TourUserLocationFragment.newInstance();
            }

            mTrackingEventNotifier.notifyEvent(new OnboardingContextualFragmentInitEvent(mContextualFragment));

            return mContextualFragment;
        }

    }

    private void initAdapter() {
        mPagerAdapter = new TourPagerAdapter(getSupportFragmentManager());

        mPager.setAdapter(mPagerAdapter);
        mPager.setPageCount(mPagerAdapter.getCount());

        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.tourPageIndicator);
        circlePageIndicator.setViewPager(mPager);
        // The listener is attached to the indicator, which forwards the events of the pager it
        // wraps.
        circlePageIndicator.setOnPageChangeListener(mPageChangeListener);

        mPager.setCurrentItem(mCurrentItem);
    }

    private void exitTour() {
        // Storing false makes showTour return false from now on, which changes back-press and
        // touch-outside handling on later launches.
        mSettingsStorage.saveBooleanValue("show_tour", false);
        setResult(RESULT_OK);
        // Logged before HomeActivity starts, so mExitTracked is already true when this window
        // loses focus and no drop-off is recorded.
        trackCloseButton();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void trackCloseButton() {
        // Whole seconds since mStartTime: a tour started 95,400 ms ago gives 95.
        long duration = (System.currentTimeMillis() - mStartTime) / 1000;
        // Both flags give SwipedAndPressedNextButton and a swipe alone gives Swiped. Everything
        // else gives PressedNextButton, including reaching the last page by back press without
        // either.
        String label = mSwiped && mPressedNextButton ? "SwipedAndPressedNextButton"
                : (mSwiped ? "Swiped"
                : "PressedNextButton");
        mGoogleAnalyticsManager.trackEvent("Onboarding",
                "OnboardingCompleted", label, duration);
        mExitTracked = true;
    }

    private void handleIntent(Intent intent) {
        mLocationSearchSubject.onNext(intent);
    }

    private boolean showTour() {
        // An absent key counts as true, so the tour shows until exitTour stores false.
        return !mSettingsStorage.contains("show_tour") || mSettingsStorage.readBooleanValue("show_tour");
    }

}
