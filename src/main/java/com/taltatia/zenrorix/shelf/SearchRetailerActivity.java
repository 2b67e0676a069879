/*
 * Activity that lets the user request a retailer by choosing it in a SearchView, shown as a window
 * cut down to a strip at the top of the screen. A chosen suggestion arrives as an ACTION_VIEW
 * intent through onCreate or onNewIntent, and handleIntent passes its id and name to
 * handleRetailerRequestSelection. That method either finishes at once when the retailer is already
 * a favorite, or asks FavoriteManager to add a retailer request. A local broadcast, listened for
 * only between onResume and onPause, then shows a toast, tracks the send, sets RESULT_OK and
 * finishes. The retailerSaved and contactedSupport flags survive recreation and decide whether
 * onDestroy tracks a cancel event.
 */
package com.taltatia.zenrorix.shelf;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.SimpleFavorable;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.adapter.RequestRetailerSuggestionsAdapter;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.user_support.Zendesk;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchRetailerActivity extends BaseFragmentActivity {

    private static final String RETAILER_NAME = "retailer_name";
    /**
     * A single saved boolean stands for both flags. On restore it is copied into both, so after
     * recreation they are either both true or both false.
     */
    private static final String RETAILER_SAVED_OR_CONTACTED_SUPPORT = "retailer_saved_or_contacted_support";

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;

    @Inject
    FavoriteManager favoriteManager;

    @Inject
    Zendesk zendesk;

    /**
     * retailerSaved is set when the chosen retailer is already a favorite, and contactedSupport
     * when messageReceiver handles a hidden_favorite broadcast. Either one stops onDestroy from
     * tracking RequestStoreCancel.
     */
    private boolean retailerSaved = false;
    private boolean contactedSupport = false;

    /**
     * retailerName comes from the selected suggestion's intent_extra_data_key extra and is used in
     * the toasts and the RequestStoreNames event. It stays null if that extra is absent.
     */
    private String retailerName;
    /**
     * Assigned only in onCreateOptionsMenu. When handleIntent runs from onCreate it is still null,
     * so the query-clearing step is skipped there.
     */
    private SearchView searchView;

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        //Firebase Performance Monitoring
        AppStartTrace.setLauncherActivityOnCreateTime(SearchRetailerActivity.class.getName());

        super.onCreate(savedInstanceState);
        // State is restored before handleIntent, so a selection carried by the intent can still
        // overwrite retailerName and set retailerSaved.
        if (savedInstanceState != null) {
            retailerName = savedInstanceState.getString(RETAILER_NAME);
            retailerSaved = savedInstanceState.getBoolean(RETAILER_SAVED_OR_CONTACTED_SUPPORT, false);
            contactedSupport = retailerSaved;
        }
        handleIntent(getIntent());

        // Shows only the up arrow, with no title or logo, leaving the bar to the search field.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayUseLogoEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        //Firebase Performance Monitoring
        AppStartTrace.setLauncherActivityOnResumeTime(SearchRetailerActivity.class.getName());

        super.onResume();
        // The receiver is registered only while resumed, so a broadcast sent while the activity is
        // paused is not delivered to it. The action string must match the one the sender
        // broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
              new IntentFilter("FavoriteIntentServiceFinished"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // isFinishing() is false when the activity is destroyed for a configuration change, so the
        // cancel event is tracked only when the activity really closes and neither flag is set.
        if (isFinishing() && !retailerSaved && !contactedSupport) {
            googleAnalyticsManager
                    .trackEvent("RequestAStore", "RequestStoreCancel", null, null);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean(RETAILER_SAVED_OR_CONTACTED_SUPPORT, retailerSaved || contactedSupport);
        outState.putString(RETAILER_NAME, retailerName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TypedValue tv = new TypedValue();
        // Fallback window height in pixels, used as-is when the theme does not define
        // actionBarSize.
        int actionBarHeight = 200;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            // Example: an actionBarSize of 56dp at density 3 gives 168px, and a 72px status bar
            // brings the window height to 240px.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics()) + getStatusBarHeight();
        }
        // Shrinks the whole window to that height. In the WindowManager branch it is also pinned
        // to the top, and dimAmount 0 cancels the dimming that FLAG_DIM_BEHIND would add.
        View v = getWindow().getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ViewGroup.LayoutParams l = v.getLayoutParams();
        l.height = actionBarHeight;

        if(l instanceof WindowManager.LayoutParams){
            ((WindowManager.LayoutParams) l).gravity = Gravity.TOP;
            ((WindowManager.LayoutParams) l).dimAmount = 0.f;
            getWindowManager().updateViewLayout(v, (WindowManager.LayoutParams) l);
        } else if (l instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) l).gravity = Gravity.TOP;
            getWindowManager().updateViewLayout(v, (FrameLayout.LayoutParams) l);
        } else {
            // For any other params type only the new height is applied, and the class of the
            // params is logged.
            getWindowManager().updateViewLayout(v, l);
            Hipster.e("layoutParams is type of: %s", l.toString()).send();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_retailer_menu, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();
        // Makes the search plate background transparent so the field blends into the bar.
        searchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.searchview_background_transparent);
        // The adapter starts with a null cursor. It receives the not-found text and a callback
        // that opens the support contact form; how it uses them is up to the adapter.
        RequestRetailerSuggestionsAdapter suggestionsAdapter =
              new RequestRetailerSuggestionsAdapter(this, null, true,
                    getString(R.string.shop_request_not_found),
                    () -> goToZendeskContactForm());

        // The searchable configuration is set only when the system search service is available.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);
        // setIconifiedByDefault(false), setIconified(false) and onActionViewExpanded together keep
        // the field expanded from the start, with no icon tap needed.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.shop_request_hint));
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        searchView.onActionViewExpanded();
        // Whenever the query field loses focus the activity finishes. onDestroy then tracks a
        // cancel unless a flag was already set.
        searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                finish();
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // Go back to the home screen, clearing everything above it
            Intent upIntent = new Intent(this, HomeActivity.class);
            // NEW_TASK together with CLEAR_TOP brings HomeActivity to the front and removes
            // activities above it. This activity also finishes itself.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(upIntent);
            finish();
            return true;
        } else if (id == R.id.menu_search) {
            // Opens the platform search UI with no initial query, no preselection and no app data,
            // searching this activity rather than globally.
            startSearch(null, false, null, false);
            return true;
        }

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is handled the same way as the launch intent. setIntent is not called, so
        // getIntent() still returns the launch intent.
        handleIntent(intent);
    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimension.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void handleIntent(Intent intent) {
        String query = null;
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);

        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            query = intent.getDataString();
        }
        // A request starts only for ACTION_VIEW with a data string. That string is the retailer id
        // and the extra holds its display name.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && query != null) {
            handleRetailerRequestSelection(query, intent.getStringExtra("intent_extra_data_key"));
            if (searchView != null) {
                // After a selection the query is cleared without submitting it.
                searchView.setQuery("", false);
            }
        }
    }

    private void handleRetailerRequestSelection(String retailerId, String retailerName) {
        this.retailerName = retailerName;
        // Long.parseLong throws NumberFormatException for a non-numeric id. Example: the data
        // string "1234" checks whether the RETAILER favorite with id 1234 exists.
        if (favoriteManager.isInFavorite(new SimpleFavorable("RETAILER", Long.parseLong(retailerId)))) {
            // The retailer is already a favorite: the activity shows a long toast, marks the
            // retailer as saved and closes without sending a request.
            StyledToast.makeText(this, 0, this.getString(R.string.shop_request_suggestion_not_sent_exists, retailerName), Toast.LENGTH_LONG).show();
            retailerSaved = true;
            finish();
        } else {
            // The activity stays open after this call. It finishes only when messageReceiver
            // handles a hidden_favorite broadcast or the query field loses focus.
            favoriteManager.addRetailerRequest("RequestRetailer", String.valueOf(retailerId));
        }
    }

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras must be present, and only the hidden_favorite action is acted on. A
            // brochure_amount above 0 shows the already-has-brochures toast with retailerName; 0
            // or less shows the request-sent toast.
            if (intent.hasExtra("key_action") && intent.hasExtra("brochure_amount")) {
                String action = intent.getStringExtra("key_action");
                if (action.equals("hidden_favorite")) {
                    int brochureAmount = intent.getIntExtra("brochure_amount", 0);
                    if (brochureAmount > 0) {
                        StyledToast.makeText(SearchRetailerActivity.this, 1, getString(R.string.shop_request_suggestion_not_send_has_already_brochures, retailerName), Toast.LENGTH_LONG).show();
                    } else {
                        StyledToast.makeText(SearchRetailerActivity.this, 1, R.string.shop_request_suggestion_sent, Toast.LENGTH_SHORT).show();
                    }
                    // Both events are sent in one call: the send itself, and one labelled with the
                    // retailer name.
                    List<GoogleAnalyticsEvent> trackingEvents = new ArrayList<>(2);
                    trackingEvents.add(new GoogleAnalyticsEvent("RequestAStore", "RequestStoreSend", null));
                    trackingEvents.add(new GoogleAnalyticsEvent("RequestAStore", "RequestStoreNames", retailerName));
                    googleAnalyticsManager.trackEvent(trackingEvents);
                    // Setting this flag stops onDestroy from tracking a cancel, and RESULT_OK
                    // tells the caller the request went through.
                    contactedSupport = true;
                    SearchRetailerActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }
        }
    };

    /**
     * Opens the support contact form with a fixed subject and form text. It neither sets a flag
     * nor finishes the activity.
     */
    final void goToZendeskContactForm() {
        zendesk.openContactUs(this, getString(R.string.shop_request_subject), getString(R.string.shop_request_missing_retailer_form_text));
    }

    @Override
    protected void onStart() {
        //Firebase Performance Monitoring
        AppStartTrace.setLauncherActivityOnStartTime(SearchRetailerActivity.class.getName());
        super.onStart();
    }
}
