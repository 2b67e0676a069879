/*
 * Hosts a paged brochure viewer. onCreate reads a brochure id and start page from the launch
 * extras or from saved state and starts a loader; onLoadFinished then hands the loaded brochure to
 * initViewer, which binds it to a portrait or landscape page adapter and jumps to the start page.
 * The activity is the passive view of an injected presenter: it forwards lifecycle, menu,
 * bottom-tab and click events to it, and the presenter calls back into the view methods here to
 * show overlays, menus, badges and other brochures. currentBrochurePage, the loaded brochure and
 * the orientation together drive the visible-page arithmetic used by the action bar, tracking and
 * sharing. A shared-element preview image covers the pager while the first page loads, and it
 * fades back in before the activity finishes on back or up.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.StringUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayAggregationHintFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayHelpFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipAllCouponHandler;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipCouponsDialog;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagePreviewViewModel;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewCoverAdapter;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewFragment;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresAdapter;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresFragment;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresViewModel;
import com.taltatia.zenrorix.clipping.CreateClippingActivity;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity;
import com.taltatia.zenrorix.gcm.StatefulNotificationGenerator;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.shelf.BrochureInfoDialogFragment;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManager;
import com.taltatia.zenrorix.storefinder.StoreFinderFragment;
import com.taltatia.zenrorix.tracking.events.AggregatedProductOverlayTapped;
import com.taltatia.zenrorix.tracking.events.BrochureExit;
import com.taltatia.zenrorix.tracking.events.BrochureInfoTapped;
import com.taltatia.zenrorix.tracking.events.BrochureLoaded;
import com.taltatia.zenrorix.tracking.events.BrochureNearestStoreTapped;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.taltatia.zenrorix.tracking.events.BrochureViewPagesPreview;
import com.taltatia.zenrorix.tracking.events.BrochureViewed;
import com.taltatia.zenrorix.tracking.events.BrochureViewerCreated;
import com.taltatia.zenrorix.tracking.events.BrochureViewerInitEnd;
import com.taltatia.zenrorix.tracking.events.BrochureViewerInitSource;
import com.taltatia.zenrorix.tracking.events.BrochureViewerInitStart;
import com.taltatia.zenrorix.tracking.events.BrochureViewerNextButtonClicked;
import com.taltatia.zenrorix.tracking.events.CouponAdded;
import com.taltatia.zenrorix.tracking.events.CouponAllClipped;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureTrackingInitialized;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyBrochurePagesEnter;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyBrochurePagesExit;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyBrochureZoom;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyProductOverlayEnter;
import com.taltatia.zenrorix.tracking.internal.BrochureViewTrackingInfo;
import com.taltatia.zenrorix.tracking.internal.TrackingHelper;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManagerProvider;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;
import com.taltatia.shoppinglist.model.Clipping;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Activity for the brochure viewer. It is reused for all brochures and retrieves the brochureID
 * from the intent params at creation time.
 */
public class ViewerActivity
        extends BaseFragmentActivity implements LoaderManager.LoaderCallbacks<BrochureLoadEvent>, BrochureViewer.View,
        OnFragmentResultListener, PageFragment.PageFragmentEventsListener,
        ProductOverlayAggregationHintFragment.ProductOverlayAggregationHintListener, ClipAllCouponHandler.ClipAllCouponListener,
        PagesOverviewCoverAdapter.PagePreviewClickListener, SimilarBrochuresAdapter.SimilarBrochureClickListener,
        ViewTrackingManagerProvider {

    /**
     * Both the product overlay dialog and the store finder fragment are added under this tag, so
     * lookups and removals by it affect whichever of the two is present. onResume leaves the
     * bottom tab as it is while either one exists.
     */
    public static final String FRAGMENT_TAG_STORE_DETAILS = "fragmentTagStoreDetails";
    /**
     * Tag of the page-overview fragment in the overlay container; showPagePreviewOverlay creates a
     * new one only when no fragment with this tag is attached.
     */
    public static final String FRAGMENT_TAG_PREVIEW = "fragmentTagPreview";
    /**
     * Tag of the similar-brochures fragment, checked the same way before a new one is created.
     */
    private static final String FRAGMENT_TAG_SIMILAR = "fragmentTagSimilar";

    /**
     * Saved-state keys. The page and page type keys are written only once a brochure has loaded,
     * because onSaveInstanceState guards them on brochure.
     */
    private static final String BROCHURE_CURRENT_PAGE = "brochureCurrentPage";
    private static final String BROCHURE_PAGE_TYPE = "brochurePageType";
    private static final String INIT_EVENT_TRACKED = "initEventTracked";
    private static final String SHOW_OVERLAY_TOAST = "shouldShowOverlayToast";
    private static final String SHOW_FRST_OVERLAY_TOAST = "showFirstOverlayToast";

    /**
     * Key for the parcelable tracking state, which is restored into the view tracking manager when
     * the activity is recreated.
     */
    private static final String BROCHURE_VIEW_TRACKING_INFO = "brochureViewTrackingInfo";
    /**
     * Fade durations in milliseconds: the preview image fades out over 250 ms once the first page
     * image arrives, and fades back in over 170 ms before the activity finishes.
     */
    private static final int SHARED_ELEMENT_ON_BROCHURE_DATA_LOADED_FADE_OUT_DURATION = 250;
    private static final int SHARED_ELEMENT_ON_BACK_FADE_IN_DURATION = 170;
    /**
     * Bound for sendPageEnterExitEvents. Retries are posted retries*1000 ms apart, so the attempts
     * that can still send run at about 0, 0, 1 and 3 seconds; the call scheduled at 6 seconds has
     * retries equal to 4 and does nothing.
     */
    private static final int MAX_PAGE_SEND_RETRIES = 4;

    /**
     * Filled in by inject() through the app dependency component.
     */
    @Inject Picasso picasso;
    @Inject BrochureViewerNotificationManager brochureViewerNotificationManager;
    @Inject AgofManager agofManager;
    @Inject ViewTrackingManager viewTrackingManager;
    @Inject GoogleAnalyticsManager googleAnalyticsManager;
    @Inject MamTrackingStarter mamTrackingStarter;
    @Inject TrackingEventNotifier trackingEventNotifier;
    @Inject SettingsStorage settingsStorage;
    @Inject CouponManager couponManager;
    @Inject BrochureViewStatsSettings brochureViewStatsSettings;
    @Inject StatefulNotificationGenerator notificationGenerator;
    @Inject ZenrorixApptimizeProvider apptimizeProvider;

    /**
     * Receives lifecycle and UI events from this activity and calls back through the
     * BrochureViewer.View methods implemented here.
     */
    @Inject BrochureViewer.Presenter presenter;

    /**
     * Size names chosen by setImageSize from the device's recommended image size. The two page
     * sizes are passed to BrochureLoader. The two overlay sizes keep their initial values when the
     * device is EXTRA_LARGE.
     */
    private String imageSizeZoom;
    private String imageSizeDefault;
    private String videoOverlaySize = "large";
    private String productOverlayImageSize = "normal_2x";

    /**
     * Null until onLoadFinished delivers a brochure, which is why menu, share and overlay code
     * checks it before use.
     */
    private Brochure brochure;
    /**
     * True until the interactive-page snackbar has been shown; it is set back to true whenever the
     * pager leaves the brochure pages, and it is kept across recreation.
     */
    private boolean shouldShowOverlayInteractivePageToast = true;
    private boolean hasShownFirstOverlayToast;
    /**
     * Keeps trackBrochureInitEvent from running a second time, even after recreation, because the
     * flag is saved in the instance state.
     */
    private boolean initEventTracked;
    /**
     * Location taken from the launch extras (default 0) and passed on to the brochure init
     * tracking.
     */
    private double latitude;
    private double longitude;
    /**
     * Restored from saved state and reapplied with setResult, so the caller receives the same
     * result after recreation.
     */
    private int resultCode = RESULT_OK;

    /**
     * Created in onCreate according to orientation. It converts between brochure page numbers and
     * pager item indices, which differ in landscape, where two pages can share one item.
     */
    private BrochurePageAdapter pagerAdapter;
    private BrochureViewPager viewPager;
    /**
     * Shared-element preview image. It covers the pager while the brochure loads and again during
     * the back transition.
     */
    private ImageView loadingView;
    private View viewerMainContainer;

    /**
     * Emits AGGREGATE_OVERLAYS and CLIP_ALL to subscribers of getActionObservable. Being a
     * PublishSubject, it does not replay earlier actions to late subscribers.
     */
    private PublishSubject<ViewerActivityAction> actionPublishSubject;
    private String pageType;
    /**
     * 1-based number of the leftmost brochure page on screen. A value above the page count makes
     * isOnBrochurePage false, which is the trailing similar-brochures item.
     */
    private int currentBrochurePage;
    /**
     * Pager item the back transition scrolls to before the preview fades in. In onCreate it holds
     * the launch page minus one, and initViewer replaces that with a pager index.
     */
    private int pageForBackTransition;
    private TextView notificationBadge;

    /**
     * Starts at 1 and moves up or down by one on each zoom change of the current page; its value
     * is sent in LegacyBrochureZoom.
     */
    private int zoomLevel = 1;

    private MenuItem favoriteMenuItemView;
    private MenuItem shareMenu;
    private ProgressBar topProgressBar;
    /**
     * True when the page type is External, OffersBanner or Smartlink; launches of this kind that
     * open a dynamic brochure are redirected in onLoadFinished.
     */
    private boolean isPageTypeDeeplink;
    private Orientation currentOrientation;
    private Toolbar toolbar;

    /**
     * Makes the fade-out of the preview image in onPageImageLoaded happen once.
     */
    private boolean openingTransitionFinished;
    /**
     * Set when the activity is restored from saved state. hasTransitionAnimation then returns
     * false, and initViewer leaves the back-transition target unchanged.
     */
    private boolean createdFromSavedInstance;

    private AHBottomNavigation bottomNavigation;
    private RelativeLayout nextButtonContainer;
    private LinearLayout bottomNavigationContainer;

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.onRestart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps references to the favorite and share items so that later presenter callbacks can
        // change their icon and visibility. presenter.onCreateOptionsMenu is called only after
        // both are assigned.
        getMenuInflater().inflate(R.menu.brochure_viewer, menu);
        favoriteMenuItemView = menu.findItem(R.id.menu_favorite);

        shareMenu = menu.findItem(R.id.menu_item_share_action_provider_action_bar);
        this.presenter.onCreateOptionsMenu();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The overlay item is shown only for a loaded brochure that has products, coupons or
        // linkouts, so it stays hidden while loading.
        MenuItem showOverlay = menu.findItem(R.id.menu_show_overlay);
        if (showOverlay != null) {
            boolean hasFeature = brochure != null && (brochure.hasProducts()
                    || brochure.hasCoupons() || brochure.hasLinkouts());
            showOverlay.setVisible(hasFeature);
            showOverlay.setEnabled(hasFeature);
        }

        // Returning true keeps the menu displayable even though the super method is not called.
        return true;
    }


    @SuppressLint("CommitTransaction")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only an animated up action and the favorite item set this to true; every other item
        // falls through with false.
        boolean result = false;
        int id = item.getItemId();

        // Apart from up navigation, menu items do nothing until the brochure has loaded.
        if (brochure != null || id == android.R.id.home) {

            if (id == android.R.id.home) {
                // Resetting the stored last-opened id makes onAggregate count the next opening of
                // any brochure, this one included, toward the hint counter.
                settingsStorage.saveLongValue("productOverlayAggregationLastOpenBrochureIdV2", -1);
                // With a shared-element launch the preview image fades back in and the activity
                // finishes; otherwise the parent intent obtained through NavUtils is started.
                if (hasTransitionAnimation()) {
                    animateBackTransition();
                    result = true;
                } else {
                    startActivity(NavUtils.getParentActivityIntent(this));
                }
            } else if (id == R.id.menu_info) {
                // The transaction is passed uncommitted to DialogFragment.show, which commits it
                // itself; the lint suppression covers this.
                BrochureInfoDialogFragment
                        .newInstance(brochure)
                        .show(getSupportFragmentManager().beginTransaction(), null);
                trackingEventNotifier.notifyEvent(new BrochureInfoTapped(brochure));

            } else if (id == R.id.menu_item_share_action_provider_action_bar) {
                this.presenter.onMenuItemShareClicked();
            } else if (id == R.id.menu_show_overlay) {
                this.presenter.onMenuItemShowOverlayClicked();
            } else if (id == R.id.menu_favorite) {
                this.presenter.onFavoriteMenuItemClicked();
                result = true;
            }
        }
        return result;
    }

    @Override
    public void hideShareOption() {
        // The isEnabled check makes repeated hide calls do nothing.
        if (shareMenu != null && shareMenu.isEnabled()) {
            shareMenu.setEnabled(false);
            shareMenu.setVisible(false);
        }
    }

    @Override
    public void showShareOption() {
        if (shareMenu != null && !shareMenu.isEnabled()) {
            // Share is re-enabled only on brochure pages, so it stays hidden on the trailing
            // similar-brochures item.
            if (isOnBrochurePage()) {
                shareMenu.setEnabled(true);
                shareMenu.setVisible(true);
            }
        }
    }

    @Override
    public void showNextButton() {
        // Both next-button methods act only while the provider's next-button flag is on; otherwise
        // the container keeps the visibility set in onCreate.
        if (apptimizeProvider.isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()) {
            nextButtonContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNextButton() {
        if (apptimizeProvider.isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()) {
            nextButtonContainer.setVisibility(View.GONE);
            notificationBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldUpRecreateTask(Intent targetIntent) {
        // The back stack is recreated for up navigation unless the activity was started with
        // ACTION_MAIN.
        return !Intent.ACTION_MAIN.equals(getIntent().getAction());
    }

    @Override
    public Intent getParentActivityIntent() {
        // Both parent-intent hooks return the same explicit intent, so up navigation through the
        // framework and through the support library agree.
        return createParentActivityIntent();
    }

    @Override
    protected void onDestroy() {
        // Exit tracking runs only when a brochure was loaded and the activity is really finishing,
        // not when it is destroyed for a configuration change.
        if (brochure != null && isFinishing()) {
            trackExit();
        }
        presenter.onDestroy();

        super.onDestroy();
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        return createParentActivityIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 1 the options menu is rebuilt, which calls onCreateOptionsMenu and
            // the presenter again.
            case 1:
                invalidateOptionsMenu();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like an animated up: with a shared-element launch the reverse animation
        // plays before the activity finishes.
        if (hasTransitionAnimation()) {
            animateBackTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.brochure_viewer.ViewerActivity");
        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        trackingEventNotifier.notifyEvent(new BrochureViewerCreated());

        setContentView(R.layout.activity_brochure_viewer);
        // Orientation is read once here; it decides both the adapter type and whether
        // isSinglePageShown can report two pages.
        currentOrientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
        final Bundle extras = getIntent().getExtras();
        final Bundle loadBrochureExtras;
        long brochureId;
        viewerMainContainer = findViewById(R.id.brochureViewerMainContainer);

        // There are three start paths. Restored state rebuilds the loader arguments from saved
        // values; a fresh launch uses the intent extras directly; with neither, there is no
        // brochure id and the activity finishes.
        if (savedInstanceState != null) {
            //we have state -> no transition needed
            createdFromSavedInstance = true;
            shouldShowOverlayInteractivePageToast = savedInstanceState.getBoolean(SHOW_OVERLAY_TOAST);
            hasShownFirstOverlayToast = savedInstanceState.getBoolean(SHOW_FRST_OVERLAY_TOAST);
            resultCode = savedInstanceState.getInt("resultCode");

            // Reapplying the saved result keeps what the caller receives unchanged across
            // recreation.
            setResult(resultCode);

            //just load brochure data to reinitialize viewer
            brochureId = savedInstanceState.getLong("id", 0);
            //load the last page the user was on before the app was closed
            currentBrochurePage = savedInstanceState.getInt(BROCHURE_CURRENT_PAGE, 1);
            // Only the id and the page are needed to reload; the loader id itself is derived from
            // the brochure id further down.
            loadBrochureExtras = new Bundle(3);
            loadBrochureExtras.putLong("id", brochureId);
            loadBrochureExtras.putInt("page", currentBrochurePage);
            latitude = savedInstanceState.getDouble("extraLatitude", 0);
            longitude = savedInstanceState.getDouble("extraLongitude", 0);
            pageType = savedInstanceState.getString(BROCHURE_PAGE_TYPE, "Offers");
            initEventTracked = savedInstanceState.getBoolean(INIT_EVENT_TRACKED);

            // Restores the view tracking manager's state so tracking continues from where it was
            // before recreation.
            if (savedInstanceState.containsKey(BROCHURE_VIEW_TRACKING_INFO)) {
                BrochureViewTrackingInfo brochureViewTrackingInfo = savedInstanceState.getParcelable(BROCHURE_VIEW_TRACKING_INFO);
                if (brochureViewTrackingInfo != null) {
                    viewTrackingManager.restoreBrochureViewTrackingInfo(brochureViewTrackingInfo);
                }
            }
        } else if (extras != null) {
            // On a fresh launch the page defaults to 1 and the page type to Offers.
            brochureId = extras.getLong("id");
            currentBrochurePage = extras.getInt("page", 1);

            pageForBackTransition = currentBrochurePage - 1;
            pageType = extras.getString("pageType", "Offers");
            latitude = extras.getDouble("extraLatitude", 0);
            longitude = extras.getDouble("extraLongitude", 0);
            loadBrochureExtras = extras;
            // Example: a pageType of Smartlink marks a deeplink launch, and a dynamic brochure
            // opened this way is forwarded to DynamicBrochureViewerActivity.
            isPageTypeDeeplink = pageType.equals("External")
                    || pageType.equals("OffersBanner")
                    || pageType.equals("Smartlink");
        } else {
            // Nothing can be loaded without a brochure id, so the intent is logged and the method
            // returns before any views are set up.
            Hipster.e("Activity started without state or extras. Can't show brochure without id. Intent = %s",
                    getIntent().toString()).send();

            finish();
            return;
        }

        // The toolbar becomes the support action bar, so the title, subtitle and options menu
        // appear in it.
        toolbar = (Toolbar) findViewById(R.id.brochureViewerTopToolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationContentDescription(R.string.content_description_back_button);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);

        createBottomNavigation();

        // Must run before the loader is created, because onCreateLoader passes imageSizeDefault
        // and imageSizeZoom to BrochureLoader.
        setImageSize();
        viewPager = (BrochureViewPager) findViewById(R.id.brochureViewerPager);
        //pages are reloaded manually in onCreate instead of being restored by the pager
        viewPager.setSaveEnabled(false);

        // The landscape adapter can put two brochure pages on one pager item; the portrait adapter
        // shows one page per item.
        if (currentOrientation == Orientation.LANDSCAPE) {
            pagerAdapter = new LandscapeBrochurePageAdapter(getSupportFragmentManager(), new PageFragmentFactory());
        } else {
            pagerAdapter = new PortraitBrochurePageAdapter(getSupportFragmentManager(), new PageFragmentFactory());
        }

        // Runs on every page change, including the programmatic jump in initViewer. initViewer
        // wraps that jump in ignorePageTurnEvents so the tracker can skip it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int currentViewPagerItem) {

                // Under this flag the bottom bar is INVISIBLE on the first pager item and visible
                // on all others.
                if (apptimizeProvider.isBottomBarNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled()) {
                    int invisible = (currentViewPagerItem != 0) ? View.VISIBLE : View.INVISIBLE;
                    bottomNavigationContainer.setVisibility(invisible);
                }

                // Example: with 10 pager items, selecting index 9 makes this true.
                boolean isLastPageViewedInViewPager = pagerAdapter.getCount() == currentViewPagerItem + 1;
                //notify the presenter as soon as the user flipped to the back cover
                if (isLastPageViewedInViewPager) {
                    presenter.onLastPageEntered();
                }

                if (apptimizeProvider.isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()) {
                    nextButtonContainer.setVisibility(isLastPageViewedInViewPager ? View.GONE : View.VISIBLE);
                    // The badge is hidden on the last item, and also when there are no
                    // notifications.
                    notificationBadge.setVisibility(isLastPageViewedInViewPager || brochureViewerNotificationManager.getNotificationCount() == 0
                            ? View.GONE : View.VISIBLE);
                }

                // The visible pages are captured before currentBrochurePage changes, so the exit
                // and enter events can compare the old pages with the new ones.
                int[] oldBrochurePages = getVisiblePages();
                currentBrochurePage = pagerAdapter.getFirstBrochurePageNumber(currentViewPagerItem);

                if (!isLastPageViewedInViewPager) { //if user doesn't swipe to similar brochures show the share option
                    showShareOption();
                }

                // Leaving the brochure pages closes the page overview and re-arms the interactive
                // snackbar for the next return.
                if (!isOnBrochurePage()) {
                    removePreviewFragment();
                    //With every new shown Brochure page the interactive page snackbar should be shown again
                    shouldShowOverlayInteractivePageToast = true;
                }
                // Dereferencing brochure is possible here because the adapter is set only in
                // initViewer, after brochure has been assigned, so page changes cannot come before
                // loading.
                viewTrackingManager.trackPageTurnTo(
                        currentViewPagerItem,
                        currentBrochurePage,
                        brochure.getPageCount(),
                        isSinglePageShown()
                );

                sendPageEnterExitEvents(oldBrochurePages, getVisiblePages());

                // Refreshes the title and subtitle for the new page, then tells subscribers to
                // aggregate overlays again.
                updateActionBarTextAndVisibility();
                reaggregateOverlays();
            }
        });

        loadingView = (ImageView) findViewById(R.id.brochureViewerPreviewPageImage);
        notificationBadge = (TextView) findViewById(R.id.notification_badge);
        Button nextButton = (Button) findViewById(R.id.nextButton);
        Button nextButtonBottomNavigation = (Button) findViewById(R.id.nextButtonBottomNavigation);
        nextButtonContainer = (RelativeLayout) findViewById(R.id.nextButtonContainer);
        bottomNavigationContainer = (LinearLayout) findViewById(R.id.bottom_navigation_container);

        // Bottom-bar visibility depends on two flags. When the bar is hidden on the first page, it
        // starts INVISIBLE and its next button is shown. Otherwise the bar is visible and its next
        // button is shown only under the other bottom-bar flag.
        if(apptimizeProvider.isBottomBarNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled()) {
            nextButtonBottomNavigation.setVisibility(View.VISIBLE);
            bottomNavigationContainer.setVisibility(View.INVISIBLE);
        }else{
            bottomNavigationContainer.setVisibility(View.VISIBLE);
        }

        if(apptimizeProvider.isBottomBarNextButtonAndDirectToBrochureAfterOnboardingEnabled()){
            nextButtonBottomNavigation.setVisibility(View.VISIBLE);
        }else if(!apptimizeProvider.isBottomBarNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled()) {
            nextButtonBottomNavigation.setVisibility(View.GONE);
        }

        // Both next buttons send the same click event and leave the destination to the presenter.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingEventNotifier.notifyEvent(new BrochureViewerNextButtonClicked());
                presenter.onNextClicked();
            }
        });

        nextButtonBottomNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingEventNotifier.notifyEvent(new BrochureViewerNextButtonClicked());
                presenter.onNextClicked();
            }
        });

        // Sets the initial state of the floating next button; taps and page changes toggle it
        // later under the same flag.
        nextButtonContainer.setVisibility(apptimizeProvider.isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()
                ? View.VISIBLE
                : View.GONE);

        // Returning true consumes every touch on the preview image, so the pager underneath cannot
        // be swiped until the listener is removed after the fade-out.
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The preview image is loaded only on a fresh launch, because recreation has no
        // shared-element transition.
        if (extras != null && savedInstanceState == null) {
            setLoadingImage(extras);
        }
        Hipster.d("Opening brochure with ID: %d", brochureId);

        final LoaderManager loaderManager = getSupportLoaderManager();
        // The brochure id, narrowed to int, serves as the loader id. If a loader with that id
        // still exists, initLoader reuses it instead of creating a new one.
        loaderManager.initLoader((int) brochureId, loadBrochureExtras, this);

        // The presenter is started before actionPublishSubject exists, so getActionObservable must
        // not be called during presenter.onCreate.
        this.presenter.onCreate(this, viewTrackingManager);
        this.actionPublishSubject = PublishSubject.create();
        // A brochure session is started here only for the Offers page type.
        if(pageType.equals("Offers")){
            this.presenter.onBrochureSessionInitialized();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Hipster.d("Pausing ViewerActivity");
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.brochure_viewer.ViewerActivity");
        super.onResume();

        Hipster.d("Resuming ViewerActivity");

        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        // While the aggregation hint fragment is still attached, swiping stays disabled and any
        // open page overview is removed.
        if (supportFragmentManager.findFragmentByTag("ProductOverlayAggregationHintFragment") != null) {
            viewPager.setActive(false);
            setSystemUiVisible(false);
        }

        presenter.onResume();

        // Unless a product overlay or the store finder is open under the shared tag, the bottom
        // bar returns to the main tab on every resume.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS) == null) {
            bottomNavigation.setCurrentItem(BottomSection.MAIN.ordinal());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // If no brochure has loaded yet, these keys are absent, and onCreate falls back to id 0,
        // page 1 and Offers.
        if (brochure != null) {
            outState.putLong("id", brochure.getId());
            outState.putString(BROCHURE_PAGE_TYPE, pageType);
            outState.putInt(BROCHURE_CURRENT_PAGE, currentBrochurePage);
        }

        BrochureViewTrackingInfo brochureViewTrackingInfo = viewTrackingManager.getBrochureViewTrackingInfo();
        if (brochureViewTrackingInfo != null) {
            outState.putParcelable(BROCHURE_VIEW_TRACKING_INFO, brochureViewTrackingInfo);
        }
        outState.putBoolean(SHOW_OVERLAY_TOAST, shouldShowOverlayInteractivePageToast);
        outState.putBoolean(SHOW_FRST_OVERLAY_TOAST, hasShownFirstOverlayToast);
        outState.putBoolean(INIT_EVENT_TRACKED, initEventTracked);
        outState.putDouble("extraLatitude", latitude);
        outState.putDouble("extraLongitude", longitude);
        outState.putInt("resultCode", resultCode);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setCustomProgressBar(boolean show) {
        // The progress view is looked up on first use and pinned to the end of the toolbar. Before
        // the toolbar is set in onCreate, calls do nothing.
        if (toolbar != null) {
            if (topProgressBar == null) {
                topProgressBar = (ProgressBar) toolbar.findViewById(R.id.brochureViewerToolbarProgress);
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) topProgressBar.getLayoutParams();
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            }

            if (show) {
                topProgressBar.setVisibility(View.VISIBLE);
            } else {
                topProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBrochurePreviewClicked(PagePreviewViewModel page) {
        // The index passed on is 0-based, as built in transformToPreviewModel.
        presenter.onBrochurePreviewClicked(page.getPageIndex());
    }

    @Override
    public void onSimilarBrochureClicked(SimilarBrochuresViewModel similarBrochure, String name) {
        presenter.onSimilarBrochureClicked(similarBrochure.brochureId(), similarBrochure.pageCount(), similarBrochure.dynamic(), name);
    }

    @Override
    public Loader<BrochureLoadEvent> onCreateLoader(int id, Bundle args) {
        // Called by initLoader when no loader with this id exists. It shows the toolbar progress,
        // reports the init start and source, and builds a BrochureLoader with the sizes from
        // setImageSize.
        setCustomProgressBar(true);

        trackingEventNotifier.notifyEvent(new BrochureViewerInitStart("1.0"));
        trackingEventNotifier.notifyEvent(new BrochureViewerInitSource(pageType));

        long requestedBrochureId = args.getLong("id");
        //in case we come from an notification, clear it as we have clicked it
        if ("SingleNotification".equals(pageType)) {
            notificationGenerator.clearNotification();
        }
        return new BrochureLoader(this, requestedBrochureId, imageSizeDefault, imageSizeZoom);
    }

    @Override
    public void onLoadFinished(Loader<BrochureLoadEvent> loader, BrochureLoadEvent loaderEvent) {
        // A missing brochure leaves the viewer empty and shows an error toast; the pager never
        // gets an adapter in that case.
        if (loaderEvent.brochure == null) {
            showErrorToast();
            setCustomProgressBar(false);
            Hipster.e("Brochure is null.").send();
        } else {
            brochure = loaderEvent.brochure;

            // A deeplink launch of a dynamic brochure is forwarded with the same extras to the
            // dynamic viewer, and this activity finishes without initialising its pager.
            if( isPageTypeDeeplink && brochure.getType() == Brochure.Type.DYNAMIC){
                startActivity(new Intent(this,DynamicBrochureViewerActivity.class).putExtras(getIntent()));
                finish();
            }else {
                // The presenter receives its view model before initViewer, which calls
                // presenter.onViewerInitialized at its end.
                presenter.onBrochureLoadFinished(BrochureViewerVM.createFromBrochure(brochure));

                initViewer(brochure);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<BrochureLoadEvent> loader) {
    }

    @Override
    public void onZoomStatusChanged(int brochurePageNumber, boolean zoomEnabled) {
        // Zoom changes on pages other than the current one are ignored. The pager is set inactive
        // while the current page is zoomed.
        if (brochurePageNumber == currentBrochurePage) {
            viewPager.setActive(!zoomEnabled);
            if (zoomEnabled) {
                // Example: zooming in twice and out once takes zoomLevel from 1 to 3 and back to
                // 2.
                zoomLevel++;
                viewTrackingManager.trackZoomInForPage(
                        currentBrochurePage,
                        isSinglePageShown()
                );
            } else {
                zoomLevel--;
                viewTrackingManager.trackZoomOutForPage(
                        currentBrochurePage,
                        isSinglePageShown()
                );
            }

            trackingEventNotifier.notifyEvent(new LegacyBrochureZoom(brochure.getId(), zoomLevel,
                    getVisiblePages(), viewTrackingManager.getBrochureClickUuid()));
        }
    }

    @Override
    public void onTapAggregatedOverlay(int aggregatedOverlaysVisible) {
        // One tap on an aggregated overlay suppresses the aggregation hint for good, since
        // onAggregate returns early once this setting is true.
        settingsStorage.saveBooleanValue("productOverlayAggregationHintClicked", true);

        trackingEventNotifier.notifyEvent(new AggregatedProductOverlayTapped());
    }

    @Override
    public void onCouponsLoaded(List<Long> couponsId) {
        presenter.onCouponsLoaded(couponsId);
    }

    @Override
    public void onAggregate(List<ProductOverlay> overlays, boolean needAggregation) {
        // No hint is shown while the action bar is hidden, or after the user has tapped an
        // aggregated overlay.
        ActionBar ab = getSupportActionBar();
        if (ab != null && !ab.isShowing()) {
            return;
        }

        if (settingsStorage.readBooleanValue("productOverlayAggregationHintClicked")) {
            return;
        }
        boolean hasAggregationToShow = false;
        // Only overlays whose cluster id is neither -1 nor -2 count as aggregated.
        for (ProductOverlay overlay : overlays) {
            if (overlay.getClusterId() != -1 &&
                    overlay.getClusterId() != -2) {
                hasAggregationToShow = true;
                break;
            }
        }
        if (hasAggregationToShow) {
            int numberOfTimesFragmentWasShown = settingsStorage.readIntValue("productOverlayAggregationHintCount");
            long lastOpenedBrochureId = settingsStorage.readLongValue("productOverlayAggregationLastOpenBrochureIdV2");

            // Example: a stored count of 10 resets to 0 and shows the hint. With a count of 3 and
            // a brochure other than the last one, the new id is stored and the count becomes 4.
            // Reopening the same brochure changes neither.
            if (numberOfTimesFragmentWasShown == -1 ||
                    numberOfTimesFragmentWasShown >= 10) {
                settingsStorage.saveIntValue("productOverlayAggregationHintCount", 0);
                showProductOverlayAggregationHint();
            } else if (lastOpenedBrochureId != brochure.getId()) { //increment count when opening a new brochure
                settingsStorage.saveLongValue("productOverlayAggregationLastOpenBrochureIdV2", brochure.getId());
                settingsStorage.saveIntValue("productOverlayAggregationHintCount",
                        numberOfTimesFragmentWasShown + 1);
            }
        }
    }

    @Override
    public Brochure getBrochure() {
        return brochure;
    }

    @Override
    public Observable<ViewerActivityAction> getActionObservable() {
        // asObservable hides the subject, so subscribers can listen but cannot emit.
        return this.actionPublishSubject.asObservable();
    }

    @Override
    public boolean isOptedOutOfTracking() {
        // Counts as not opted out when the setting is absent.
        return settingsStorage.readBooleanValue("isOptedOut", false);
    }

    @Override
    public void clipCoupon(long id) {
        // The coupon manager takes a list, so the single id is wrapped. The click uuid links the
        // clip to the current tracking session.
        final ArrayList<Long> couponIdList = new ArrayList<>();
        couponIdList.add(id);

        couponManager.addCoupons(couponIdList, viewTrackingManager.getBrochureClickUuid());
        trackingEventNotifier.notifyEvent(new CouponAdded(brochure, id));
        Snackbar.make(loadingView, R.string.toast_clipped_coupon, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onTapVideoOverlay(ProductOverlay overlay) {
        Intent intent = new Intent(this, VideoActivity.class);
        // The video matching the device size is used if present. Otherwise the fallback order is
        // medium, large, small, and if none of these exists the fallback key stays empty.
        if (overlay.getVideoUrls().get(videoOverlaySize) != null) {

            Hipster.d("loading video size: %s", videoOverlaySize);
            intent.putExtra("video", overlay.getVideoUrls().get(videoOverlaySize));
        } else {
            String other = "";
            if (overlay.getVideoUrls().get("medium") != null) {
                other = "medium";
            } else if (overlay.getVideoUrls().get("large") != null) {
                other = "large";
            } else if (overlay.getVideoUrls().get("small") != null) {
                other = "small";
            }
            intent.putExtra("video", overlay.getVideoUrls().get(other));
            Hipster.d("video size %s not found, loading %s instead", videoOverlaySize, other);
        }
        // The brochure title is used when the overlay has no title.
        if (!TextUtils.isEmpty(overlay.getTitle())) {
            intent.putExtra("title", overlay.getTitle());
        } else {
            intent.putExtra("title", brochure.getTitle());
        }

        startActivity(intent);
    }

    @Override
    public void onTapProductOverlay(ProductOverlay overlay) {
        // The static fragmentDialogIsShown flag stops a second tap from opening another overlay
        // dialog while one is open.
        if (!ProductOverlayFragment.fragmentDialogIsShown) {
            final ProductOverlayFragment productOverlayFragment = ProductOverlayFragment.newInstance(
                    overlay,
                    brochure,
                    currentBrochurePage,
                    productOverlayImageSize);
            productOverlayFragment.setSinglePage(isSinglePageShown());
            productOverlayFragment.show(getSupportFragmentManager(), FRAGMENT_TAG_STORE_DETAILS);

            // An overlay on the right half of a spread belongs to currentBrochurePage + 1.
            // Example: on spread 6-7, a right-page overlay is reported for page 7.
            trackingEventNotifier.notifyEvent(new LegacyProductOverlayEnter(brochure.getId(), overlay.getId(),
                    (overlay.getPosition().isInRightPage() ? currentBrochurePage + 1 : currentBrochurePage), viewTrackingManager.getBrochureClickUuid()));
        }
    }

    @Override
    public void onClickPerformed() {
        // Each tap on the page toggles the floating next button. The badge becomes visible only if
        // it was hidden and there are notifications; otherwise it is hidden.
        if (apptimizeProvider.isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()) {
            nextButtonContainer.setVisibility(nextButtonContainer.getVisibility() == View.VISIBLE
                    ? View.GONE
                    : View.VISIBLE);
            notificationBadge.setVisibility(brochureViewerNotificationManager.getNotificationCount() == 0 ||
                    notificationBadge.getVisibility() == View.VISIBLE
                    ? View.GONE
                    : View.VISIBLE);
        }
    }

    @Override
    public void onBrochureClicked(Brochure brochure, String fragmentType) {
        // The close action url of the current tracking session goes to the base presenter before
        // this brochure is left.
        getBasePresenter().onBrochureActionUrl(viewTrackingManager.getBrochureCloseActionUrl());
        BrochureViewerIntentBuilder intentBuilder = new BrochureViewerIntentBuilder();

        final Intent intent = getIntent();
        // The parent class and parent extras of this launch are copied, so up navigation from the
        // new brochure returns to the same screen. An unknown class name is only logged.
        if (intent.hasExtra("extraParentActivity")) {
            try {
                Class parentClass = Class.forName(intent.getStringExtra("extraParentActivity"));
                intentBuilder.setParentClassForUpNavigation(parentClass);

                if (intent.hasExtra("extraParentExtras")) {
                    Bundle parentExtras = intent.getBundleExtra("extraParentExtras");
                    intentBuilder.putParentExtras(parentExtras);
                }

            } catch (ClassNotFoundException e) {
                Hipster.e(e);
            }
        }

        trackingEventNotifier.notifyEvent(new BrochureTapped(brochure.getId()));

        BrochureViewerIntentBuilder builder = intentBuilder
                .setBrochureId(brochure.getId())
                .setPageType(fragmentType);

        // The new viewer slides in from the bottom and this one finishes, so each tapped brochure
        // replaces the current one instead of stacking on it.
        startActivity(builder.build(this));
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        finish();
    }

    @Override
    public void onAggregationHintCloseButtonPressed() {
        // Undoes showProductOverlayAggregationHint: swiping is enabled again and the hint fragment
        // is removed with a close transition.
        viewPager.setActive(true);
        setSystemUiVisible(true);

        final FragmentManager supportFragmentManager = getSupportFragmentManager();

        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.remove(supportFragmentManager.findFragmentByTag("ProductOverlayAggregationHintFragment"));
        transaction.commit();
    }

    @Override
    public void refreshFavoriteIndication() {
        // Rebuilding the menu runs onCreateOptionsMenu again, which replaces the menu item
        // references and notifies the presenter.
        invalidateOptionsMenu();
    }

    @Override
    public void showErrorToast() {
        StyledToast.makeText(this, 2, R.string.brochure_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchShareIntentForBrochure(BrochureViewerVM brochure) {
        // Shares the URL of the current page; for example, page 3 uses directBrochureUrls[2]. From
        // API 21 the send activity opens as a new document, and earlier versions use
        // clear-when-task-reset. A failed start is logged rather than thrown.
        if (brochure != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            if (Build.VERSION.SDK_INT >= 21) {
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            } else {
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            }
            sendIntent.putExtra(Intent.EXTRA_TEXT, brochure.directBrochureUrls[currentBrochurePage - 1])
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_page_subject,
                            brochure.publisherName,
                            String.valueOf(currentBrochurePage)));

            try {
                startActivity(sendIntent);
            } catch (Exception e) {
                Hipster.e(e);
            }
        } else {
            Hipster.e("brochure is null");
        }
    }

    @Override
    public void showProductOverlayDialog() {
        // Coupons plus products open the help dialog for all overlays. Coupons alone open the
        // clip-coupons dialog. Every other case shows the product-overlay help.
        if (brochure.hasCoupons() && brochure.hasProducts()) {
            ProductOverlayHelpFragment.newInstance(OverlayType.ALL, brochure.getId(), brochure.getCouponsIds())
                    .show(getSupportFragmentManager(), "overlay_help");
        } else if (brochure.hasCoupons() && !brochure.hasProducts()) {
            ClipCouponsDialog.newInstance(brochure.getCouponsIds()).show(getSupportFragmentManager(), "coupons");
        } else {
            ProductOverlayHelpFragment.newInstance(OverlayType.ONLY_PRODUCT_OVERLAY, brochure.getId(), brochure.getCouponsIds())
                    .show(getSupportFragmentManager(), "overlay_help");
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setStarIconFilled() {
        // Depends on onCreateOptionsMenu having run, because favoriteMenuItemView is assigned
        // there.
        favoriteMenuItemView.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_star_white_24px, null));
    }

    @Override
    public void setStarIconBordered() {
        favoriteMenuItemView.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_star_border_white_24px, null));
    }

    @Override
    public void showPagePreviewOverlay() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Does nothing if an overview is already attached or the brochure has not loaded. The main
        // container is hidden while the overview covers it and made visible again by
        // dismissOverlayFragments. commitAllowingStateLoss does not throw if the state has already
        // been saved.
        PagesOverviewFragment pagesPreviewFragment = (PagesOverviewFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_PREVIEW);

        if (pagesPreviewFragment == null && brochure != null) {
            pagesPreviewFragment = PagesOverviewFragment.createInstance(transformToPreviewModel(brochure.getImageUrlsPreview()));
            if (!pagesPreviewFragment.isVisible()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.brochureViewerFragmentOverlayContainer, pagesPreviewFragment, FRAGMENT_TAG_PREVIEW);

                viewerMainContainer.setVisibility(View.INVISIBLE);

                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.commitAllowingStateLoss();

                trackingEventNotifier.notifyEvent(new BrochureViewPagesPreview(brochure));
            }
        }
    }

    @Override
    public void dismissOverlayFragments() {
        // Removes all three fragments that can occupy the overlay container; tags with no attached
        // fragment are skipped.
        viewerMainContainer.setVisibility(View.VISIBLE);
        removeFragmentByTag(FRAGMENT_TAG_STORE_DETAILS);
        removeFragmentByTag(FRAGMENT_TAG_SIMILAR);
        removeFragmentByTag(FRAGMENT_TAG_PREVIEW);
    }

    @Override
    public void openPage(int page) {
        // getFragmentIndexOfBrochurePage takes a 0-based page, as in initViewer, so callers pass
        // the page in that form.
        viewPager.setCurrentItem(pagerAdapter.getFragmentIndexOfBrochurePage(page));
    }

    @Override
    public void showNotification(int notifications) {
        notificationBadge.setVisibility(View.VISIBLE);
        notificationBadge.setText(String.valueOf(notifications));
    }

    @Override
    public void hideNotification() {
        notificationBadge.setVisibility(View.GONE);
    }

    @Override
    public void setBottomNavToMainPage() {
        bottomNavigation.setCurrentItem(BottomSection.MAIN.ordinal());
    }

    @Override
    public void showSimilarBrochures() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Follows the same pattern as the page overview: one fragment per visit, covering the main
        // container, committed allowing state loss, and reported with the page-preview event.
        SimilarBrochuresFragment similarFragment = (SimilarBrochuresFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_SIMILAR);

        if (similarFragment == null && brochure != null) {
            similarFragment = SimilarBrochuresFragment.createInstance(brochure.getId(), "SimilarBrochures");
            if (!similarFragment.isVisible()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.brochureViewerFragmentOverlayContainer, similarFragment, FRAGMENT_TAG_SIMILAR);

                viewerMainContainer.setVisibility(View.INVISIBLE);

                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.commitAllowingStateLoss();

                trackingEventNotifier.notifyEvent(new BrochureViewPagesPreview(brochure));
            }
        }
    }

    @Override
    public void showStoreDetails() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment storeDetailFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS);

        if (storeDetailFragment == null && brochure != null) {
            // The store finder is filtered by brochure, using the brochure id as a string. The tap
            // is tracked before the fragment is placed.
            StoreFinderFragment storefinderFragment = StoreFinderFragment.getInstance(MallsAndStoresApi.FilterMode.BROCHURE.name(), String.valueOf(brochure.getId()), false);

            trackingEventNotifier.notifyEvent(new BrochureNearestStoreTapped(brochure));

            if (!storefinderFragment.isVisible()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();

                ft.replace(R.id.brochureViewerFragmentOverlayContainer, storefinderFragment, FRAGMENT_TAG_STORE_DETAILS);
                viewerMainContainer.setVisibility(View.INVISIBLE);

                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void openBrochure(long id, int nrPages, boolean dynamic, String from) {
        // Opens another brochure on top of this one without finishing it, unlike
        // onBrochureClicked.
        final Activity activity = getActivity();

        Intent intent = new BrochureViewerIntentBuilder()
                .setBrochureId(id)
                .setPageCount(nrPages)
                .setPageType(from)
                .setDynamicBrochure(dynamic)
                .build(activity);
        activity.startActivity(intent);
    }

    @Override
    public void onAllCouponsClipped() {
        // Subscribers to getActionObservable receive CLIP_ALL, and CouponAdded is reported with id
        // 0 for the whole batch.
        this.actionPublishSubject.onNext(ViewerActivityAction.CLIP_ALL);
        trackingEventNotifier.notifyEvent(new CouponAllClipped(brochure));
        trackingEventNotifier.notifyEvent(new CouponAdded(brochure, 0));
    }

    @Override
    public ViewTrackingManager getViewTrackingManager() {
        return viewTrackingManager;
    }

    /**
     * Called with the 0-based pager item whose image finished loading. The opening phase ends
     * once, and only for the current item while the toolbar progress is still showing.
     */
    public void onPageImageLoaded(int pageNumberStartingFromZero) {
        if (topProgressBar != null
                && topProgressBar.getVisibility() == View.VISIBLE
                && pageNumberStartingFromZero == viewPager.getCurrentItem()
                && !openingTransitionFinished) {

            setCustomProgressBar(false);

            openingTransitionFinished = true;

            // After the fade the preview image stops swallowing touches and leaves the layout, and
            // BrochureViewed is sent.
            ViewCompat.animate(loadingView)
                    .alpha(0f)
                    .setDuration(SHARED_ELEMENT_ON_BROCHURE_DATA_LOADED_FADE_OUT_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setOnTouchListener(null);
                            loadingView.setVisibility(View.GONE);
                            trackingEventNotifier.notifyEvent(new BrochureViewed());
                        }
                    }).start();
        }
    }

    @Override
    public void openClippingView(Clipping clipping, String url) {
        startActivity(
                CreateClippingActivity.newIntent(
                        getActivity(),
                        clipping,
                        url,
                        viewTrackingManager.getBrochureClickUuid()
                )
        );
    }

    /**
     * Each tab position maps to a BottomSection. Reselecting the current tab returns false and
     * calls nothing on the presenter.
     */
    private void createBottomNavigation() {
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        AHBottomNavigationAdapter navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.brochure_menu_bottom);
        navigationAdapter.setupWithBottomNavigation(bottomNavigation);

        bottomNavigation.setUseElevation(false);
        bottomNavigation.setDefaultBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.viewerToolbars , null));
        bottomNavigation.setAccentColor(ResourcesCompat.getColor(getResources(), R.color.primary, null));
        bottomNavigation.setInactiveColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            if (!wasSelected) {
                BottomSection section = BottomSection.fromIndex(position);
                switch(section){
                    case MAIN:
                        presenter.onBottomIconMainSelected();
                        break;
                    case PAGES:
                        presenter.onBottomIconPagePreviewSelected();
                        break;
                    case SIMILAR:
                        presenter.onBottomIconSimilarSelected();
                        break;
                    case STORE:
                        presenter.onBottomIconStoreSelected();
                        break;
                }

                return true;
            }

            return false;
        });
    }

    /**
     * Does nothing when no fragment has the tag, and the commit is allowed after the state has
     * been saved.
     */
    private void removeFragmentByTag(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            fragmentManager.beginTransaction()
                    .remove(fragmentManager.findFragmentByTag(tag))
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Builds one preview item per page with its 0-based index, its URL, a two-digit label and a
     * current-page flag. Example: index 0 gets label 01 and is marked current when
     * currentBrochurePage is 1.
     */
    private ArrayList<PagePreviewViewModel> transformToPreviewModel(String[] imageUrlsPreview) {
        final ArrayList<PagePreviewViewModel> results = new ArrayList<>(imageUrlsPreview.length);

        for (int i = 0; i < imageUrlsPreview.length; i++) {
            results.add(new PagePreviewViewModel(
                    i,
                    imageUrlsPreview[i],
                    StringUtils.padStart(String.valueOf(i + 1), 2, '0'),
                    currentBrochurePage == i + 1)
            );
        }

        return results;
    }

    /**
     * The order must match the items of the bottom menu resource, because tab positions and
     * setCurrentItem both use ordinals.
     */
    private enum BottomSection {
        MAIN,
        PAGES,
        SIMILAR,
        STORE;

        static BottomSection fromIndex(int index) {
            // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return BottomSection.values()[index];
        }
    }

    /**
     * The parent is the class named in the launch extras, or HomeActivity when that extra is
     * missing or the class cannot be loaded. Parent extras are copied, and CLEAR_TOP brings an
     * existing parent instance to the top.
     */
    private Intent createParentActivityIntent() {
        Intent upIntent = new Intent();

        final Intent currentIntent = getIntent();
        if (currentIntent.hasExtra("extraParentActivity")) {
            try {
                Class parentActivity = Class.forName(currentIntent.getStringExtra("extraParentActivity"));
                upIntent.setComponent(new ComponentName(this, parentActivity));
            } catch (ClassNotFoundException e) {
                //Send default parent
                upIntent.setComponent(new ComponentName(this, HomeActivity.class));
                Hipster.e(e);
            }
        } else {
            //Send default parent
            upIntent.setComponent(new ComponentName(this, HomeActivity.class));
        }

        if (currentIntent.hasExtra("extraParentExtras")) {
            Bundle parentExtras = currentIntent.getBundleExtra("extraParentExtras");
            upIntent.putExtras(parentExtras);
        }

        upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return upIntent;
    }

    /**
     * Binds the loaded brochure to the pager. Page-turn tracking is paused around setAdapter and
     * the jump to the start page, so neither counts as a user page turn.
     */
    private void initViewer(Brochure brochure) {
        this.brochure = brochure;
        updateActionBar();

        if (!initEventTracked) {
            trackBrochureInitEvent();
        }

        viewTrackingManager.ignorePageTurnEvents();

        pagerAdapter.setBrochure(this.brochure);
        // The opening brochure page is mapped to its pager item for the back transition.
        if (!createdFromSavedInstance) {
            // The launch page becomes a pager item for the back transition. Example: launched at
            // page 5, getFragmentIndexOfBrochurePage receives 4.
            pageForBackTransition = pagerAdapter.getFragmentIndexOfBrochurePage(getIntent().getIntExtra("page", 1) - 1);
        }

        viewPager.setActive(true);
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the current page without animation, passing the 0-based page the adapter
        // expects.
        viewPager.setCurrentItem(pagerAdapter.getFragmentIndexOfBrochurePage(currentBrochurePage - 1), false);

        viewTrackingManager.stopIgnoringPageTurnEvents();

        showToastNotification();
        invalidateOptionsMenu();

        this.presenter.onViewerInitialized(pageType);
        trackingEventNotifier.notifyEvent(new BrochureViewerInitEnd());
    }

    private void trackBrochureInitEvent() {
        // The flag is set before tracking starts, and because it is also saved in the instance
        // state, the init event is sent once per viewing.
        initEventTracked = true;
        TrackingHelper.trackBrochureInitEvent(
                agofManager,
                viewTrackingManager,
                googleAnalyticsManager,
                mamTrackingStarter,
                trackingEventNotifier,
                brochure,
                currentBrochurePage,
                isSinglePageShown(),
                new ViewTrackingManager.TrackingInitEventCallback() {
                    // Runs once the init event has been sent. It starts the base presenter with
                    // this activity, gives it the close action url, then reports tracking
                    // initialisation with the click uuid.
                    @Override
                    public void onViewInitEventSent() {
                        //To notify that the brochure viewer has been opened
                        BasePresenter basePresenter = getBasePresenter();
                        basePresenter.onCreate(ViewerActivity.this);

                        basePresenter.onBrochureActionUrl(viewTrackingManager.getBrochureCloseActionUrl());

                        trackingEventNotifier.notifyEvent(new BrochureTrackingInitialized(brochure.getId(), viewTrackingManager.getBrochureClickUuid()));
                    }
                },
                pageType,
                getIntent(),
                latitude,
                longitude);
        trackingEventNotifier.notifyEvent(new BrochureLoaded(
                brochure.getId(),
                getVisiblePages(),
                brochureViewStatsSettings.isReadBrochure(brochure.getId()),
                couponManager.getAmountOfClippedCoupons(brochure.getId()),
                pageType,
                false,
                brochure.getPageCount())
        );

        googleAnalyticsManager.logScreenIfNecessary("BrochureViewerScreen", 10);
    }

    private void setLoadingImage(Bundle extras) {
        String previewUrl = extras.getString("previewUrl");
        if (previewUrl != null) {
            loadingView.setVisibility(View.VISIBLE);
            // The transition name supplied by the caller lets the framework match this view as the
            // shared element of the opening transition.
            ViewCompat.setTransitionName(loadingView, extras.getString("extraTransitionName"));
            picasso.load(previewUrl).into(loadingView);
            loadingView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    private void showToastNotification() {
        // Coupons take priority over products or linkouts, and -1 means no snackbar. Once the
        // snackbar is shown, the flag stays false until the pager leaves the brochure pages.
        int stringId = -1;
        if (brochure.hasCoupons()) {
            if (shouldShowOverlayInteractivePageToast) {
                stringId = R.string.coupons_brochures;
            }
        } else if (brochure.hasProducts() || brochure.hasLinkouts()) {
            if (shouldShowOverlayInteractivePageToast) {
                stringId = R.string.toast_brochure_has_overlays;
            }
        }
        if (stringId != -1) {
            Hipster.d("Showing interactive snackbar. ");
            Snackbar.make(viewerMainContainer, getString(stringId), Snackbar.LENGTH_LONG)
                    .setAction(R.string.snackbar_interactiveinfo_action, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.onInteractiveToastClick();
                        }
                    }).show();
            shouldShowOverlayInteractivePageToast = false;
        }
    }

    private void updateActionBar() {
        updateActionBarTextAndVisibility();
    }

    private void updateActionBarTextAndVisibility() {
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            if (isOnBrochurePage()) {
                showBrochurePageActionBarText(supportActionBar);
            } else {
                setLastPageActionBarText(supportActionBar);
            }
        }
    }

    private void showBrochurePageActionBarText(ActionBar supportActionBar) {
        final String subtitle;
        supportActionBar.setTitle(brochure.getRetailerName());

        // Example: a landscape spread of pages 4 and 5 out of 12 fills the subtitle with 4-5 and
        // 12, while portrait fills it with 4 and 12.
        if (isSinglePageShown()) {
            subtitle = getString(R.string.viewer_page_count, String.valueOf(currentBrochurePage),
                    String.valueOf(brochure.getPageCount()));
        } else {
            subtitle = getString(R.string.viewer_page_count, currentBrochurePage + "-" + (currentBrochurePage + 1),
                    String.valueOf(brochure.getPageCount()));
        }

        supportActionBar.setSubtitle(subtitle);
    }

    private void setLastPageActionBarText(ActionBar supportActionBar) {
        supportActionBar.setTitle(R.string.last_page_similar_offers_title);
        supportActionBar.setSubtitle(null);
    }

    private void removePreviewFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        PagesOverviewFragment pagesPreviewFragment = (PagesOverviewFragment) supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW);

        // Only a visible overview is removed.
        if (pagesPreviewFragment != null && pagesPreviewFragment.isVisible()) {
            supportFragmentManager
                    .beginTransaction()
                    .remove(pagesPreviewFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * EXTRA_LARGE changes only the page sizes; the video and product overlay sizes keep their
     * previous values, which default to large and normal_2x.
     */
    private void setImageSize() {
        BitmapUtils.ImageSize recommendedImageSize = BitmapUtils.getRecommendedImageSize(this, true);
        switch (recommendedImageSize) {
            case SMALL:
                imageSizeDefault = "normal";
                imageSizeZoom = "ipadFullscreen";
                videoOverlaySize = "small";
                productOverlayImageSize = "small";
                break;
            case NORMAL:
                imageSizeDefault = "normal";
                imageSizeZoom = "zoom";
                videoOverlaySize = "medium";
                productOverlayImageSize = "normal";
                break;
            case NORMAL_2X:
                imageSizeDefault = "medium";
                imageSizeZoom = "zoom";
                videoOverlaySize = "large";
                productOverlayImageSize = "normal_2x";
                break;
            case LARGE:
                imageSizeDefault = "ipadFullscreen";
                imageSizeZoom = "zoom";
                videoOverlaySize = "large";
                productOverlayImageSize = "normal_2x";
                break;
            case EXTRA_LARGE:
                imageSizeDefault = "zoom";
                imageSizeZoom = "zoomLarge";
                break;
        }
    }

    /**
     * Sends the legacy exit event and the full exit event for the visible pages. On the trailing
     * similar-brochures item, the view tracker gets the last page number instead of the current
     * one.
     */
    private void trackExit() {

        trackingEventNotifier.notifyEvent(new LegacyBrochurePagesExit(brochure.getId(), getVisiblePages(), viewTrackingManager.getBrochureClickUuid()));
        trackingEventNotifier.notifyEvent(new BrochureExit(
                brochure.getId(),
                brochure.getTitle(),
                brochure.getPageCount(),
                brochure.getPublisherId(),
                brochure.getPublisherName(),
                getVisiblePages(),
                pageType,
                viewTrackingManager.getBrochureClickUuid()));

        int pageNumberToTrack =
                isOnBrochurePage() ? currentBrochurePage : brochure.getPageCount();

        viewTrackingManager.trackExitViewFromPage(pageNumberToTrack, isSinglePageShown());
    }

    /**
     * Two pages are shown only in landscape, away from the first and the last page. Example with
     * 10 pages: landscape page 4 shows 4 and 5, pages 1 and 10 show one page each, and portrait
     * always shows one.
     */
    private boolean isSinglePageShown() {
        return currentOrientation == Orientation.PORTRAIT ||
                currentBrochurePage == 1 ||
                currentBrochurePage >= brochure.getPageCount();
    }


    /**
     * Disables swiping, removes any page overview through setSystemUiVisible, and adds the hint
     * over the main container only when it is not already attached.
     */
    private void showProductOverlayAggregationHint() {
        viewPager.setActive(false);
        setSystemUiVisible(false);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager.findFragmentByTag("ProductOverlayAggregationHintFragment") == null) {
            final ProductOverlayAggregationHintFragment fragment = new ProductOverlayAggregationHintFragment();

            fragmentManager
                    .beginTransaction()
                    .add(R.id.brochureViewerMainContainer, fragment, "ProductOverlayAggregationHintFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        }

    }

    /**
     * Tells subscribers to aggregate overlays again after a page change.
     */
    private void reaggregateOverlays() {
        this.actionPublishSubject.onNext(ViewerActivityAction.AGGREGATE_OVERLAYS);
    }

    /**
     * False before loading and on the trailing item past the last page.
     */
    private boolean isOnBrochurePage() {
        return brochure != null && currentBrochurePage <= brochure.getPageCount();
    }

    /**
     * Back transitions run only on a fresh launch that supplied a transition name.
     */
    private boolean hasTransitionAnimation() {
        return getIntent().getStringExtra("extraTransitionName") != null && !createdFromSavedInstance;
    }

    /**
     * If an overlay fragment covers the viewer, it fades out and the preview fades in at once.
     * Otherwise the pager first scrolls back to the start item when it is not already there.
     */
    private void animateBackTransition() {
        ViewGroup fragmentOverlayContainer = (ViewGroup) findViewById(R.id.brochureViewerFragmentOverlayContainer);
        boolean shouldAnimateShareElementTransition = fragmentOverlayContainer.getChildCount() <= 0;

        if (shouldAnimateShareElementTransition) {
            if (viewPager.getCurrentItem() == pageForBackTransition) {
                fadeInShareElementAndNavigateBack();
            } else {
                animateViewPagerThenFadeInShareElementAndNavigateBack();
            }

        } else {
            fragmentOverlayContainer.animate()
                    .alpha(0)
                    .setDuration(SHARED_ELEMENT_ON_BACK_FADE_IN_DURATION)
                    .start();
            fadeInShareElementAndNavigateBack();
        }
    }

    private void animateViewPagerThenFadeInShareElementAndNavigateBack() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the item at the left edge. The callback fires once, when that item
                // is the target and less than half of the following item is in view, and the
                // listener then removes itself.
                if (position == pageForBackTransition && positionOffset < 0.5) {
                    fadeInShareElementAndNavigateBack();
                    viewPager.removeOnPageChangeListener(this);
                }
            }

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // The smooth scroll drives the onPageScrolled callback above.
        viewPager.setCurrentItem(pageForBackTransition, true);
    }

    private void fadeInShareElementAndNavigateBack() {
        loadingView.setVisibility(View.VISIBLE);
        ViewCompat.animate(loadingView)
                .alpha(1f)
                .setDuration(SHARED_ELEMENT_ON_BACK_FADE_IN_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // finishAfterTransition plays the shared-element return transition where
                        // the platform supports it and otherwise just finishes.
                        ActivityCompat.finishAfterTransition(ViewerActivity.this);
                    }
                }).start();
    }

    /**
     * When hiding, an open page overview is removed if the action bar is showing; showing needs no
     * further work here.
     */
    private void setSystemUiVisible(boolean show) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            Hipster.d("Support action bar failed to initialize in brochure viewer.").send();
            return;
        }

        if (!show && supportActionBar.isShowing()) {
            removePreviewFragment();
        }
    }

    /**
     * Example: landscape at page 4 gives {4, 5}; a single page gives {currentBrochurePage}.
     */
    private int[] getVisiblePages() {
        return isSinglePageShown()
                ? new int[]{currentBrochurePage}
                : new int[]{currentBrochurePage, currentBrochurePage + 1};
    }

    private void sendPageEnterExitEvents(int[] oldBrochurePages, int[] newBrochurePages) {
        sendPageEnterExitEvents(oldBrochurePages, newBrochurePages, 0);
    }

    /**
     * Retries until the view tracking manager has a click uuid, posting each retry on a new
     * Handler retries*1000 ms later.
     */
    private void sendPageEnterExitEvents(final int[] oldBrochurePages, final int[] newBrochurePages, final int retries) {
        if (brochure != null && retries < MAX_PAGE_SEND_RETRIES) {
            if (viewTrackingManager.getBrochureClickUuid().isEmpty()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendPageEnterExitEvents(oldBrochurePages, newBrochurePages, retries + 1);
                    }
                }, retries * 1000);
            } else {
                // The exit event is skipped when the first visible page has not changed.
                if (oldBrochurePages[0] != currentBrochurePage) {
                    trackingEventNotifier.notifyEvent(new LegacyBrochurePagesExit(brochure.getId(), oldBrochurePages, viewTrackingManager.getBrochureClickUuid()));
                }

                trackingEventNotifier.notifyEvent(new LegacyBrochurePagesEnter(brochure.getId(), newBrochurePages, viewTrackingManager.getBrochureClickUuid()));
            }
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.brochure_viewer.ViewerActivity");
        super.onStart();
    }

    /**
     * Overlay modes that showProductOverlayDialog hands to ProductOverlayHelpFragment.
     */
    public enum OverlayType {
        ALL,
        ONLY_COUPON,
        ONLY_PRODUCT_OVERLAY
    }
}
