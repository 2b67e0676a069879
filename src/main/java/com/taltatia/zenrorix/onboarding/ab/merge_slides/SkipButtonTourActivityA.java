/*
 * Runs a five-page onboarding tour in a ViewPager whose last page changes with the user's location
 * state: a permission choice, manual entry, a loading screen or suggested publishers. Device
 * location is requested through the Let permission aspect. requestDeviceLocationBody either uses a
 * cached location or subscribes to location updates, and each state change calls
 * notifyDataSetChanged so TourPagerAdapter rebuilds page 4. Lifecycle methods keep the current
 * page and start time across recreation and fetch deferred app links on resume. Leaving through
 * the tour button clears the show_tour setting, tracks completion and opens HomeActivity.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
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
import com.taltatia.zenrorix.location.UserLocationUtils;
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
import com.canelmas.let.LetAspect;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.facebook.applinks.AppLinkData;
import com.velmenix.android.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Acts as the fragment host for the tour pages and receives their callbacks. The three location
 * fields together decide which fragment page 4 shows.
 */
public class SkipButtonTourActivityA extends BaseFragmentActivity implements UserLocationFragment.Listener, FrameListener, TourContextualFragmentListener, TourFragmentContainer, TourUserLocationFragment.Container, RuntimePermissionListener {

    /**
     * Bundle keys used by onSaveInstanceState and onCreate to restore the page index and the tour
     * start time after recreation.
     */
    private static final String KEY_CURRENT_ITEM = "currentItem";
    private static final String KEY_START_TIME = "startTime";

    /**
     * Built once in the static initializer and shared by every requestDeviceLocation call, which
     * creates a per-call join point from it.
     */
    private static JoinPoint.StaticPart sRequestDeviceLocationJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Pager field, given its background, transformer, adapter and page count in onCreate and
     * initAdapter.
     */
    private ViewPagerParallax mPager;
    private TextView mTourButton;
    private ImageView mAnimationImage;

    private OnboardingAnimationBitmapManager mOnboardingAnimationBitmapManager;

    /**
     * Page index kept across pause and recreation. It is written in onPause and on restore, not on
     * every page change.
     */
    private int mCurrentItem;
    private FragmentStatePagerAdapter mPagerAdapter;

    /**
     * Null until a location is read from LocationHelper or delivered by the update observer. When
     * non-null, page 4 becomes the publisher list.
     */
    private UserLocation mUserLocation;
    /**
     * True while a location update subscription is pending. Page 4 then shows
     * EmptyLoadingFragment.
     */
    private boolean mWaitingForLocationCallback;
    /**
     * Set once the user picks device or manual location. On Android M and later, while it is
     * false, page 4 shows the preference fragment.
     */
    private boolean mUserLocationPreferenceSelected;

    /**
     * Set by a drag on the pager. Together with mPressedNextButton, it picks the completion label
     * in trackCloseButton.
     */
    private boolean mSwiped;
    private boolean mPressedNextButton;
    /**
     * Set by trackCloseButton so that losing window focus after a finished tour is not logged as a
     * drop-off.
     */
    private boolean mExitTracked;
    private long mStartTime;

    /**
     * Receives each intent from onNewIntent. A PublishSubject only delivers intents that arrive
     * after a subscriber has subscribed.
     */
    private PublishSubject<Intent> mLocationSearchSubject;

    /**
     * The injected fields below are filled in by inject() through the app component.
     */
    @Inject
    FacebookWrapper mFacebookWrapper;

    @Inject
    TrackingEventNotifier mTrackingEventNotifier;

    @Inject
    SettingsStorage mSettingsStorage;

    @Inject
    LocationHelper mLocationHelper;

    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    /**
     * Describes requestDeviceLocation's signature as a method-execution static part so that
     * LetAspect can read its AskPermission annotation.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SkipButtonTourActivityA.java", SkipButtonTourActivityA.class);
        sRequestDeviceLocationJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestDeviceLocation",
                        "com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityA", "", "", "", "void"), 379);
    }

    @Override
    protected void onDestroy() {
        // The subscription exists only if device location was requested with no cached location,
        // so it may still be null here.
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
        // these flags are set BEFORE calling super.onCreate
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // Restoring the start time makes the completion time measure the whole tour, not just the
        // time since the last recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_START_TIME)) {
            mStartTime = savedInstanceState.getLong(KEY_START_TIME);
        } else {
            mStartTime = System.currentTimeMillis();
        }

        super.onCreate(savedInstanceState);

        // Phones are locked to portrait. Other devices keep their default orientation.
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.activity_tour_with_skip);

        if(showTour()) {
            setFinishOnTouchOutside(false);
        }

        // devices without a permanent menu key get extra bottom padding for the navigation bar
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            hasNavigationBar = !ViewConfiguration.get(this).hasPermanentMenuKey();
        }

        mPager = (ViewPagerParallax) findViewById(R.id.tourPager);
        mPager.setBackgroundRawId(R.raw.bg_onboarding);
        mPager.setPageTransformer(false, new AnimationPageTransformer(this));

        if (hasNavigationBar) {
            // Sets 48 dp of bottom padding on both the pager and the content container so that
            // neither is hidden behind the navigation bar.
            mPager.setPadding(mPager.getPaddingLeft(), mPager.getPaddingTop(), mPager.getPaddingRight(), (int) BitmapUtils.convertDpToPixel(48, this));

            View otherContainer = findViewById(R.id.tourContent);
            otherContainer.setPadding(otherContainer.getPaddingLeft(), otherContainer.getPaddingTop(), otherContainer.getPaddingRight(), (int) BitmapUtils.convertDpToPixel(48, this));
        }

        // Restored before initAdapter, which moves the pager to this index.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_ITEM)) {
            mCurrentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM);
        }

        mTourButton = (TextView) findViewById(R.id.tourButton);
        mTourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 pages, pressing the button on index 3 moves to index 4. Pressing it on
                // index 4 leaves the tour instead.
                if (mPager.getCurrentItem() + 1 != mPagerAdapter.getCount()) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                    mPressedNextButton = true;

                } else {
                    exitTour();

                }
            }
        });

        TextView mSkipButton = (TextView) findViewById(R.id.tourSkipButton);
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping clears show_tour and ensures a fallback location exists before
                // HomeActivity opens, so home has a location even if none was chosen.
                mSettingsStorage.saveBooleanValue("show_tour", false);
                setResult(RESULT_OK);

                if(mLocationHelper.getUserLocation() == null) {
                    UserLocationUtils.setFallbackUserLocation(mLocationHelper, getResources());
                }

                startActivity(new Intent(SkipButtonTourActivityA.this, HomeActivity.class));
            }
        });

        mAnimationImage = (ImageView) findViewById(R.id.tourAnimationImage);
        mOnboardingAnimationBitmapManager = new OnboardingAnimationBitmapManager(this);

        mLocationSearchSubject = PublishSubject.create();

        // The adapter is created after the views and the subject, because page 4 and the indicator
        // depend on them.
        initAdapter();

        // On Android M and later, nothing in onCreate calls requestDeviceLocation. It is reached
        // only through its interface override.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // For Android lower than 6.0 asking for Location permission will always give allowed, so we just ask the permission and move on
            requestDeviceLocation();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();

        // Fires an exit event on every stop, including when the activity only goes to the
        // background.
        mTrackingEventNotifier.notifyEvent(new OnboardingExitEvent());
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Keeps the visible page so onResume can return to it and the drop-off event can report
        // it.
        mCurrentItem = mPager.getCurrentItem();
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Checks for deferred app link data on every resume. A non-null result opens
        // DeeplinkDispatcherActivity.
        mFacebookWrapper.fetchDeferredAppLinkData(this, mDeferredAppLinkDataHandler);

        mPager.setCurrentItem(mCurrentItem);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_ITEM, mPager.getCurrentItem());
        outState.putLong(KEY_START_TIME, mStartTime);

        super.onSaveInstanceState(outState);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 323 are passed on as this activity's own result.
        if (requestCode == 323) {
            setResult(resultCode);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // While the tour should be shown, Back jumps to the last page (index 4) instead of
        // leaving.
        if (showTour())
            mPager.setCurrentItem(mPagerAdapter.getCount() - 1);
        else
            super.onBackPressed();
    }

    /**
     * New intents are forwarded to the location search observable.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Let routes the result back to the annotated method or to onPermissionDenied. Both
        // adapter references are then refreshed so page 4 reflects the new state.
        Let.handle(this, requestCode, permissions, grantResults);
        final PagerAdapter adapter = mPager.getAdapter();
        adapter.notifyDataSetChanged();
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Losing focus before a completion was tracked logs a drop-off, with mCurrentItem as the
        // event value.
        if (!hasFocus) {
            if (!mExitTracked) {
                mGoogleAnalyticsManager.trackEvent("Onboarding", "OnboardingDropOff", "", (long) mCurrentItem);
            }
        }
    }

    @Override
    public void onFinish() {
        // Re-reads the location set by the location fragment and rebuilds page 4, which may then
        // become the publisher list.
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
        // Enables the button and swiping together, so the user can leave the current page by
        // either means.
        mTourButton.setEnabled(true);
        mPager.setPagingEnable(true);
    }

    @Override
    public void enableTourButton() {
        // Compares the page count with the current index, and calls allowExit when they differ.
        int adapterCount = mPagerAdapter.getCount();
        int currentPagePosition = mPager.getCurrentItem();
        boolean isLastPage = adapterCount == currentPagePosition;

        if (!isLastPage) {
            allowExit();
        }
    }

    @Override
    public void disallowExit() {
        // Disables the button and swiping together, so the user stays on the current page.
        mTourButton.setEnabled(false);
        mPager.setPagingEnable(false);
    }

    /**
     * The actual work of requestDeviceLocation, run through RequestDeviceLocationClosure. It marks
     * the preference as chosen and tracks a device-location opt-in in both branches.
     */
    static final void requestDeviceLocationBody(SkipButtonTourActivityA activity, JoinPoint joinPoint) {
        activity.mUserLocation = activity.mLocationHelper.getUserLocation();
        activity.mUserLocationPreferenceSelected = true;

        // With no cached location, page 4 shows the loading fragment until the observer gets a
        // location or an error. Updates are produced on the io scheduler and delivered on the main
        // thread.
        if (activity.mUserLocation == null) {
            activity.mWaitingForLocationCallback = true;
            activity.mLocationUpdateSubscription = new LocationUpdateObservableGenerator(activity)
                    .getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activity.mLocationUpdateObserver);

        } else {
            // A cached location is already in mUserLocation, so a refresh is enough to switch page
            // 4 to the publisher list.
            if (activity.mPagerAdapter != null) {
                activity.mPagerAdapter.notifyDataSetChanged();
            }
        }

        activity.mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(true /* device location selected */));
    }

    @AskPermission("android.permission.ACCESS_FINE_LOCATION")
    @Override
    public void requestDeviceLocation() {
        // the body runs through LetAspect, which asks for the permission first
        try {
            JoinPoint joinPoint = Factory.makeJP(sRequestDeviceLocationJoinPoint, this, this);
            LetAspect aspect = LetAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.annotatedMethods(new RequestDeviceLocationClosure(state).linkClosureAndJoinPoint(69904), this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void requestManualLocation() {
        // Clearing the waiting flag with the preference set makes page 4 rebuild as
        // TourUserLocationFragment, unless a location is already known.
        mUserLocationPreferenceSelected = true;
        mWaitingForLocationCallback = false;
        mPagerAdapter.notifyDataSetChanged();
        mTrackingEventNotifier.notifyEvent(new OnboardingOptinLocationEvent(false /* device location selected */));
    }

    @Override
    public void onShowPermissionRationale(List<String> list, RuntimePermissionRequest runtimePermissionRequest) {
        // Retries the permission request at once without showing a rationale.
        runtimePermissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> list) {
        // A denied permission falls back to manual location entry.
        requestManualLocation();
    }

    @Override
    public void onChangeFrame(int pageScrollPosition, int frameNumber) {
        mAnimationImage.setImageBitmap(mOnboardingAnimationBitmapManager.getBitmapForPageAndFrame(pageScrollPosition, frameNumber));
    }

    @Override
    public void onTransformerPosition(int pageScrollPosition, float offset) {
        // Fades the animation image while leaving page 1 forward or page 3 backward. For example,
        // page 1 with offset 0.25 gives alpha 0.75, and page 3 with offset -0.25 also gives 0.75.
        if (pageScrollPosition == 1 && offset > 0) {
            mAnimationImage.setAlpha(1.0f - offset);
        } else if (pageScrollPosition == 3 && offset < 0) {
            mAnimationImage.setAlpha(1.0f + offset);
        } else {
            mAnimationImage.setAlpha(1.0f);
        }
    }

    public FragmentStatePagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    @Override
    public Observable<Intent> getLocationSearchObservable() {
        // asObservable hides the subject, so callers can subscribe but cannot push intents
        // themselves.
        return mLocationSearchSubject.asObservable();
    }

    private void initAdapter() {
        mPagerAdapter = new TourPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // Tells the parallax pager how many pages share its background.
        mPager.setPageCount(mPagerAdapter.getCount());

        final CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.tourPageIndicator);
        indicator.setViewPager(mPager);
        // The indicator is attached to the pager, and the page-change listener is registered on
        // the indicator.
        indicator.setOnPageChangeListener(mPageChangeListener);

        mPager.setCurrentItem(mCurrentItem);
    }

    /**
     * trackCloseButton runs before finish and sets mExitTracked, so the focus loss that follows is
     * not counted as a drop-off.
     */
    private void exitTour() {
        mSettingsStorage.saveBooleanValue("show_tour", false);
        setResult(RESULT_OK);
        trackCloseButton();
        startActivity(new Intent(SkipButtonTourActivityA.this, HomeActivity.class));
        finish();
    }

    private void trackCloseButton() {
        // Integer division gives whole seconds. For example, a start at 10,000 ms and a close at
        // 75,500 ms gives 65.
        final long timeSpent = (System.currentTimeMillis() - mStartTime) / 1000;
        final String label;

        // The final else also covers a tour with neither swipes nor button presses, so that case
        // is labelled PressedNextButton.
        if (mSwiped && mPressedNextButton) {
            label = "SwipedAndPressedNextButton";

        } else if (mSwiped) {
            label = "Swiped";

        } else {
            label = "PressedNextButton";

        }

        mGoogleAnalyticsManager.trackEvent("Onboarding",
                "OnboardingCompleted",
                label,
                timeSpent);

        mExitTracked = true;
    }

    private void handleIntent(final Intent intent) {
        mLocationSearchSubject.onNext(intent);
    }

    /**
     * Throws any Throwable without declaring it, because the cast to T is unchecked. The
     * RuntimeException return type lets callers write throw rethrow(...); it never actually
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds pages 0 to 3 as fixed TourPageFragments and page 4 from the current location state.
     */
    private class TourPagerAdapter extends FragmentStatePagerAdapter {

        private static final int NUM_PAGES = 5;

        private Fragment mContextualFragment;

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            // Positions outside 0 to 4 return null. getCount keeps the pager within that range.
            switch (position) {
                // First Item is a tour page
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

                default:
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
            // Location and loading fragments report POSITION_NONE, so notifyDataSetChanged
            // discards them and getItem builds page 4 again. Other fragments, including the
            // publisher list, keep their position.
            if (object instanceof EmptyLoadingFragment
                    || object instanceof TourUserLocationFragment
                    || object instanceof TourUserLocationPreferenceFragment) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        private Fragment initContextualFragment() {
            Timber.d("initContextualFragment");
            // The checks run in priority order: a known location, then a pending lookup, then an
            // unmade choice on Android M and later, and finally manual entry. After a failed
            // lookup, manual entry is the result.
            if (mUserLocation != null) {
                mContextualFragment = SuggestedPublisherListFragment.newInstance();

            } else if (mWaitingForLocationCallback) {
                mContextualFragment = new EmptyLoadingFragment();

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mUserLocationPreferenceSelected) {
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
            // On the last page (index 4 of 5), the button reads close. On other pages it reads
            // next and the animation image is shown.
            boolean isNextText = ((position + 1) != mPagerAdapter.getCount() ? true : false);

            if (isNextText) {
                mTourButton.setText(R.string.tour_button_next);
                mAnimationImage.setVisibility(View.VISIBLE);

            } else {
                mTourButton.setText(R.string.tour_button_close);
            }

            // getItem creates a new fragment instead of returning the one on screen. For page 4
            // this also runs initContextualFragment and its tracking event.
            mTrackingEventNotifier.notifyEvent(new OnboardingPageChangedEvent(position, mPagerAdapter.getItem(position)));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

            // Only user drags count as swipes. setCurrentItem from the next button does not set
            // this flag.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mSwiped = true;
            }
        }
    };

    private boolean showTour() {
        boolean show_tour = false;

        // A missing setting means the tour has never been dismissed, so it is shown.
        if (!mSettingsStorage.contains("show_tour"))
            show_tour = true;
        else
            show_tour = mSettingsStorage.readBooleanValue("show_tour");

        return show_tour;
    }

    private AppLinkData.CompletionHandler mDeferredAppLinkDataHandler = new AppLinkData.CompletionHandler() {
        @Override
        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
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
     * Set by requestDeviceLocationBody and unsubscribed in onDestroy.
     */
    private Subscription mLocationUpdateSubscription;

    private Observer<UserLocation> mLocationUpdateObserver = new Observer<UserLocation>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Failed to update user location in tour activity. ");
            // Clearing the flag without a location makes page 4 fall through to manual location
            // entry on the next refresh.
            mWaitingForLocationCallback = false;
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNext(UserLocation updatedLocation) {
            Timber.d("got location: %s", updatedLocation);
            // Storing the location before the refresh makes the rebuilt page 4 the publisher list.
            mWaitingForLocationCallback = false;
            mUserLocation = updatedLocation;
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }
    };
}
