/*
 * Runs a short onboarding tour in a swipeable pager. It shows a location opt-in page followed by a
 * suggested-publisher page, or only the publisher page when the platform is below Marshmallow and
 * a location is already known. The tour button moves one page forward; on the last page it marks
 * the tour as shown, reports completion and opens the home screen. Child pages call back through
 * the listener and container interfaces to lock or unlock the button and paging, to ask for a
 * device or manual location, and to receive search intents from onNewIntent. Location updates and
 * permission results rebuild the pages through notifyDataSetChanged, while the start time and
 * current page are kept across recreation in the saved state bundle.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides;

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
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment;
import com.taltatia.zenrorix.onboarding.TourContextualFragmentListener;
import com.taltatia.zenrorix.onboarding.TourFragmentContainer;
import com.taltatia.zenrorix.onboarding.TourUserLocationFragment;
import com.taltatia.zenrorix.tracking.events.OnboardingExitEvent;
import com.taltatia.zenrorix.tracking.events.OnboardingOptinLocationEvent;
import com.taltatia.zenrorix.tracking.events.OnboardingPageChangedEvent;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.facebook.applinks.AppLinkData;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class MergeSlidesTourActivityC extends BaseFragmentActivity implements
        UserLocationFragment.Listener,
        TourContextualFragmentListener, TourFragmentContainer,
        TourUserLocationFragment.Container,
        RuntimePermissionListener {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_CURRENT_ITEM = "currentItem";
    private static final String KEY_START_TIME = "startTime";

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

    /**
     * Built once in initAdapter, and its page count is fixed when it is constructed.
     */
    private FragmentStatePagerAdapter mPagerAdapter;

    private ViewPagerParallax mPager;
    private TextView mTourButton;
    /**
     * Stays null until the helper or a device update supplies a location; it decides the page
     * count when the adapter is built and whether disallowExit locks the tour.
     */
    private UserLocation mUserLocation;

    /**
     * Receives intents from handleIntent; pages subscribe through getLocationSearchObservable and,
     * being a PublishSubject, only see intents sent after they subscribe.
     */
    private PublishSubject<Intent> mLocationSearchSubject;
    private Subscription mLocationUpdateSubscription;

    /**
     * Both flags feed the action label chosen in trackCloseButton.
     */
    private boolean mSwiped;
    private boolean mPressedNextButton;
    /**
     * Set by trackCloseButton so that losing focus after completion is no longer reported as a
     * drop-off.
     */
    private boolean mExitTracked;
    /**
     * Epoch milliseconds of the first start; restored after recreation so the reported duration
     * covers the whole tour.
     */
    private long mStartTime;

    private boolean showCustomLocationDialog;

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // Restoring keeps a rotation from resetting the duration clock.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_START_TIME)) {
            mStartTime = savedInstanceState.getLong(KEY_START_TIME);
        } else {
            mStartTime = System.currentTimeMillis();
        }

        super.onCreate(savedInstanceState);

        // Phones are held in portrait, either way up, following the sensor.
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.activity_onboarding_c);

        // Without a hardware menu key, an on-screen navigation bar is assumed; the window lays out
        // without limits, so the pager gets 48dp of bottom padding to keep its content clear of
        // that bar.
        boolean noBottomNavigationBar = !ViewConfiguration.get(this).hasPermanentMenuKey();
        mPager = (ViewPagerParallax)findViewById(R.id.tourPager);
        mPager.setBackgroundRawId(R.raw.bg_onboarding);

        if(noBottomNavigationBar){
            mPager.setPadding(mPager.getPaddingLeft(), mPager.getPaddingTop(), mPager.getPaddingRight(), (int)BitmapUtils.convertDpToPixel(48.0f, this) );
        }

        int currentPagerItem = 0;

        // Brings back the page shown before recreation; otherwise the tour starts on page 0.
        if(savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_ITEM)) {
            currentPagerItem = savedInstanceState.getInt(KEY_CURRENT_ITEM);
        }

        mTourButton = (TextView) findViewById(R.id.tourButton);


        mTourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With two pages, pressing on page 0 gives 0 + 1 != 2, so the pager animates to
                // page 1 and records the press; on page 1, 1 + 1 == 2, so the tour exits.
                if (mPager.getCurrentItem() + 1 != mPagerAdapter.getCount()) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                    mPressedNextButton = true;
                } else {
                    exitOnboarding();
                }
            }
        });

        mLocationSearchSubject = PublishSubject.create();

        // Must be read before initAdapter, because the adapter constructor uses it to choose the
        // page count.
        mUserLocation = mLocationHelper.getUserLocation();

        initAdapter(currentPagerItem);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_ITEM, mPager.getCurrentItem());
        outState.putLong(KEY_START_TIME, mStartTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume asks for deferred app link data; mDeferredAppLinkDataHandler opens the
        // dispatcher when data arrives.
        mFacebookWrapper.fetchDeferredAppLinkData(this, mDeferredAppLinkDataHandler);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Sent on every stop, including when the app is sent to the background, not only when the
        // tour finishes.
        mTrackingEventNotifier.notifyEvent(new OnboardingExitEvent());
    }

    @Override
    protected void onDestroy() {
        // Non-null only if requestDeviceLocation subscribed for updates.
        if (mLocationUpdateSubscription != null) {
            mLocationUpdateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private final ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // On the last page the button reads close, and pressing it runs exitOnboarding.
            boolean isLastPage = (position + 1 == mPagerAdapter.getCount());
            if (!isLastPage) {
                mTourButton.setText(R.string.tour_button_next);
            } else {
                mTourButton.setText(R.string.tour_button_close);
            }

            // The fragment passed with the event is a new instance from getItem, not the one on
            // screen.
            mTrackingEventNotifier.notifyEvent(new OnboardingPageChangedEvent(position, mPagerAdapter.getItem(position)));
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            super.onPageScrollStateChanged(state);
            // Any drag counts as a swipe, even one that settles back on the same page.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mSwiped = true;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back jumps to the last page instead of leaving, since this method never calls super.
        mPager.setCurrentItem(mPagerAdapter.getCount() - 1);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Let reports the outcome through the RuntimePermissionListener methods below; the pages
        // are then rebuilt so they show the new permission state.
        Let.handle(this, requestCode, permissions, grantResults);
        mPager.getAdapter().notifyDataSetChanged();
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fires on each focus loss before completion is tracked, for example under a permission
        // dialog, and sends the current page index as the event value.
        if (!hasFocus && !mExitTracked) {
            mGoogleAnalyticsManager.trackEvent("Onboarding", "OnboardingDropOff", "", (long)mPager.getCurrentItem());
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSetResult() {
        // A location picked on a page is read again, the pages are rebuilt, and the tour advances
        // as if the button were pressed.
        mUserLocation = mLocationHelper.getUserLocation();
        mPagerAdapter.notifyDataSetChanged();
        mTourButton.performClick();
    }

    /**
     * The publisher page's own button does what the tour button does.
     */
    @Override
    public void onFindLocalDealsClicked() {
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
        // ViewPager indices run from 0 to count - 1, so this test passes on every page and unlocks
        // the tour.
        if(mPagerAdapter.getCount() != mPager.getCurrentItem()){
            allowExit();
        }
    }

    @Override
    public void disallowExit() {
        // Locks only when no location is known or the last page is showing; with a location on
        // page 0 of 2, the call changes nothing.
        if(mUserLocation == null || isLastPage()){
            mTourButton.setEnabled(false);
            mPager.setPagingEnable(false);
        }
    }

    protected boolean isLastPage(){
        return mPager.getCurrentItem() == mPagerAdapter.getCount() - 1;
    }

    @Override
    public void requestDeviceLocation() {
        // With no location yet, device updates are produced on an io thread and delivered on the
        // main thread to mLocationUpdateObserver; otherwise the pages are only refreshed.
        if(mUserLocation == null) {
            mLocationUpdateSubscription = new LocationUpdateObservableGenerator(this)
                    .getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mLocationUpdateObserver);
        } else if(mPagerAdapter != null){
            mPagerAdapter.notifyDataSetChanged();
        }

        // The opt-in event carries true for the device choice, while requestManualLocation sends
        // false.
        mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(true));
    }

    @Override
    public void requestManualLocation() {
        showLocationSetting();
        mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(false));
    }

    public void showLocationSetting(){
    }

    @Override
    public void onShowPermissionRationale(final List<String> permissionList, @NonNull final RuntimePermissionRequest permissionRequest) {
        // The request is retried at once, with no rationale shown.
        permissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(@NonNull final List<DeniedPermission> deniedPermissionList) {
        // A denial falls back to the manual location path.
        requestManualLocation();
    }

    @Override
    public Observable<Intent> getLocationSearchObservable() {
        // asObservable hides the subject, so subscribers cannot push intents themselves.
        return mLocationSearchSubject.asObservable();
    }

    private void initAdapter(int currentItem) {
        mPagerAdapter = new TourPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // The parallax background is told how many pages it spans.
        mPager.setPageCount(mPagerAdapter.getCount());
        mPager.setCurrentItem(currentItem);
        // The listener is added after the restore, so the initial setCurrentItem call fires no
        // page-changed event.
        mPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void exitOnboarding() {
        // Clears the show_tour setting before leaving, and completion is tracked before finish.
        mSettingsStorage.saveBooleanValue("show_tour", false);
        setResult(RESULT_OK);
        trackCloseButton();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void trackCloseButton() {
        // Example: started at 10,000 ms and closed at 73,500 ms gives 63,500 / 1000 = 63 seconds,
        // since integer division drops the remainder.
        long durationInSeconds = (System.currentTimeMillis() - mStartTime) / 1000;

        String action;

        // When neither flag is set, for example a one-page tour closed at once, the label falls
        // through to PressedNextButton.
        if (mSwiped && mPressedNextButton) {
            action = "SwipedAndPressedNextButton";
        } else if (mSwiped) {
            action = "Swiped";
        } else {
            action = "PressedNextButton";
        }
        mGoogleAnalyticsManager.trackEvent("Onboarding", "OnboardingCompleted", action, durationInSeconds);

        mExitTracked = true;
    }

    private void handleIntent(Intent intent) {
        mLocationSearchSubject.onNext(intent);
    }

    private final AppLinkData.CompletionHandler mDeferredAppLinkDataHandler = new AppLinkData.CompletionHandler() {
        @Override
        public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {
            // Non-null data opens the dispatcher activity with the target URI; null data is only
            // logged.
            if (appLinkData != null) {
                Intent intent = new Intent(getApplicationContext(), DeeplinkDispatcherActivity.class);
                intent.setData(appLinkData.getTargetUri());
                startActivity(intent);
            } else {
                Timber.w("Deferred deeplinking data is null. ");
            }
        }
    };

    /**
     * Provides one or two pages; every page is recreated on each notifyDataSetChanged call.
     */
    private class TourPagerAdapter extends FragmentStatePagerAdapter {

        private int adapterCount;

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);

            adapterCount = 0;

            // The count is decided once, here; a location that arrives later rebuilds the pages
            // but never changes their number. Example: below Marshmallow with a known location,
            // there is one page and the button reads close at once.
            if (this.isMarshMallowOrAbove() || !isLocationAvailable()) {
                adapterCount = 2;
            } else {
                adapterCount = 1;
                mTourButton.setText(R.string.tour_button_close);
            }
        }

        @Override
        public Fragment getItem(final int position) {
            // Positions other than 0 and 1 return null.
            Fragment fragment = null;

            switch (position) {
                case 0:
                    // With one page, position 0 holds the publisher list instead of the location
                    // page.
                    fragment = adapterCount == 1 ? getSuggestedPublishersFragment() : getUserLocationSettingsFragment();
                    break;
                case 1:
                    fragment = getSuggestedPublishersFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return adapterCount;
        }

        private boolean isMarshMallowOrAbove() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged call destroy and rebuild every
            // fragment, which is how location and permission changes reach the pages.
            return POSITION_NONE;
        }

        private Fragment getUserLocationSettingsFragment() {
            return TourUserLocationFragment.newInstance();
        }

        private Fragment getSuggestedPublishersFragment() {
            return SuggestedPublisherListFragment.newInstance();
        }
    }

    /**
     * Read only by the adapter constructor.
     */
    private boolean isLocationAvailable() {
        return mUserLocation != null;
    }

    /**
     * Runs on the main thread because of observeOn in requestDeviceLocation.
     */
    private Observer<UserLocation> mLocationUpdateObserver = new Observer<UserLocation>() {
        @Override
        public void onCompleted() {
            // no change here
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Failed to update user location in tour activity. ");
            // The pages are refreshed even when the update fails.
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNext(UserLocation updatedLocation) {
            Timber.d("got location: %s", updatedLocation);
            // The location is stored before the refresh, because disallowExit reads it.
            mUserLocation = updatedLocation;
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }
    };

}
