/*
 * Hosts the search results screen. It reads the query, title and deep-link flags from the
 * launching intent and passes them to the injected BasePresenter. When the presenter calls
 * setupSingleSearch or setupSearchWithTabs, it builds a ViewPager of result pages. The toolbar
 * SearchView gets its suggestions from HistorySuggestionsAdapter, and onNewIntent passes a later
 * search to the existing pager. Page changes are reported to the presenter, except the automatic
 * move made after empty results.
 */
package com.taltatia.zenrorix.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.NavigationHelper;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import javax.inject.Inject;

public class SearchActivity extends BaseFragmentActivity
    implements ViewPager.OnPageChangeListener, Search.BaseView, SearchFragmentPageAdapter.OnOfferSearchFinished {

  @BindView(R.id.viewPager)
  ViewPager viewPager;

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;

  @Inject
  Search.BasePresenter presenter;
  @Inject
  ZenrorixApptimizeProvider apptimizeProvider;

  /**
   * Null until the presenter calls one of the setup methods; onNewIntent dereferences it, so a
   * setup must already have run.
   */
  private SearchFragmentPageAdapter adapter;

  /**
   * The query taken from the launching intent in onCreate and passed to each new page adapter;
   * onNewIntent does not update it.
   */
  private String currentQuerySearch;

  private MenuItem searchMenuItem;

  /**
   * Remembers a hide request made before the options menu exists, so it can be applied when the
   * menu is inflated.
   */
  private boolean hideSearchMenuIcon;


  @Override
  protected void inject() {
    AppDependencyInjection.getComponent(this).inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Firebase Performance start-trace hooks record this activity's onCreate, onStart and onResume
    // times; each is called before the matching super method.
    AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.search.SearchActivity");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
     // Binds viewPager and tabLayout before the presenter gets a chance to call the setup methods
     // that use them.
     ButterKnife.bind(this);
    initToolBar();

    final ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayShowTitleEnabled(true);
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    Intent intent = getIntent();
    // A ref extra of any value, even an empty string, sets the sioDeepLinkDataExists flag; only a
    // missing extra leaves it false.
    boolean isDeepLink = intent.getBooleanExtra("deep_link_search", false);
    boolean isSioDeepLink = intent.getStringExtra("ref") != null;
    // Hands this activity to the presenter as its BaseView, together with both flags and the
    // pageType extra.
    presenter.onCreate(this, isDeepLink, isSioDeepLink, intent.getStringExtra("pageType"));

    //set the tab layout background color depending on the seasonalPrimaryColor
    if (apptimizeProvider.isSeasonalShelfEnabled()) {
      // The provider's value is used as a color resource id and resolved through ContextCompat.
      tabLayout.setBackground(new ColorDrawable(ContextCompat.getColor(this, apptimizeProvider.getSeasonalShelfPrimaryColor())));
    }
    // get the query string out of the intent object only here
    currentQuerySearch = getQueryOutOfIntent(getIntent());
    // An explicit title extra wins; otherwise the title is built from the query with an empty
    // location.
    String title = intent.getStringExtra("title");
    if(TextUtils.isEmpty(title)) {
      presenter.setToolbarTitle(currentQuerySearch, "");
    } else {
      presenter.setToolbarTitle(title);
    }

  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    presenter.onPostCreate();
  }

  @Override
  public void setupSingleSearch(SearchFragmentPageAdapter.TabType tabType) {
    // Passes null as the OnOfferSearchFinished listener, unlike the tabbed setup, and hides the
    // tab strip.
    adapter =
        new SearchFragmentPageAdapter(this, getSupportFragmentManager(), tabType, currentQuerySearch, getIntent().getExtras(), null);
    viewPager.setAdapter(adapter);
    tabLayout.setVisibility(View.GONE);
  }

  @Override
  protected void onResume() {
    AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.search.SearchActivity");
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void setupSearchWithTabs(int pagerPage) {
    // Registers this activity for empty-result callbacks. The page listener is added after
    // setCurrentItem, so the initial page is not reported through onPageSelected.
    adapter = new SearchFragmentPageAdapter(this, getSupportFragmentManager(), SearchFragmentPageAdapter.TabType.TAB_SEARCH,
            currentQuerySearch, getIntent().getExtras(), this);
    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setCurrentItem(pagerPage);
    viewPager.addOnPageChangeListener(this);
  }

  @Override
  public void hideSearchIcon() {
    if (searchMenuItem != null) {
      searchMenuItem.setVisible(false);
    } else {
      // when we hide this before the menu was inflated the boolean
      // is stored for the menu inflation part
      hideSearchMenuIcon = true;
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // The adapter receives the new query directly, while currentQuerySearch keeps the query from
    // the original launch.
    String searchQuery = getQueryOutOfIntent(intent);
    adapter.onNewIntent(searchQuery);
    presenter.setToolbarTitle(searchQuery, "");
    if (searchMenuItem != null) {
      searchMenuItem.collapseActionView();
    }
    // Stores the new intent so that later getIntent calls, such as the extras passed to a rebuilt
    // adapter, see this search.
    setIntent(intent);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search_menu, menu);
    // Builds a new suggestions adapter each time the menu is created; the adapter injects its own
    // dependencies.
    final HistorySuggestionsAdapter adapter = new HistorySuggestionsAdapter(this, null, false);
    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    searchMenuItem = menu.findItem(R.id.menu_search);
    final SearchView searchView = (SearchView) searchMenuItem.getActionView();
    if (searchManager != null) {
      searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    }
    //remove the background of the Searchview widget
    View searchPlate = searchView.findViewById(R.id.search_plate);
    if (searchPlate != null) {
      searchPlate.setBackgroundResource(R.drawable.searchview_background_transparent);
    }

    // Applies a hideSearchIcon call that came before searchMenuItem existed.
    if (hideSearchMenuIcon) {
      searchMenuItem.setVisible(false);
    }

    searchView.setSuggestionsAdapter(adapter);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home button is handled by NavigationHelper and consumed; other items go to the
    // base activity.
    if (item.getItemId() == android.R.id.home) {
      NavigationHelper.handleUp(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showQueryInToolbar(String query) {
    final String toolBarTitle = String.format(getString(R.string.search_title), query);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle(toolBarTitle);
    }
  }

  @Override
  public void showQueryAndLocationInToolbar(String query, String queryLocation) {
    final String toolBarTitle = String.format(getString(R.string.search_title_with_location), query, queryLocation);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle(toolBarTitle);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    Hipster.v("onPageScrolled");
  }

  @Override
  public void onPageSelected(int position) {
    presenter.onPageSelected(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    Hipster.v("onPageScrollStateChanged");
  }

  @Override
  public void onEmptyResults() {
    // Removing the listener around the programmatic move to page 1 keeps that move from reaching
    // presenter.onPageSelected as a page selection.
    viewPager.removeOnPageChangeListener(this);
    viewPager.setCurrentItem(1);
    viewPager.addOnPageChangeListener(this);
  }

  /**
   * For ACTION_VIEW intents the query is the data URI string; for any other action, or no action,
   * it is the query extra. Either one is null when absent.
   */
  private String getQueryOutOfIntent(Intent intent) {
    String result = null;
    String action = intent.getAction();
    if (action != null && Intent.ACTION_VIEW.equals(action)) {
      result = intent.getDataString();
    } else {
      result = intent.getStringExtra("query");
    }
    return result;
  }

  @Override
  protected void onStart() {
    AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.search.SearchActivity");
    super.onStart();
  }
}
