/*
 * Hosts the home screen: a tab pager of home sections, a side navigation drawer, and one of two
 * product search UIs chosen at runtime by the A/B provider, either a floating search bar with live
 * suggestions or a toolbar search menu item. Setup happens in onCreate, and a requested tab can
 * arrive in the launch intent or in any later intent. Tab visits reported by the section event bus
 * are collected between onResume and onPause into currentTabName, which getPageType turns into the
 * page type attached to every search this activity starts. Location updates are requested at
 * creation and removed in onDestroy.
 */
package com.taltatia.zenrorix.navigation.home;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.taltatia.common.installation.in_app_message.InAppMessageDialogFragment;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.OnLocationUpdateListener;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.utils.KeyboardUtil;
import com.taltatia.common.utils.RxUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.view.FavoriteListFragment;
import com.taltatia.zenrorix.home_search.ProductResult;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationFragment;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationListener;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.quick_favorites.QuickFavoriteViewModel;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.search.HistorySuggestionsAdapter;
import com.taltatia.zenrorix.search.SearchActivity;
import com.taltatia.zenrorix.search.SearchHistoryManager;
import com.taltatia.zenrorix.search.SearchProvider;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;
import com.taltatia.zenrorix.shelf.ShelfFragment;
import com.taltatia.zenrorix.shelf.ShelfFragmentWithQuickFavorites;
import com.taltatia.zenrorix.tracking.events.SearchedByManual;
import com.taltatia.zenrorix.tracking.events.SearchedBySuggestion;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class HomeActivity extends BaseFragmentActivity implements OnLocationUpdateListener, FavoriteListFragment.Container, SideNavigationListener, ShelfFragment.Container, ShelfFragmentWithQuickFavorites.Container {
    /**
     * Intent extra whose value is a HomeSection; onCreate and onNewIntent look up its index in the
     * provider's section list and switch the pager to that page.
     */
    public static final String EXTRA_REQUESTED_TAB = "extraRequestedTab";

    /**
     * Request code checked in onActivityResult; a RESULT_OK under it re-requests location updates.
     */
    public static final int REQUEST_CODE_TOUR = 100;
    public static final int REQUEST_CODE_FAVORITE = 1;
    public static final String FRAGMENT_TAG_WEB_DIALOG = "webDialog";

    @Inject ZenrorixApptimizeProvider apptimizeProvider;
    @Inject LocationHelper mLocationHelper;
    @Inject GoogleAnalyticsManager mGoogleAnalyticsManager;
    @Inject AgofManager mAgofManager;
    @Inject SchedulersProvider schedulersProvider;
    @Inject InAppMessagesManager mInAppMessagesManager;
    @Inject Pilgrim pilgrim;
    @Inject BrochureViewerNextBrochureManager nextBrochureManager;
    @Inject HomeSectionsProvider homeSectionsProvider;
    @Inject SearchHistoryManager mSearchHistoryManager;
    @Inject SettingsStorage mSettingsStorage;
    @Inject HomeSectionEventBus homeSectionEventBus;
    @Inject TrackingEventNotifier trackingEventNotifier;
    @Inject LocalyticsWrapper localyticsWrapper;

    /**
     * Set only when the toolbar search variant is active; showSearch reads it only in that same
     * variant.
     */
    private AppBarLayout mAppBarLAyout;
    private DrawerLayout mDrawerLayout;

    private ViewPager mViewPager;
    /**
     * Assigned in initSearchView from the inflated options menu, so it stays null until
     * onCreateOptionsMenu runs and always in the floating search variant; callers null-check it or
     * run only in the toolbar variant.
     */
    private MenuItem mSearchMenuItem;
    /**
     * Last section reported by a VISIT event on the home bus; starts as SHELF so getPageType has a
     * value before any event arrives.
     */
    private HomeSection currentTabName = HomeSection.SHELF;
    private Subscription subscriptionHomeEvent;
    /**
     * Pending suggestion request from the floating search bar; each new query, a suggestion click,
     * a search action and onDestroy cancel it.
     */
    private Subscription searchSubscription;
    /**
     * Set by showFavorites and handed out exactly once by consumeTappedQuickFavorite.
     */
    private QuickFavoriteViewModel lastTappedQuickFavorite;


    /**
     * Tracks drawer use for analytics; opening also stores the "usedMenu" flag in settings
     * storage.
     */
    DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            mAgofManager.trackPage("MenuOpen");
            mGoogleAnalyticsManager.trackEvent("Menu", "Action", "Open", null);
            mSettingsStorage.saveBooleanValue("usedMenu", true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            mGoogleAnalyticsManager.trackEvent("Menu", "Action", "Close", null);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    @Override protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate so the performance trace start time excludes the base
        // class setup.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.navigation.home.HomeActivity");

        super.onCreate(savedInstanceState);

        // A null saved state means a first creation rather than a recreation after rotation or
        // process death, so the remarketing conversion is reported once per fresh launch and never
        // for users who opted out.
        if (savedInstanceState == null && !mSettingsStorage.readBooleanValue("isOptedOut", false)) {
            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
                    getString(R.string.google_remarketing_conversion_id),
                    getString(R.string.google_remarketing_conversion_label),
                    "HomeView", true);
            Hipster.d("%s %s %s %s", "Remarketing conversion id:",
                    getString(R.string.google_remarketing_conversion_id),
                    "Remarketing conversion label:",
                    getString(R.string.google_remarketing_conversion_label));
        }

        // The provider picks the layout; the ids looked up below come from whichever layout it
        // returns.
        int layout = apptimizeProvider.getHomeLayoutId();
        setContentView(layout);
        ButterKnife.bind(this);

        mProgress = findViewById(R.id.homeFloatingProgress);
        // Must run before setupSearchView, which attaches mDrawerLayout to the floating bar's menu
        // button.
        initSlidingMenu();

        if (apptimizeProvider.isNewSearchEnabled()) {
            setupSearchView((FloatingSearchView) findViewById(R.id.floating_search_view));
        } else {
            initToolBar();
            mAppBarLAyout = (AppBarLayout) findViewById(R.id.appBarLayout);
        }


        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(new HomeSectionsPagerAdapter(this, getSupportFragmentManager()));
        // Keeps every section page alive: with four sections the limit is 3, so no page is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(homeSectionsProvider.getSections().size() - 1);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        if (apptimizeProvider.isSeasonalShelfEnabled()) {
            tabLayout.setBackground(new ColorDrawable(ContextCompat.getColor(this, apptimizeProvider
                    .getSeasonalShelfPrimaryColor())));
        }

        // Up to three tabs share the width with padding removed; four or more scroll horizontally.
        if (homeSectionsProvider.getSections().size() <= 3) {
            tabLayout.setPadding(0, 0, 0, 0);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        tabLayout.setSelectedTabIndicatorColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));

        // Stays -1 when the extra is missing or not a HomeSection, and indexOf also yields -1 for
        // a section not in the list; ViewPager clamps a negative item to the first page.
        int defaultPage = -1;
        Object serializableExtra = getIntent().getSerializableExtra(EXTRA_REQUESTED_TAB);
        if (serializableExtra instanceof HomeSection) {
            defaultPage = homeSectionsProvider.getSections().indexOf(serializableExtra);
        }

        // Registered before setCurrentItem so a jump to the requested page is reported to the bus
        // as a page change.
        mViewPager.addOnPageChangeListener(homeSectionEventBus);
        mViewPager.setCurrentItem(defaultPage);
        homeSectionEventBus.onNewIntent(getIntent());

        requestLocationUpdate();
        setTitle("");

        pilgrim.start();
    }

    /**
     * bringToFront makes the progress view draw above its siblings in the shared parent before it
     * becomes visible.
     */
    @Override public void setCustomProgressBar(boolean show) {
        if (show) {
            mProgress.bringToFront();
            mProgress.setVisibility(View.VISIBLE);
        } else {
            mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful tour, location updates are requested again and the helper's current
        // location is pushed through onLocationChanged right away instead of waiting for the next
        // update.
        if (requestCode == REQUEST_CODE_TOUR && resultCode == RESULT_OK) {
            requestLocationUpdate();
            onLocationChanged(mLocationHelper.getUserLocation());
        }
    }

    @Override
    public void onBackPressed() {
        FloatingActionMenu fam = (FloatingActionMenu) findViewById(R.id.sortingFabMenu);
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else if (fam != null && fam.isOpened()) {
            fam.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onNewIntent(Intent newIntent) {
        // Runs before setIntent so search intents delivered to an existing instance are handled
        // directly from the new intent.
        handleSearchIntent(newIntent);

        // Replacing the stored intent lets onPostResume read the new intent's one-off action extra
        // instead of the launch intent's.
        setIntent(newIntent);

        Object serializableExtra = newIntent.getSerializableExtra(EXTRA_REQUESTED_TAB);
        if (serializableExtra instanceof HomeSection) {
            // Unlike onCreate, the tab switches only when the extra is a HomeSection; an unknown
            // section gives indexOf -1, which ViewPager clamps to the first page.
            mViewPager.setCurrentItem(homeSectionsProvider.getSections().indexOf(serializableExtra));
        }
        homeSectionEventBus.onNewIntent(newIntent);
        localyticsWrapper.onNewIntent(this, newIntent);
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.navigation.home.HomeActivity");
        super.onResume();

        // Clears the next-brochure state each time home returns to the foreground.
        nextBrochureManager.resetState();
        // Paired with unsubscribeHomeEvent in onPause, so tab visits update currentTabName only
        // while the activity is resumed.
        subscribeToHomeBusEvent();

    }

    @Override protected void onPostResume() {
        super.onPostResume();
        Intent intent = getIntent();
        // The action extra is handled in onPostResume rather than onCreate, after fragment state
        // is restored, so the dialog fragment can be shown.
        if (intent != null && intent.hasExtra("de.zenrorix.android.EXTRA_OTHER_ACTION")) {
            String action = intent.getStringExtra("de.zenrorix.android.EXTRA_OTHER_ACTION");
            if ("rateappdialog".equals(action)) {
                showAppRatingFirstDialog();
            } else if ("webdialog".equals(action)) {
                // The bundle carries the web view url and title under the two keys read below.
                Bundle webViewParams = intent.getBundleExtra("extraBundleForIntent");
                String webviewUrl = webViewParams.getString("deeplinkWebviewUrl");
                String title = webViewParams.getString("deeplinkWebviewTitle");

                showWebviewDialog(webviewUrl, title);
            }
            // remove the action so that it is not handled twice
            intent.removeExtra("de.zenrorix.android.EXTRA_OTHER_ACTION");
        }
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.navigation.home.HomeActivity");
        super.onStart();
    }

    @Override protected void onPause() {
        super.onPause();
        unsubscribeHomeEvent();
    }

    @Override
    protected void onDestroy() {
        // Stops the updates started by requestLocationUpdate and cancels any pending suggestion
        // request before the activity goes away.
        mLocationHelper.removeLocationUpdates();
        RxUtils.unsubscribe(searchSubscription);
        super.onDestroy();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);

        // Runs in both search variants; in the floating variant the menu may lack a usable
        // SearchView, which initSearchView handles by hiding the item.
        initSearchView(menu);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        int itemId = item.getItemId();
        // The toolbar's home button toggles the start drawer; every other item returns false
        // without calling super.
        if (itemId == android.R.id.home) {
            toggleDrawer(Gravity.START);
            consumed = true;
        } else {
            consumed = false;
        }

        return consumed;
    }

    /**
     * Mirrors the title to the support action bar when one exists; in the floating search variant
     * no toolbar is set up, so only the window title changes.
     */
    @Override public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override public void onLocationChanged(UserLocation location) {
        Hipster.d("onLocationChanged %s", location);
    }

    @Override
    public void onMessageReceived() {
        // The flash message check runs on the io scheduler and the dialog handler is triggered on
        // the ui scheduler; errors are swallowed so a failed check shows nothing.
        mInAppMessagesManager.hasFlashMessages()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(hasFlashMessages -> {
                    if (hasFlashMessages) {
                        new InAppMessageDialogHandler(this).sendEmptyMessage(10);
                    }
                }, throwable -> {
                });
    }

    /**
     * Every search started from home carries the query, a flag to store it in history, and the
     * page type of the current tab, for example "Offers" while the shelf tab is current.
     */
    public void startSearchActivity(String search) {
        Intent searchIntent = new Intent(this, SearchActivity.class);
        searchIntent.setAction(Intent.ACTION_SEARCH);
        searchIntent.putExtra("query", search);
        searchIntent.putExtra("saveSearch", true);
        searchIntent.putExtra("pageType", getPageType());
        startActivity(searchIntent);
    }

    /**
     * Collapses an expanded toolbar search before opening, so the search view does not stay open
     * under the drawer.
     */
    public void toggleDrawer(int gravity) {
        if (mDrawerLayout.isDrawerOpen(gravity)) {
            mDrawerLayout.closeDrawer(gravity);
        } else {
            if (mSearchMenuItem != null) {
                mSearchMenuItem.collapseActionView();
            }
            mDrawerLayout.openDrawer(gravity);
        }
    }

    /**
     * Remembers the tapped quick favorite for the favorites page to pick up through
     * consumeTappedQuickFavorite, then smooth scrolls the pager to the favorites section.
     */
    @Override public void showFavorites(QuickFavoriteViewModel quickFavoriteViewModel) {
        lastTappedQuickFavorite = quickFavoriteViewModel;
        mViewPager.setCurrentItem(homeSectionsProvider.getSections().indexOf(HomeSection.FAVORITES), true);
    }

    /**
     * Only the toolbar variant can be expanded this way; with the floating search bar this call
     * does nothing.
     */
    @Override public void showSearch() {
        if (!apptimizeProvider.isNewSearchEnabled()) {
            mSearchMenuItem.expandActionView();
            mAppBarLAyout.setExpanded(true, true);
        }
    }

    /**
     * Returns the stored favorite and clears it, so a second call without a new tap returns null.
     */
    @Override public QuickFavoriteViewModel consumeTappedQuickFavorite() {
        QuickFavoriteViewModel holder = lastTappedQuickFavorite;
        lastTappedQuickFavorite = null;

        return holder;
    }

    /**
     * Shown under a fixed tag so it can be found in the fragment manager by that tag.
     */
    protected void showWebviewDialog(String url, String title) {
        InAppMessageDialogFragment inAppMessageDialogFragment = InAppMessageDialogFragment.newInstance(url, title);
        inAppMessageDialogFragment.show(getSupportFragmentManager(), FRAGMENT_TAG_WEB_DIALOG);
    }

    @Override
    public void navigateToSideNavigationMenuItem(Class activityClass) {
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                startActivity(new Intent(HomeActivity.this, activityClass));
                mDrawerLayout.removeDrawerListener(this);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        closeOpenDrawers();

    }

    private void handleSearchIntent(Intent intent) {
        // Logs the last tracked screen as the search entry point whenever one is recorded, even
        // for intents that turn out not to be searches.
        if (!TextUtils.isEmpty(mGoogleAnalyticsManager.getLastScreen())) {
            GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
            googleAnalyticsEvent.setCategory("Search");
            googleAnalyticsEvent.setAction("SearchEntryPoint");
            googleAnalyticsEvent.setLabel(mGoogleAnalyticsManager.getLastScreen());
            mGoogleAnalyticsManager.trackEvent(googleAnalyticsEvent);
        }

        final String query;
        // ACTION_SEARCH carries the query as the standard SearchManager extra, ACTION_VIEW carries
        // it as the data string, and any other action is not a search.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            query = intent.getDataString();
        } else {
            return;
        }

        if (query != null && !query.contains("://")) {
            startSearchActivity(query);
        }
    }

    @SuppressLint("PrivateResource")
    private void initSearchView(Menu menu) {
        SearchManager manager = (SearchManager) getSystemService(SEARCH_SERVICE);
        mSearchMenuItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) mSearchMenuItem.getActionView();
        // Without an action view there is no search UI, so the failure is logged and the menu item
        // is hidden rather than left as a dead button.
        if (searchView == null) {
            Hipster.d("Unable to get SearchView from Menu").send();
            mSearchMenuItem.setVisible(false);
            return;
        }

        searchView.setContentDescription(getString(R.string.abc_searchview_description_query));
        View searchPlate = searchView.findViewById(R.id.search_plate);
        if (searchPlate != null) {
            searchPlate.setBackgroundResource(R.drawable.searchview_background_transparent);
        }

        // Binds the system searchable configuration for this component, so submitted queries and
        // suggestions are sent as search intents to the activity that configuration names.
        if (manager != null) {
            searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
        }

        // History suggestions start with no cursor; the adapter is expected to supply them as the
        // user types.
        HistorySuggestionsAdapter adapter = new HistorySuggestionsAdapter(this, null, false);
        searchView.setSuggestionsAdapter(adapter);
        // Opening the search records that search was used and closes the drawer so both are not
        // shown at once.
        searchView.setOnSearchClickListener(v -> {
            saveUsedSearch();
            closeOpenDrawers();
        });

        // Both callbacks return false so SearchView still carries out its default submit handling;
        // the item is collapsed after a manual submit is tracked.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                trackingEventNotifier.notifyEvent(new SearchedByManual());
                mSearchMenuItem.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // Returning false keeps SearchView's default suggestion handling; selection collapses the
        // item, and a click is also tracked as a suggestion search.
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                mSearchMenuItem.collapseActionView();
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                trackingEventNotifier.notifyEvent(new SearchedBySuggestion());
                mSearchMenuItem.collapseActionView();
                return false;
            }
        });
    }

    private void saveUsedSearch() {
        mSettingsStorage.saveBooleanValue("usedSearch", true);
    }

    private void requestLocationUpdate() {
        // Registers this activity, which implements OnLocationUpdateListener, with the fixed
        // arguments used both at creation and after the tour.
        mLocationHelper.requestLocationUpdates(this, 50.0F, 60000L);
    }

    private void initSlidingMenu() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.homeDrawerLayout);
        mDrawerLayout.addDrawerListener(mDrawerListener);

        SideNavigationFragment sideNavigationFragment = (SideNavigationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.homeLeftDrawer);

        // The side navigation fragment reports menu choices back to this activity through
        // navigateToSideNavigationMenuItem.
        sideNavigationFragment.setSideNavigationListener(this);
    }

    /**
     * Safe to call before the drawer exists; it only closes when the start drawer is actually
     * open.
     */
    private void closeOpenDrawers() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        }
    }

    @SuppressWarnings("unchecked")
    private void setupSearchView(final FloatingSearchView searchView) {
        // A layout without the floating bar leaves the variant without search; the problem is
        // logged and setup stops.
        if (searchView == null) {
            Hipster.e("SearchView is null").send();
            return;
        }
        searchView.attachNavigationDrawerToMenuButton(mDrawerLayout);

        searchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
            // A query cleared to empty clears the suggestion list instead of issuing requests.
            if (oldQuery.isEmpty() && newQuery.isEmpty()) {
                searchView.clearSuggestions();
            } else {
                searchView.showProgress();
                // History and API lookups each run on the io scheduler as separate sources that
                // are merged below.
                Observable<List<ProductResult>> historyResult = Observable
                        .fromCallable(() -> mSearchHistoryManager.getProductSearchHistory(newQuery))
                        .subscribeOn(schedulersProvider.io());
                Observable<List<ProductResult>> apiResult = Observable
                        .fromCallable(() -> SearchProvider.getProductSearch(getApplicationContext(), newQuery))
                        .subscribeOn(schedulersProvider.io());

                // Collects results from both sources for this query, so the list shown after the
                // second emission holds history and API results together.
                final List<ProductResult> result = new ArrayList<>();
                // Each keystroke cancels the previous request; combined with the delayed
                // subscription, typing faster than the delay means only the last query reaches the
                // history and API lookups.
                RxUtils.unsubscribeIfNotNull(searchSubscription);

                searchSubscription = Observable.merge(historyResult, apiResult)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.ui())
                        // Short delay before the requests are started
                        .delaySubscription(700, TimeUnit.MILLISECONDS)
                        .doOnTerminate(searchView::hideProgress)
                        .subscribe(searchResult -> {
                            result.addAll(searchResult);
                            searchView.swapSuggestions(result);
                        }, throwable -> {
                            Hipster.d(throwable);
                        });

            }
        });

        // History entries show the clock icon; other entries hide it with INVISIBLE rather than
        // GONE so their text keeps the same indent.
        searchView.setOnBindSuggestionCallback(((view, leftIcon, textView, item, itemPosition) -> {
            ProductResult productResult = (ProductResult) item;
            boolean isHistory = productResult.isHistory();

            leftIcon.setVisibility(isHistory ? View.VISIBLE : View.INVISIBLE);
            if (isHistory) {
                leftIcon.setImageResource(R.drawable.ic_search_clock);
            }

            textView.setText(productResult.getBody());
        }));

        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Hide Keyboard and clear focus
                searchView.clearSearchFocus();
                searchView.clearQuery();
                searchView.hideProgress();
                // Cancel all ongoing suggestions requests
                RxUtils.unsubscribeIfNotNull(searchSubscription);
                trackingEventNotifier.notifyEvent(new SearchedBySuggestion());
                startSearchActivity(searchSuggestion.getBody());
                KeyboardUtil.dismissKeyboard(searchView);
            }

            @Override
            public void onSearchAction(String currentQuery) {
                // Hide Keyboard and clear focus
                searchView.clearSearchFocus();
                searchView.clearQuery();
                searchView.hideProgress();
                // Cancel all ongoing suggestions requests
                RxUtils.unsubscribeIfNotNull(searchSubscription);
                KeyboardUtil.dismissKeyboard(searchView);
                // Submitting an empty query only clears the bar; nothing is tracked and no search
                // starts.
                if (!currentQuery.isEmpty()) {
                    trackingEventNotifier.notifyEvent(new SearchedByManual());
                    startSearchActivity(currentQuery);
                }
            }

        });

        searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override public void onFocus() {
                // If we put focus on empty search field - we should show some saved in history.
                if (searchView.getQuery().isEmpty()) {
                    Observable.fromCallable(() -> mSearchHistoryManager.getProductSearchHistory(""))
                            .subscribeOn(schedulersProvider.io())
                            .observeOn(schedulersProvider.ui())
                            .subscribe(searchView::swapSuggestions, throwable -> {
                                Hipster.d(throwable);
                            });
                }
                // The hint color switches to a light gray while focused and returns to the hint
                // color resource when focus clears.
                searchView.setHintTextColor(Color.parseColor("#BDBDBD"));
            }

            @Override public void onFocusCleared() {
                Hipster.d("onFocusCleared");
                searchView.setHintTextColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.hint_color));
            }
        });

        // Colours the search container with the same seasonal color applied to the tab bar in
        // onCreate.
        if (apptimizeProvider.isSeasonalShelfEnabled()) {
            // Colorize search bar
            findViewById(R.id.search_container)
                    .setBackground(new ColorDrawable(ContextCompat.getColor(this, apptimizeProvider
                            .getSeasonalShelfPrimaryColor())));
        }
    }

    private void subscribeToHomeBusEvent() {
        // Only VISIT events change currentTabName; other event types are ignored, and errors are
        // logged.
        subscriptionHomeEvent = homeSectionEventBus.getHomeSectionNavigationObservable()
                .observeOn(schedulersProvider.ui())
                .subscribe((Object event) -> {
                    HomeSectionEventBus.Event navigationEvent = (HomeSectionEventBus.Event) event;
                    if (navigationEvent.getType() == HomeSectionEventBus.Type.VISIT) {
                        currentTabName = navigationEvent.getSection();
                    }
                }, throwable -> {
                    Hipster.e(throwable);
                });
    }

    private void unsubscribeHomeEvent() {
        RxUtils.unsubscribeIfNotNull(subscriptionHomeEvent);
    }

    /**
     * Maps the current tab to the page type passed to SearchActivity; sections without an explicit
     * case fall back to their enum constant name, for example a section constant called X gives
     * "X".
     */
    private String getPageType() {
        String type;
        switch (currentTabName) {
            case SHELF:
                type = "Offers";
                break;
            case FAVORITES:
                type = "Ticker";
                break;
            case CATEGORIES:
                type = "CategoryScreen";
                break;
            case RETAILERS:
                type = "PublishersScreen";
                break;
            case SEASONAL_SHELF:
                type = "SeasonalShelfContract";
                break;
            default:
                type = currentTabName.name();
                break;
        }

        return type;
    }

}
