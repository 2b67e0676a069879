/*
 * Runs a five-page onboarding tour in a pager. The fifth page is chosen from location state and
 * rebuilt whenever that state changes. Location is read from LocationHelper or, when none is
 * cached, from an Rx location-update subscription whose observer clears the waiting flag and calls
 * notifyDataSetChanged. Because getItemPosition reports the placeholder fragments as
 * POSITION_NONE, each refresh makes the pager call getItem again for page 4. The current page and
 * the start time survive recreation through the saved-state bundle. Finishing stores show_tour as
 * false, records completion analytics and opens HomeActivity.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.taltatia.zenrorix.onboarding.AnimationPageTransformer;
import com.taltatia.zenrorix.onboarding.EmptyLoadingFragment;
import com.taltatia.zenrorix.onboarding.FrameListener;
import com.taltatia.zenrorix.onboarding.OnboardingAnimationBitmapManager;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment;
import com.taltatia.zenrorix.onboarding.TourContextualFragmentListener;
import com.taltatia.zenrorix.onboarding.TourFragmentContainer;
import com.taltatia.zenrorix.onboarding.TourPageFragment;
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

public class SkipButtonTourActivityB extends BaseFragmentActivity implements UserLocationFragment.Listener, FrameListener,
        TourContextualFragmentListener, TourFragmentContainer, TourUserLocationFragment.Container, RuntimePermissionListener {

    /**
     * Bundle keys for the pager page and the tour start time, written in onSaveInstanceState and
     * read back in onCreate.
     */
    private static final String KEY_CURRENT_ITEM = "currentItem";
    private static final String KEY_START_TIME = "startTime";

    private ViewPagerParallax mPager;
    private FragmentStatePagerAdapter mPagerAdapter;
    private TextView mTourButton;
    private TextView mSkipButton;
    /**
     * When non-null, page 4 is built as the publisher list. It is set from LocationHelper or from
     * the location-update observer.
     */
    private UserLocation mUserLocation;
    /**
     * Every intent passed to onNewIntent is pushed here. As a PublishSubject it reaches only
     * subscribers present at that moment, so earlier intents are not replayed.
     */
    private PublishSubject<Intent> mLocationSearchSubject;
    /**
     * True from the start of a location-update subscription until its first onNext or onError.
     * While true, page 4 is built as EmptyLoadingFragment.
     */
    private boolean mWaitingForLocationCallback;
    /**
     * Set once the user picks device or manual location. On API 23+ page 4 asks for that choice
     * while this is false.
     */
    private boolean mUserLocationPreferenceSelected;
    /**
     * Page index stored in onPause and reapplied in onResume and initAdapter. It is also the value
     * sent with the drop-off event.
     */
    private int mCurrentItem;
    private ImageView mAnimationImage;
    private OnboardingAnimationBitmapManager mOnboardingAnimationBitmapManager;
    private Subscription mLocationUpdateSubscription;
    /**
     * Both flags choose the label in trackCloseButton.
     */
    private boolean mSwiped;
    private boolean mPressedNextButton;
    /**
     * Set after completion is tracked, so later focus losses are not logged as drop-offs.
     */
    private boolean mExitTracked;
    /**
     * Kept across recreation, so the tracked duration covers the whole tour and not only the last
     * instance.
     */
    private long mStartTime;

    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    @Inject
    LocationHelper mLocationHelper;

    @Inject
    SettingsStorage mSettingsStorage;

    @Inject
    FacebookWrapper mFacebookWrapper;

    @Inject
    TrackingEventNotifier mTrackingEventNotifier;

    @Override
    protected void onDestroy() {
        // Null when no update subscription was started, for example because a cached location was
        // found.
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
        // Both window flags are added before the content view is set, so the layout can extend
        // under the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // The first launch takes the current time. A recreated activity keeps the original time
        // from the bundle.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_START_TIME)) {
            mStartTime = savedInstanceState.getLong(KEY_START_TIME);
        } else {
            mStartTime = System.currentTimeMillis();
        }

        super.onCreate(savedInstanceState);

        // On devices flagged as smartphones, orientation is locked to portrait following the
        // sensor.
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.activity_tour_with_skip);

        // While the tour is still due, touching outside the window does not finish the activity.
        if (showTour()) {
            setFinishOnTouchOutside(false);
        }

        // A missing permanent menu key is taken to mean an on-screen navigation bar. Below API 14
        // the flag stays false and no padding is added.
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= 14) {
            ViewConfiguration vc = ViewConfiguration.get(this);
            hasNavigationBar = !vc.hasPermanentMenuKey();
        }

        mPager = (ViewPagerParallax) findViewById(R.id.tourPager);
        mPager.setBackgroundRawId(R.raw.bg_onboarding);
        mPager.setPageTransformer(false, new AnimationPageTransformer(this));

        // Both the pager and the content container get 48dp of bottom padding, so they are not
        // covered by the navigation bar.
        if (hasNavigationBar) {
            mPager.setPadding(mPager.getPaddingLeft(), mPager.getPaddingTop(), mPager.getPaddingRight(),
                    (int) BitmapUtils.convertDpToPixel(48f, this));
            View otherContainer = findViewById(R.id.tourContent);
            otherContainer.setPadding(otherContainer.getPaddingLeft(), otherContainer.getPaddingTop(), otherContainer.getPaddingRight(),
                    (int) BitmapUtils.convertDpToPixel(48f, this));
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_ITEM)) {
            mCurrentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM);
        }

        mTourButton = (TextView) findViewById(R.id.tourButton);
        mTourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With five pages, on page 3 the check 3+1 != 5 advances to page 4. On page 4, 4+1
                // == 5 ends the tour.
                if (mPager.getCurrentItem() + 1 != mPagerAdapter.getCount()) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                    mPressedNextButton = true;
                } else {
                    exitTour();
                }
            }
        });

        mSkipButton = (TextView) findViewById(R.id.tourSkipButton);
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip stores the flag and result but does not finish. It jumps to page 4, where
                // the page-change listener hides this button.
                mSettingsStorage.saveBooleanValue("show_tour", false);
                setResult(RESULT_OK);
                mPager.setCurrentItem(4);
            }
        });

        mAnimationImage = (ImageView) findViewById(R.id.tourAnimationImage);
        mOnboardingAnimationBitmapManager = new OnboardingAnimationBitmapManager(this);
        mLocationSearchSubject = PublishSubject.create();

        // initAdapter runs after the pager and buttons are found, so the adapter exists before any
        // location callback refreshes it. Below API 23 location is requested at once. From 23 on,
        // the request waits for requestDeviceLocation to be called through the container
        // interface.
        initAdapter();
        if (Build.VERSION.SDK_INT < 23) {
            requestDeviceLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sent on every stop, including moving to the background, not only when the tour finishes.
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
        // Runs on every resume. A fetched deferred link is opened through
        // mDeferredAppLinkDataHandler.
        mFacebookWrapper.fetchDeferredAppLinkData(this, mDeferredAppLinkDataHandler);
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
        // Only a result for request code 323 becomes this activity's own result.
        if (requestCode == 323) {
            setResult(resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // While the tour is due, Back jumps to the last page instead of leaving. Once show_tour is
        // stored false, for example after Skip, Back behaves normally.
        if (showTour()) {
            mPager.setCurrentItem(mPagerAdapter.getCount() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the intent to fragments subscribed through getLocationSearchObservable.
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Let routes the result to the @AskPermission method or to onPermissionDenied. The pager
        // is then refreshed so page 4 is rebuilt for the new state.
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
        // Every focus loss before completion is tracked is logged as a drop-off, with the last
        // stored page index as the value.
        if (!hasFocus && !mExitTracked) {
            mGoogleAnalyticsManager.trackEvent("Onboarding", "OnboardingDropOff", "", Long.valueOf(mCurrentItem));
        }
    }

    @Override
    public void onFinish() {
        // Rereads the helper's location and rebuilds page 4. onSetResult below does the same.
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
        // The publisher page's own button does what the tour button does.
        mTourButton.performClick();
    }

    /**
     * Without publishers to pick from, the user may leave the tour.
     */
    @Override
    public void onEmptyPublisherList() {
        // Without publishers to pick from, the user may leave the tour.
        allowExit();
    }

    @Override
    public void allowExit() {
        mTourButton.setEnabled(true);
        mPager.setPagingEnable(true);
    }

    @Override
    public void enableTourButton() {
        // The current index runs from 0 to 4 and the count is 5, so this check holds on every
        // page.
        if (mPagerAdapter.getCount() != mPager.getCurrentItem()) {
            allowExit();
        }
    }

    @Override
    public void disallowExit() {
        // Blocks both the button and swiping until a page calls allowExit.
        mTourButton.setEnabled(false);
        mPager.setPagingEnable(false);
    }

    /**
     * Let asks for ACCESS_FINE_LOCATION before the body runs. A denial reaches onPermissionDenied,
     * which falls back to manual entry. With no cached location, this subscribes to updates on the
     * io scheduler and delivers them on the main thread. The pager is not refreshed on that path,
     * so the loading page appears the next time page 4 is built. The opt-in event is sent whether
     * or not a location was cached.
     */
    @Override
    @AskPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void requestDeviceLocation() {
        mUserLocation = mLocationHelper.getUserLocation();
        mUserLocationPreferenceSelected = true;

        if (mUserLocation == null) {
            mWaitingForLocationCallback = true;
            LocationUpdateObservableGenerator observableGenerator = new LocationUpdateObservableGenerator(this);
            mLocationUpdateSubscription = observableGenerator.getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mLocationUpdateObserver);
        } else if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
        mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(true));
    }

    @Override
    public void requestManualLocation() {
        // With no location, no pending callback and the preference set, initContextualFragment
        // falls through to TourUserLocationFragment.
        mUserLocationPreferenceSelected = true;
        mWaitingForLocationCallback = false;
        mPagerAdapter.notifyDataSetChanged();
        mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(false));
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest permissionRequest) {
        // Retries the permission request at once, without showing a rationale.
        permissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        requestManualLocation();
    }

    @Override
    public void onChangeFrame(int page, int frame) {
        mAnimationImage.setImageBitmap(mOnboardingAnimationBitmapManager.getBitmapForPageAndFrame(page, frame));
    }

    @Override
    public void onTransformerPosition(int position, float positionOffset) {
        // Fades the animation image by the transformer offset. Position 1 with offset 0.25 gives
        // alpha 0.75. Position 3 with offset -0.25 also gives 0.75. Any other case is fully
        // opaque.
        if (position == 1 && positionOffset > 0) {
            mAnimationImage.setAlpha(1f - positionOffset);
        } else if (position == 3 && positionOffset < 0) {
            mAnimationImage.setAlpha(1f + positionOffset);
        } else {
            mAnimationImage.setAlpha(1f);
        }
    }

    public FragmentStatePagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    @Override
    public Observable<Intent> getLocationSearchObservable() {
        // Hides the subject, so callers can subscribe but cannot emit.
        return mLocationSearchSubject.asObservable();
    }

    private void initAdapter() {
        mPagerAdapter = new TourPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // The parallax pager is given the page count. The indicator receives the page-change
        // listener so that it can report page changes.
        mPager.setPageCount(mPagerAdapter.getCount());

        CirclePageIndicator mCirclePageIndicator = (CirclePageIndicator) findViewById(R.id.tourPageIndicator);
        mCirclePageIndicator.setViewPager(mPager);
        mCirclePageIndicator.setOnPageChangeListener(mPageChangeListener);
        mPager.setCurrentItem(mCurrentItem);
    }

    private class TourPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Pages 0 to 3 are static and page 4 is contextual. The hard-coded index 4 in the Skip
         * handler and in the page-change listener depends on this count.
         */
        private static final int NUM_PAGES = 5;
        private Fragment mContextualFragment;

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 4 would return null. The pager only asks for positions from 0
            // to count-1.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = TourPageFragment.newInstance(position, -1, R.string.onboarding_item0_title);
                    break;
                case 1:
                    fragment = TourPageFragment.newInstance(position, R.string.onboarding_item1_title, R.string.onboarding_item1_text);
                    break;
                case 2:
                    fragment = TourPageFragment.newInstance(position, R.string.onboarding_item2_title, R.string.onboarding_item2_text);
                    break;
                case 3:
                    fragment = TourPageFragment.newInstance(position, R.string.onboarding_item3_title, R.string.onboarding_item3_text);
                    break;
                case 4:
                    fragment = initContextualFragment();
                    break;
            }

            return fragment;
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
            // Reporting POSITION_NONE makes the pager drop these fragments on notifyDataSetChanged
            // and call getItem again. A shown SuggestedPublisherListFragment keeps its position
            // and is not replaced by later refreshes.
            if (object instanceof EmptyLoadingFragment
                    || object instanceof TourUserLocationFragment
                    || object instanceof TourUserLocationPreferenceFragment) {
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        /**
         * Checks run in priority order. For example, on API 25 with no location, no pending
         * callback and no preference, the preference page is chosen. After requestManualLocation
         * the location page is chosen. Once a location arrives, the publisher list is chosen. Each
         * build sends an init event.
         */
        private Fragment initContextualFragment() {
            Timber.d("initContextualFragment");
            if (mUserLocation != null) {
                mContextualFragment = SuggestedPublisherListFragment.newInstance();
            } else if (mWaitingForLocationCallback) {
                mContextualFragment = new EmptyLoadingFragment();
            } else if (Build.VERSION.SDK_INT >= 23 && !mUserLocationPreferenceSelected) {
                mContextualFragment = TourUserLocationPreferenceFragment.newInstance();
            } else {
                mContextualFragment = TourUserLocationFragment.newInstance();
            }
            mTrackingEventNotifier.notifyEvent(new OnboardingContextualFragmentInitEvent(mContextualFragment));
            return mContextualFragment;
        }
    }

    private ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Nothing in this class makes the skip button visible again after page 4 is reached.
            if (position == 4) {
                mSkipButton.setVisibility(View.GONE);
            }

            boolean isLastPage = position + 1 == mPagerAdapter.getCount();
            if (!isLastPage) {
                mTourButton.setText(R.string.tour_button_next);
                mAnimationImage.setVisibility(View.VISIBLE);
            } else {
                mTourButton.setText(R.string.tour_button_close);
            }
            // getItem creates a new fragment just for the event. For position 4 it also reruns
            // initContextualFragment, which sends another init event and replaces
            // mContextualFragment.
            mTrackingEventNotifier.notifyEvent(new OnboardingPageChangedEvent(position, mPagerAdapter.getItem(position)));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Any drag sets the flag, even one that settles back on the same page.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mSwiped = true;
            }
        }
    };

    /**
     * Exits the tour and navigates to the home screen.
     */
    private void exitTour() {
        // Storing false makes showTour return false later, so Back and touches outside the window
        // behave normally.
        mSettingsStorage.saveBooleanValue("show_tour", false);
        setResult(RESULT_OK);

        trackCloseButton();

        startActivity(new Intent(this, HomeActivity.class));

        finish();
    }

    /**
     * Duration is in whole seconds. A start at 1000 ms and a close at 46500 ms gives 45. With
     * neither flag set, for example after Skip and then Close, the label is still
     * "PressedNextButton".
     */
    private void trackCloseButton() {
        long duration = (System.currentTimeMillis() - mStartTime) / 1000;

        String label;
        if (mSwiped && mPressedNextButton) {
            label = "SwipedAndPressedNextButton";
        } else if (mSwiped) {
            label = "Swiped";
        } else {
            label = "PressedNextButton";
        }

        mGoogleAnalyticsManager.trackEvent("Onboarding", "OnboardingCompleted", label, Long.valueOf(duration));

        mExitTracked = true;
    }

    private AppLinkData.CompletionHandler mDeferredAppLinkDataHandler = new AppLinkData.CompletionHandler() {
        @Override
        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
            // A non-null result opens its target URI through DeeplinkDispatcherActivity. A null
            // result is only logged.
            if (appLinkData != null) {
                Intent deeplinkIntent = new Intent(getApplicationContext(), DeeplinkDispatcherActivity.class);
                deeplinkIntent.setData(appLinkData.getTargetUri());
                startActivity(deeplinkIntent);
            } else {
                Timber.w("Deferred deeplinking data is null. ");
            }
        }
    };

    private void handleIntent(Intent intent) {
        mLocationSearchSubject.onNext(intent);
    }

    /**
     * Returns true unless show_tour exists and is stored false. A missing key means the tour is
     * shown.
     */
    private boolean showTour() {
        return !(mSettingsStorage.contains("show_tour")
                && !mSettingsStorage.readBooleanValue("show_tour"));
    }

    /**
     * Both onNext and onError clear the waiting flag and rebuild page 4. After an error the
     * location stays null and the preference is already set, so the manual location page is shown.
     */
    private Observer<UserLocation> mLocationUpdateObserver = new Observer<UserLocation>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Failed to update user location in tour activity. ");
            mWaitingForLocationCallback = false;
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNext(UserLocation updatedLocation) {
            Timber.d("got location: %s", updatedLocation);
            mWaitingForLocationCallback = false;
            mUserLocation = updatedLocation;
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }
    };
}
