/*
 * Turns app-scheme URIs into screens or actions. The URI host picks the branch, the path segments
 * carry its parameters, and any query is saved as a campaign id. Each intent goes through
 * onNewIntent: handleDeepLink checks the intent and brings HomeActivity forward, then asks
 * handleDeeplinkIntent for an int code. That code is a menu index, -1 for work already done, or a
 * negative action code that becomes an extra for HomeActivity. Slot links end in a background
 * request, whose result opens a brochure or sends a shelf link back into handleDeepLink.
 */
package de.zenrorix.android.deeplinks;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import de.zenrorix.android.DebugInfoActivity;
import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.SearchActivity;
import de.zenrorix.android.WebActivity;
import de.zenrorix.android.behaviour.BaseFragmentActivity;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point for app deeplinks.
 * It only shows a loading view and dispatches the link to the matching screen or action.
 */
public class DeeplinkDispatcherActivity extends BaseFragmentActivity {

    /**
     * Key of a Bundle extra. The malls branch puts mall action and id under it on the incoming
     * intent, and handleDeepLink copies that bundle to the HomeActivity intent. The web dialog
     * branch uses the same key for its title and URL.
     */
    public static final String KEY_DEEPLINK_EXTRA_BUNDLE = "extraBundleForIntent";

    private static final String TAG = "DeeplinkDispatcher";

    /*
     * Deeplink VIEWS
     */
    public static final String DEEPLINK_VIEW_SHELF = "shelf";
    public static final String DEEPLINK_VIEW_TICKER = "ticker";
    public static final String DEEPLINK_VIEW_SHOPPING_LIST = "wishlist";
    public static final String DEEPLINK_VIEW_COUPON = "coupon";
    public static final String DEEPLINK_VIEW_MAP = "map";
    public static final String DEEPLINK_VIEW_RETAILERS = "retailers";
    public static final String DEEPLINK_VIEW_CATEGORY = "categories";
    public static final String DEEPLINK_VIEW_MALLS = "malls";
    public static final String DEEPLINK_VIEW_BROCHUREVIEWER = "brochureviewer";
    /*
     * Deeplink ACTIONS
     */
    public static final String DEEPLINK_ACTION_TICKER_ADD_RETAILER = "tickeraddretailer";
    public static final String DEEPLINK_ACTION_TICKER_ADD_PRODUCT = "tickeraddproduct";
    public static final String DEEPLINK_ACTION_FORCE_RATING = "forcerateapp";
    public static final String DEEPLINK_ACTION_DEBUG_INFO = "debuginfo";
    public static final String DEEPLINK_ACTION_SLOT = "slot";
    public static final String DEEPLINK_ACTION_RATING_DIALOG = "rateappdialog";
    public static final String DEEPLINK_ACTION_OPEN_WEB_DIALOG = "webdialog";
    public static final String DEEPLINK_ACTION_OPEN_SEARCH = "opensearch";
    public static final String DEEPLINK_ACTION_OPEN_LOCATION_DIALOG = "locate";
    public static final String DEEPLINK_VIEW_WEBVIEW = "webview";
    /*
     * Substructure PAGES of Views eg. malls/map
     */
    public static final String MALLS_CARD = "card";
    /**
     * These are the valid first path segments of a malls link. Any other segment opens the malls
     * screen without a mall bundle.
     */
    public static final String MALLS_MAP = "map";


    /**
     * Result codes of handleDeeplinkIntent. handleDeepLink reads -1 as already handled, any value
     * below -1 as an action, and every other value as a HomeActivity menu index. ACTION_UNKNOWN
     * and ACTION_SLOT have no branch of their own, so they only leave the home screen that was
     * started first.
     */
    public static final int ACTION_IDLE = -1;
    public static final int ACTION_UNKNOWN = -2;
    public static final int ACTION_SWITCH_TO_SHELF_REFRESH_FILTER = -11;
    public static final int ACTION_SWITCH_TO_LOCATION_DIALOG = -10;
    public static final int ACTION_OPEN_DEBUG_INFO = -12;
    public static final int ACTION_SWITCH_TO_RATING_DIALOG = -13;
    public static final int ACTION_SLOT = -14;

    public static final String EXTRA_SLOT_ID = "slotId";
    public static final String EXTRA_CAMPAIGN_CHANNEL = "campaignChannel";
    public static final String EXTRA_DBC_LINK = "IsADbcLink";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading layout is visible only briefly, because onNewIntent finishes the activity
        // right after dispatching.
        setContentView(R.layout.loading_view);
        // Passing the launch intent through onNewIntent gives the first launch and later
        // deliveries the same dispatch-then-finish path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(this, intent);
        // A slot task started during dispatch keeps its reference to this instance and reports
        // back after this call.
        finish();
    }

    /**
     * Handle a Deeplink Intent
     * 
     * @return if we could handle the Intent : true
     */
    private boolean handleDeepLink(Context context, Intent intent) {
        // Every branch inside the try returns true, so false means the gate failed or a number in
        // the path did not parse.
        boolean resultFlag = false;
        // first make sure that we actually have data:
        if (intent.getData() != null
                // and then check if we have a deeplink feature
                && context.getResources().getBoolean(R.bool.feature_deeplink)
                // and then check if the scheme is our app url scheme
                && context.getString(R.string.app_url_scheme).equals(intent.getData().getScheme())) {

            // make sure home is always on top:
            final Intent homeIntent = new Intent(context, HomeActivity.class);
            // This is started before dispatch so HomeActivity sits under whatever the link opens.
            // REORDER_TO_FRONT brings a running instance forward instead of creating a second one.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(homeIntent);
            // try to start our application with the specified view
            try {
                // The brochureviewer branch can throw NumberFormatException here. The catch below
                // then logs it and the method returns false, with the home screen already
                // launched.
                int indexToStart = handleDeeplinkIntent(context, intent);

                if (indexToStart < -1) {
                    // we got an action to pass to the main activity eg opening
                    // the locationdialog
                    if (indexToStart == ACTION_SWITCH_TO_LOCATION_DIALOG) {
                        // we want to display location dialog
                        final Intent startIntentLocation = new Intent(context, HomeActivity.class);
                        // pass action as extra to main activity (HomeActivity)
                        startIntentLocation.putExtra("de.zenrorix.android.EXTRA_OTHER_ACTION", "locate");
                        startIntentLocation.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(startIntentLocation);
                        return true;
                    } else if (indexToStart == ACTION_SWITCH_TO_RATING_DIALOG) {
                        // we want to display the rating dialog
                        final Intent startIntentRating = new Intent(context, HomeActivity.class);
                        // pass action as extra to main activity (HomeActivity)
                        startIntentRating.putExtra("de.zenrorix.android.EXTRA_OTHER_ACTION",
                                "rateappdialog");
                        startIntentRating.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(startIntentRating);
                        return true;
                    }
                    // Shelf links with a sort order arrive here after handleDeeplinkIntent has
                    // stored the new sort and filter. HomeActivity gets the offers menu index as
                    // currentItemIndex.
                    if (indexToStart == ACTION_SWITCH_TO_SHELF_REFRESH_FILTER) {
                        // we want to display shelf with new filter options
                        final Intent resetShelfIntent = new Intent(context, HomeActivity.class);
                        // pass index to main activity
                        resetShelfIntent.putExtra("currentItemIndex",
                                HomeActivity.indexOfMenuEntry(this, "offers"));
                        resetShelfIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(resetShelfIntent);
                        return true;
                    } else if (indexToStart == ACTION_OPEN_DEBUG_INFO) {
                        // we want to display the debug info screen
                        Intent openDebugInfo = new Intent(
                                context,
                                DebugInfoActivity.class);
                        context.startActivity(openDebugInfo);
                        return true;
                    } else
                        return true;
                } else if (indexToStart == ACTION_IDLE) {
                    // nothing to do.
                    return true;
                } else {
                    // normal display of main activity with one of the views
                    final Intent startIntent = new Intent(context, HomeActivity.class);
                    // pass index to main activity
                    if (indexToStart != ACTION_UNKNOWN) {
                        // A menu index from a plain view link, such as favorites for ticker links,
                        // selects the HomeActivity tab.
                        startIntent.putExtra("currentItemIndex", indexToStart);
                    }
                    // pass on the extra bundle, e.g. mall action and id
                    if (intent.hasExtra(KEY_DEEPLINK_EXTRA_BUNDLE)) {
                        // Forwards the mall bundle that handleDeeplinkIntent added to this same
                        // intent, e.g. mallAction card and mallId 2004 for malls/card/2004.
                        startIntent.putExtra(KEY_DEEPLINK_EXTRA_BUNDLE,
                                intent.getBundleExtra(KEY_DEEPLINK_EXTRA_BUNDLE));
                    }
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(startIntent);
                    return true;
                }

            } catch (NumberFormatException e) {

                // Only parse failures are caught here; any other runtime exception from dispatch
                // reaches onNewIntent.
                Log.d(TAG, e.getLocalizedMessage());
            }
        }
        return resultFlag;
    }

    /**
     * Maps the URI authority to a result code and runs side effects on the way: settings writes,
     * favorite adds or direct activity starts. Branches that finish the work themselves return
     * ACTION_IDLE, and view links return a menu index. An unmatched authority, or a webview or
     * webdialog link with fewer than two path segments, falls through to ACTION_UNKNOWN.
     * Integer.parseInt in the brochureviewer branch lets NumberFormatException escape to the
     * caller.
     */
    private int handleDeeplinkIntent(Context context, Intent intent) throws NumberFormatException {
        // default to main view
        int indexToStart = ACTION_UNKNOWN;
        // check if we are called by a Data Intent
        if (intent != null && intent.getData() != null) {
            // This is the first element in the Uri Path after scheme://
            String authority = intent.getData().getAuthority();
            // path segments after the authority
            List<String> webUrlPart = intent.getData().getPathSegments();
            // Track Campaign id
            String campaignString = intent.getData().getQuery();
            // The query is stored before the authority is examined, so every branch records it.
            // getQuery already leaves out the leading question mark, e.g. <scheme>://ticker?abc
            // stores abc. The replace removes any question mark still inside the query.
            if (campaignString != null && !campaignString.equals(""))
                Settings.setDeeplinkCampaignId(context, campaignString.replace("?", ""));
            /*
             * Views
             */
            if (DEEPLINK_VIEW_SHELF.equals(authority)) {

                // Default sort is near
                int sortOption = 1;
                // extension for brochure refresh
                // shelf/near
                // shelf/popular
                // shelf/near/en,fr,es
                // shelf/popular/en,fr,es
                if (webUrlPart != null && webUrlPart.size() >= 1) {
                    // get and set sort order
                    String sortString = webUrlPart.get(0);
                    // An unknown first segment keeps the default 1, so shelf/xyz still stores near
                    // sorting. Example: shelf/popular/en,fr,es stores 2 under brochure_sort and
                    // en,fr,es as the filter. A third segment would skip the filter write, because
                    // that write needs exactly two segments.
                    if (sortString.equals("near")) {
                        sortOption = 1;
                    } else if (sortString.equals("popular")) {
                        sortOption = 2;
                    } else if (sortString.equals("new")) {
                        sortOption = 0;
                    }
                    // store sortOption
                    Settings.getInstance(context).setSortOption(context, "brochure_sort",
                            sortOption);
                    // check if we have an ISO string to set...
                    if (webUrlPart.size() == 2) {
                        // store new preferred languages
                        Settings.getInstance(context).setUserFilterSettings(context, webUrlPart.get(1));
                    }
                    // reset shelf!
                    indexToStart = ACTION_SWITCH_TO_SHELF_REFRESH_FILTER;
                } else {
                    // Start without any post processing
                    indexToStart = HomeActivity.indexOfMenuEntry(context,
                            "offers");
                }
            } else if (DEEPLINK_VIEW_TICKER.equals(authority)) {
                // Plain view links only resolve a menu index, which handleDeepLink passes to
                // HomeActivity as currentItemIndex.
                indexToStart = HomeActivity.indexOfMenuEntry(context,
                        "favorites");
            } else if (DEEPLINK_VIEW_SHOPPING_LIST.equals(authority)) {
                indexToStart = HomeActivity.indexOfMenuEntry(context,
                        "shoppinglist");
            } else if (DEEPLINK_VIEW_COUPON.equals(authority)) {
                indexToStart = HomeActivity.indexOfMenuEntry(context,
                        "coupons");
            } else if (DEEPLINK_VIEW_MAP.equals(authority)) {
                indexToStart = HomeActivity.indexOfMenuEntry(context,
                        "map");
            } else if (DEEPLINK_VIEW_RETAILERS.equals(authority)) {
                indexToStart = HomeActivity.indexOfMenuEntry(context,
                        "retailers");
            } else if (DEEPLINK_VIEW_CATEGORY.equals(authority)) {
                indexToStart = HomeActivity.indexOfMenuEntry(context,
                        "categories");
            }
            /*
             * Views with Sub Structure, example: malls/card/2004
             */
            else if (DEEPLINK_VIEW_MALLS.equals(authority)) {

                // Only two-segment links carry a mall target. A bare malls link, malls/card or a
                // longer path opens the malls screen with no bundle.
                if (webUrlPart != null && webUrlPart.size() == 2) {
                    String subTab = webUrlPart.get(0);
                    try {
                        // The id is parsed before the sub tab is checked. A non-numeric id such as
                        // malls/card/abc is swallowed by the empty catch, and only the malls
                        // screen opens.
                        int subTabIndex = Integer.parseInt(webUrlPart.get(1));
                        if (MALLS_CARD.equals(subTab) || MALLS_MAP.equals(subTab)) {
                            Bundle b = new Bundle(2);
                            b.putString("mallAction", subTab);
                            b.putInt("mallId", subTabIndex);
                            // This is written onto the incoming intent so that handleDeepLink,
                            // which still holds that intent, can copy the bundle to HomeActivity.
                            intent.putExtra(KEY_DEEPLINK_EXTRA_BUNDLE, b);
                        }
                    } catch (NumberFormatException nfe) {

                    }
                }
                indexToStart = HomeActivity.indexOfMenuEntry(context,
                        "malls");
            } else if (DEEPLINK_VIEW_WEBVIEW.equals(authority)) {
                String title = null;
                // Extract title name and set it to label
                // Extract Url and pass it to the web activity

                if (webUrlPart != null && webUrlPart.size() >= 2) {
                    title = webUrlPart.get(0);
                    // concat rest of url
                    String rest = buildEndPointUrl(webUrlPart);
                    Intent webIntent = new Intent(context, WebActivity.class);
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    webIntent.putExtra("extraType", 4);
                    webIntent.putExtra("extraUrl", "http://" + rest);
                    webIntent.putExtra("extraTitle", title);
                    context.startActivity(webIntent);
                    // ACTION_IDLE makes handleDeepLink return without starting HomeActivity a
                    // second time.
                    return ACTION_IDLE;
                }
            } else if (DEEPLINK_ACTION_OPEN_WEB_DIALOG.equals(authority)) {
                String title = null;

                if (webUrlPart != null && webUrlPart.size() >= 2) {
                    // get title
                    title = webUrlPart.get(0);
                    // concat rest of url
                    String rest = buildEndPointUrl(webUrlPart);
                    // This activity finishes at once, so the dialog is passed as an action to
                    // the main activity, which shows it.
                    Bundle args = new Bundle(2);
                    args.putString("deeplinkWebviewTitle", title);
                    args.putString("deeplinkWebviewUrl", "http://" + rest);
                    Intent webDialogIntent = new Intent(context, HomeActivity.class);
                    // HomeActivity receives only the webdialog action name and the bundle; title
                    // and URL travel inside that bundle.
                    webDialogIntent.putExtra("de.zenrorix.android.EXTRA_OTHER_ACTION", "webdialog");
                    webDialogIntent.putExtra(KEY_DEEPLINK_EXTRA_BUNDLE, args);
                    webDialogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(webDialogIntent);
                    return ACTION_IDLE;
                }

            } else if (DEEPLINK_VIEW_BROCHUREVIEWER.equals(authority)) {
                // Example: brochureviewer/123/4 opens brochure 123 at page 4, and
                // brochureviewer/123 opens it with no page. A non-numeric id or page throws
                // NumberFormatException out to handleDeepLink. Both callers of handleDeepLink pass
                // this activity as the context cast here.
                if (webUrlPart != null && webUrlPart.size() >= 1) {
                    String brochureId = webUrlPart.get(0);
                    if (webUrlPart.size() == 2) {
                        String page = webUrlPart.get(1);
                        BrochureHelper.startBrochureViewer((FragmentActivity) context,
                                Integer.parseInt(brochureId),
                                "Offers",
                                Integer.parseInt(page));
                    } else {
                        BrochureHelper.startBrochureViewer((FragmentActivity) context,
                                Integer.parseInt(brochureId),
                                "Offers");
                    }
                }

                // This is returned even when no brochure id is given, so a bare brochureviewer
                // link only leaves the home screen open.
                return ACTION_IDLE;
            }

            /*
             * Actions
             */
            else if (DEEPLINK_ACTION_TICKER_ADD_RETAILER.equals(authority)) {
                // Retailers that are already saved are skipped. The add happens only if the
                // context implements PrivacyAwareFavoriteHandler; otherwise the link changes
                // nothing.
                if (webUrlPart != null && webUrlPart.size() >= 1) {
                    String vendorId = webUrlPart.get(0);
                    // add to ticker
                    if (!FavoriteManager.getInstance(
                            context)
                            .isInFavorite("RETAILER", vendorId)) {
                        if (context instanceof PrivacyAwareFavoriteHandler) {
                            ((PrivacyAwareFavoriteHandler) context).addFavorite("Offers", vendorId,
                                    "RETAILER", "");
                        }
                    }
                }

                return ACTION_IDLE;
            } else if (DEEPLINK_ACTION_TICKER_ADD_PRODUCT.equals(authority)) {
                if (webUrlPart != null && webUrlPart.size() >= 1) {
                    // The search string is stored as a SEARCH favorite and passed twice, as id and
                    // as the last argument, using the toast variant of the add.
                    String searchString = webUrlPart.get(0);
                    if (!FavoriteManager.getInstance(
                            context)
                            .isInFavorite("SEARCH", searchString)) {
                        // add to ticker
                        if (context instanceof PrivacyAwareFavoriteHandler) {
                            ((PrivacyAwareFavoriteHandler) context).addFavoriteWithToast("Offers",
                                    searchString,
                                    "SEARCH", searchString);
                        }
                    }
                }
                return ACTION_IDLE;
            } else if (DEEPLINK_ACTION_FORCE_RATING.equals(authority)) {
                forceRatinDialog(context);
                return ACTION_IDLE;
            } else if (DEEPLINK_ACTION_RATING_DIALOG.equals(authority)) {
                // Dialog actions can't be shown by this activity, which finishes at once, so they
                // return codes that handleDeepLink turns into HomeActivity extras.
                return ACTION_SWITCH_TO_RATING_DIALOG;
            } else if (DEEPLINK_ACTION_OPEN_LOCATION_DIALOG.equals(authority)) {
                return ACTION_SWITCH_TO_LOCATION_DIALOG;
            } else if (DEEPLINK_ACTION_OPEN_SEARCH.equals(authority)) {
                // Without a search term nothing is started, but the link still counts as handled.
                if (webUrlPart != null && webUrlPart.size() >= 1) {
                    String searchString = webUrlPart.get(0);

                    Intent searchIntent = new Intent(context, SearchActivity.class);
                    searchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    searchIntent.setAction(Intent.ACTION_SEARCH);
                    searchIntent.putExtra(SearchManager.QUERY, searchString);
                    context.startActivity(searchIntent);
                }
                return ACTION_IDLE;
            } else if (DEEPLINK_ACTION_DEBUG_INFO.equals(authority)) {
                return ACTION_OPEN_DEBUG_INFO;
            } else if (DEEPLINK_ACTION_SLOT.equals(authority)) {
                // The URL is built on the main thread; only the HTTP request runs in the task. If
                // building the URL throws HttpException, the link ends as ACTION_IDLE.
                if (webUrlPart != null && webUrlPart.size() >= 1) {
                    String slotId;
                    try {
                        slotId = webUrlPart.get(0);
                        new ExecuteDbcDeepLinkTask(this).execute(buildTrafficControlUri(slotId));
                    } catch (HttpException e) {
                        e.printStackTrace();
                        return ACTION_IDLE;
                    }
                }
                // handleDeepLink treats ACTION_SLOT as an action with no branch of its own, so
                // only the home screen is started for now. The task's onPostExecute later opens
                // the brochure or the shelf. The code is also returned when the link has no slot
                // id.
                return ACTION_SLOT;
            }
        } else {
            // An intent that is null or has no data counts as handled, with nothing to do.
            return ACTION_IDLE;
        }

        return indexToStart;
    }

    /**
     * Disables the rating dialog and opens the app's market page.
     */
    private static void forceRatinDialog(Context context) {
        // The rating dialog is disabled before the market page is tried, so it stays disabled even
        // when no market app can handle the intent.
        Settings.getInstance(context).disableRatingDialog(context);
        final Intent rateAppIntent = new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("DeepLink", "No market installed ... " + e.getLocalizedMessage());
        }
    }

    /**
     * Joins all path segments after the first one (the title) with "/".
     */
    private static String buildEndPointUrl(List<String> webUrlPart) {
        // Example: segments [Help, a, b] give a/b. With only the title segment the result is
        // empty, but both callers require at least two segments.
        StringBuilder url = new StringBuilder();
        for (int i = 1; i < webUrlPart.size(); i++) {
            url.append(webUrlPart.get(i));
            if (i != webUrlPart.size() - 1)
                url.append("/");
        }
        return url.toString();
    }

    private String buildTrafficControlUri(String slotId) throws HttpException {
        // Builds the request URL for the trafficControl endpoint after adding the slot id and
        // calling location(). An HttpException from the builder goes to the caller, which ends the
        // link as idle.
        UrlBuilder urlBuilder = new UrlBuilder("trafficControl", "v1.0", true);
        urlBuilder.slotId(slotId);
        urlBuilder.location();
        return urlBuilder.buildUrlWithKeyAndVersion(this);
    }

    /**
     * Fetches the campaign for a slot off the main thread. Back on the main thread it either opens
     * the campaign's brochure or falls back to the shelf deeplink.
     */
    private static class ExecuteDbcDeepLinkTask extends AsyncTask<String, Void, DeviceBiddingCampaignResult> {

        /**
         * Set once in the constructor; used for the fallback dispatch and for starting the
         * brochure.
         */
        private DeeplinkDispatcherActivity mDispatcherActivity;

        private ExecuteDbcDeepLinkTask(DeeplinkDispatcherActivity dispatcherActivity) {
            mDispatcherActivity = dispatcherActivity;
        }

        @Override
        protected DeviceBiddingCampaignResult doInBackground(String... params) {
            try {
                // The built URL is the only parameter. An HTTP or JSON failure is printed and
                // yields null, which onPostExecute treats like a campaign without a brochure.
                JSONObject jsonObjectWithGeneratedDeeplinkStuff = WebHelper.getHttpJson(params[0]);
                DeviceBiddingCampaignResult deviceBiddingCampaignResult = new DeviceBiddingCampaignResult(
                        jsonObjectWithGeneratedDeeplinkStuff);
                return deviceBiddingCampaignResult;
            } catch (HttpException ex) {
                ex.printStackTrace();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(DeviceBiddingCampaignResult deviceBiddingCampaignResult) {
            super.onPostExecute(deviceBiddingCampaignResult);

            if (mDispatcherActivity != null) {
                // A null result, or a brochure id of zero or below, leads to the shelf fallback.
                if (deviceBiddingCampaignResult == null || (deviceBiddingCampaignResult.getBrochureId() <= 0)) {
                    // no brochure: fall back to the shelf
                    Intent deepLinkNoBrochureIntent = new Intent(mDispatcherActivity,
                            DeeplinkDispatcherActivity.class);

                    Uri.Builder uriBuilder = new Uri.Builder();
                    uriBuilder.scheme(mDispatcherActivity.getString(R.string.app_url_scheme));
                    uriBuilder.authority(DEEPLINK_VIEW_SHELF);
                    deepLinkNoBrochureIntent.setData(uriBuilder.build());
                    // This re-enters normal dispatch with <scheme>://shelf and no path segments.
                    // The feature flag and scheme are checked again, the home screen is brought
                    // forward, and HomeActivity opens at the offers menu index.
                    mDispatcherActivity.handleDeepLink(mDispatcherActivity, deepLinkNoBrochureIntent);
                } else {
                    BrochureHelper.startBrochureViewerFromDbcLink(mDispatcherActivity, deviceBiddingCampaignResult);
                }
            }

        }
    }
}
