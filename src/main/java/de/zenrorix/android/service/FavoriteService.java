/*
 * Runs favorite tasks one after another on a worker thread: each Intent carries a task code under
 * PARAM_TASK_TYPE plus an optional source and value, and onHandleIntent sends it to the matching
 * handler for adding, deleting, marking read, reloading, sending the token or dropping the local
 * store. Handlers build server URLs from BasicConfig templates filled with the installation id and
 * registration id, fetch JSON through WebHelper, update the local store through FavoriteDbManager
 * and then post a local broadcast on INTENT_NOTIFICATION whose ACTION_KEY extra names the event.
 * Adding a favorite and reloading are both two-step exchanges: first register or list favorites,
 * then fetch brochure details for every brochureId:page pair and store them with
 * updateFavoriteResult. Before each task, rows from an older ticker_provider request table are
 * copied into the request store. The static sLastRefresh, shared by all instances in the process,
 * limits TASK_GET_FAVORITES to one reload per hour.
 */
package de.zenrorix.android.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;

import com.apptimize.Apptimize;
import com.crashlytics.android.Crashlytics;

import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.helper.TrackingHelper;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.location.GeofencesHelper;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.manager.FavoriteDbManager;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.BrochureViewEntry;
import de.zenrorix.android.models.Favorite;
import de.zenrorix.android.models.FavoriteResult;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.BasicConfig;
import de.zenrorix.android.utils.BrochureViewStatsSettings;
import de.zenrorix.android.utils.CloudUtils;
import de.zenrorix.android.utils.Settings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an IntentService it queues incoming intents and handles them one at a time on a single worker
 * thread, so the handlers below never run concurrently with each other and may block on network
 * calls.
 */
public class FavoriteService extends IntentService {

    private static final String TAG = "FavoriteService";

    /**
     * 3,600,000 ms is one hour; shoudUpdateFavorites compares it against the time since
     * sLastRefresh.
     */
    private static final long MILLISECS_TILL_INVALID = 3600000;

    static final String ERROR_GENERATING_DETAILS_URL = "There was an Error generating the details url";

    /**
     * Task codes read from PARAM_TASK_TYPE; an intent without that extra yields 0, which matches
     * no case, so only the legacy request migration runs for it.
     */
    public static final int TASK_IDLE = 1;
    public static final int TASK_SEND_TOKEN = 2;
    public static final int TASK_GET_FAVORITES = 3;
    public static final int TASK_ADD_RETAILER_FAVORITE = 4;
    public static final int TASK_DELETE_RETAILER_FAVORITE = 5;
    public static final int TASK_ADD_PRODUCT_FAVORITE = 6;
    public static final int TASK_DELETE_PRODUCT_FAVORITE = 7;
    public static final int TASK_ADD_SECTOR_FAVORITE = 8;
    public static final int TASK_DELETE_SECTOR_FAVORITE = 9;
    public static final int TASK_ADD_MALL_FAVORITE = 10;
    public static final int TASK_DELETE_MALL_FAVORITE = 11;
    public static final int TASK_ADD_RETAILER_REQUEST = 12;
    public static final int TASK_FORCE_RELOAD_FAVORITES = 13;
    public static final int TASK_DROP_LOCAL_FAVORITES_DB = 14;
    public static final int TASK_MARK_FAVORITE_AS_READ = 15;
    public static final int TASK_MARK_BROCHURE_AS_READ = 16;

    /**
     * Action of the local broadcasts posted here; listeners filter on it and read the ACTION_KEY
     * extra to learn which event happened.
     */
    public static final String INTENT_NOTIFICATION = "FavoriteIntentServiceFinished";
    public static final String ACTION_KEY = "key_action";
    public static final String ACTION_ADDED_FAVORITE = "added_favorite";
    public static final String ACTION_REMOVED_FAVORITE = "removed_favorite";
    public static final String ACTION_FINISHED_LOADING = "finished_loading";
    public static final String ACTION_MARKED_FAVORITE = "marked_favorite";
    public static final String ACTION_ADDED_HIDDEN = "hidden_favorite";
    /**
     * Extra key for the brochure count that accompanies ACTION_ADDED_HIDDEN broadcasts.
     */
    public static final String ACTION_KEY_AMOUNT_OF_BROCHURES = "brochure_amount";
    public static final String ACTION_OPT_OUT = "USER_OPT_OUT";

    public static final String PARAM_TASK_TYPE = "task_type";
    public static final String PARAM_VALUE = "value";
    public static final String PARAM_SOURCE = "source";
    public static final String PARAM_BROCHURE_ID = "brochureId";
    public static final String PARAM_OPENING_TYPE = "opening_type";
    public static final String PARAM_BROCHURE = "brochure";

    /**
     * VALUE holds the same string as PARAM_VALUE and is also the template key for the favorite
     * identifier in the add URL; TYPE is the template key for the favorite type.
     */
    public static final String VALUE = "value";
    public static final String TYPE = "type";

    /**
     * Type keys stored with each favorite and sent as the type parameter;
     * convertTaskTypeToStringType maps task codes onto them.
     */
    public static final String RETAILER_FAVORITE_KEY = "RETAILER";
    public static final String PRODUCT_FAVORITE_KEY = "SEARCH";
    public static final String SECTOR_FAVORITE_KEY = "SECTOR";
    public static final String MALL_FAVORITE_KEY = "MALL";

    /**
     * Static so it outlives the service instance within the process; it starts at 0, so the first
     * TASK_GET_FAVORITES in a process always reloads.
     */
    private static long sLastRefresh;

    public FavoriteService() {
        super("FavoriteService");
        // With redelivery on, an intent whose processing is cut short by the process being killed
        // is delivered again when the service restarts.
        setIntentRedelivery(true);
    }

    /**
     * A null intent makes getIntExtra throw; the exception goes to Crashlytics and nothing else
     * runs, not even the migration.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        int task;
        try {
            task = intent.getIntExtra(PARAM_TASK_TYPE, 0);
        } catch (NullPointerException npe) {
            Crashlytics.logException(npe);
            return;
        }

        String source = "";
        String value = "";

        // Runs before the switch for every task, so request entries from the legacy table are
        // present before any isInRequestDb check in the handlers.
        migrateRequestARetailerDbIfNeeded();

        if (intent.hasExtra(PARAM_SOURCE)) {
            // The source is turned into an analytics page type and only serves as the label of the
            // add and remove analytics events.
            source = TrackingHelper.getPageTypeForGoogleAnalytics(intent.getExtras().getString(PARAM_SOURCE));
        }

        if (intent.hasExtra(VALUE)) {
            // The value is the favorite identifier; retailer tasks pass it to Integer.parseInt, so
            // it has to be a numeric retailer id for them.
            value = intent.getExtras().getString(VALUE);
        }

        switch (task) {
            case TASK_IDLE:
                break;

            case TASK_DROP_LOCAL_FAVORITES_DB:
                FavoriteDbManager fdb = FavoriteDbManager.getInstance(this);
                fdb.dropFavorites();
                break;

            case TASK_ADD_RETAILER_REQUEST:
                // Requests for retailers already stored as favorites are dropped here without any
                // broadcast.
                if (!FavoriteDbManager.getInstance(this).isInFavorite(RETAILER_FAVORITE_KEY, value)) {
                    addFavorite(source, value, TASK_ADD_RETAILER_REQUEST);
                }
                break;

            case TASK_MARK_BROCHURE_AS_READ:
                // A missing brochure id becomes 0, and a missing opening type reaches
                // markBrochureAsRead as null and is sent as the text "null"; the returned boolean
                // is ignored.
                int brochureID = intent.getIntExtra(PARAM_BROCHURE_ID, 0);
                String brochureOpeningViewType = intent.getStringExtra(PARAM_OPENING_TYPE);
                markBrochureAsRead(brochureID, brochureOpeningViewType);
                break;

            case TASK_ADD_MALL_FAVORITE:
            case TASK_ADD_RETAILER_FAVORITE:
            case TASK_ADD_PRODUCT_FAVORITE:
            case TASK_ADD_SECTOR_FAVORITE:
                // All four add tasks share one path; the task code alone selects the type key, the
                // analytics category and whether geofences are set up.
                addFavorite(source, value, task);
                break;

            case TASK_DELETE_MALL_FAVORITE:
            case TASK_DELETE_RETAILER_FAVORITE:
            case TASK_DELETE_PRODUCT_FAVORITE:
            case TASK_DELETE_SECTOR_FAVORITE:
                deleteFavorite(source, value, task);
                break;

            case TASK_FORCE_RELOAD_FAVORITES:
                // The reloader runs synchronously on this worker thread and persists its result;
                // the hourly throttle is not consulted for a forced reload.
                Runnable fr = new FavoriteReloader(this, true);
                fr.run();
                break;

            case TASK_GET_FAVORITES:
                // Reloads at most once per hour per process; between reloads the request is
                // silently ignored and no ACTION_FINISHED_LOADING is sent.
                if (shoudUpdateFavorites()) {
                    Runnable fr2 = new FavoriteReloader(this, true);
                    fr2.run();
                }
                break;

            case TASK_SEND_TOKEN:
                sendToken();
                break;

            case TASK_MARK_FAVORITE_AS_READ:
                markFavoriteAsRead(value);
                break;
        }
    }

    /**
     * Returns true and records the current time when more than an hour has passed. Example:
     * sLastRefresh 1,000,000 and now 4,600,001 gives true; now 4,600,000 gives false. The time is
     * recorded before the reload runs, so the next hour is blocked whatever the reload's outcome.
     */
    private boolean shoudUpdateFavorites() {
        long currentTime = System.currentTimeMillis();
        if (currentTime > sLastRefresh + MILLISECS_TILL_INVALID) {
            sLastRefresh = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a local broadcast with the given action.
     *
     * @param ctx
     * @param action
     */
    static void sendBroadcast(Context ctx, String action) {
        // Static so FavoriteReloader can post with its own context; LocalBroadcastManager keeps
        // the broadcast inside the app process.
        Intent intent = new Intent(INTENT_NOTIFICATION);
        intent.putExtra(ACTION_KEY, action);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }


    /**
     * Each of the two trackers sends two events: one labeled with the source page type and one
     * labeled with the ticker category derived from the task.
     */
    private void trackRemoveFavoriteToAnalytics(String s_key, int task) {
        AnalyticsManager.trackEvent(this, "Ticker", "TickerRemoved", s_key, null);
        AnalyticsManager.trackEvent(this, "Ticker", "TickerTypeRemoved", convertTaskTypeToGoogleAnalyticsSourceType(task), null);
    }

    private void trackAddFavoriteToAnalytics(String s_key, int task) {
        AnalyticsManager.trackEvent(this, "Ticker", "TickerAdded", s_key, null);
        AnalyticsManager.trackEvent(this, "Ticker", "TickerTypeAdded", convertTaskTypeToGoogleAnalyticsSourceType(task), null);
    }

    /**
     * s_key is the analytics source label and s_type the favorite identifier. Order: duplicate
     * check, request-store check, geofences, registration URL, registration call, then either
     * storing a request or fetching brochure details and storing the favorite. Returns early
     * without broadcast or tracking when the URL is empty or the details URL cannot be built.
     */
    private void addFavorite(String s_key, String s_type, int task) {

        // Requests map to the RETAILER key as well, so a retailer already stored as favorite is
        // not registered again by either task.
        if (FavoriteManager.getInstance(this).isInFavorite(convertTaskTypeToStringType(task), s_type)) {
            return;
        }

        // Reads an Apptimize string variable; only the exact text "true" enables geofence
        // handling, and the default is "false".
        boolean isTestOn = Apptimize.stringForTest("Geofencing", "false").equals("true");

        // A retailer request that is already in the request db is only reported as hidden.
        // Otherwise:
        // 0 items -> insert favorite to request db
        // 1 or more items -> delete from request db and insert item to favorites
        if (task == FavoriteService.TASK_ADD_RETAILER_REQUEST) {
            // Integer.parseInt needs a numeric id here; an already stored request is reported as
            // hidden with a count of 0 and nothing is sent to the server.
            if(FavoriteDbManager.getInstance(this).isInRequestDb(Integer.parseInt(s_type))) {
                sendBroadcastWithAmoutOfFavorites(ACTION_ADDED_HIDDEN, 0);
                return;
            }
        }

        if (task == FavoriteService.TASK_ADD_RETAILER_FAVORITE && isTestOn) {

            // register geofences for this retailer
            GeofencesHelper geofencesHelper = new GeofencesHelper(getApplicationContext());
            // Only retailer favorites get geofences, not retailer requests, and this happens
            // before the server call, so it does not depend on its result.
            geofencesHelper.initGeofences(Integer.parseInt(s_type));
        }

        String result = "";
        try {
            // Encoding happens after the parseInt calls above, which therefore see the raw id;
            // only the URL receives the encoded form.
            s_type = URLEncoder.encode(s_type, "UTF-8");
            result = createAddFavoriteUrl(s_type, task);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        JSONObject json = null;

        // An empty URL comes from a missing user location or a failed template lookup; then
        // nothing is sent, stored, broadcast or tracked.
        if (result.length() == 0) {
            return;
        } else {
            try {
                json = WebHelper.getHttpJson(result);
                // An empty JSON object stores nothing and posts no broadcast, yet the tracking
                // calls after this block still run.
                if (json.length() == 0) {
                    // empty response: nothing to store
                } else {
                    // The response is parsed into a Favorite whose result items carry the brochure
                    // id and page pairs used below.
                    Favorite fake = new Favorite(json);
                    int brochureAmount = 0;
                    if (fake.getResultItems() != null) {
                        brochureAmount = fake.getResultItems().size();
                    }

                    // A retailer request without brochures is kept only in the request store and
                    // reported hidden with a count of 0.
                    if (task == FavoriteService.TASK_ADD_RETAILER_REQUEST
                            && brochureAmount == 0) {

                        FavoriteDbManager.getInstance(this).insertRequest(fake);
                        sendBroadcastWithAmoutOfFavorites(ACTION_ADDED_HIDDEN, 0);

                    } else {
                        StringBuilder detailsUrl = null;
                        try {
                            detailsUrl = initFavoritesDetailsUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                        // detailsUrl is null only when building it threw; returning here also
                        // skips both tracking calls.
                        if(detailsUrl==null) {
                            return;
                        }
                        //Creating the details url string
                        if (fake.getResultItems() != null && fake.getResultItems().size() > 0) {
                            // Each item adds "id:page,"; for items (101, page 3) and (205, page 1)
                            // the URL ends in "&brochureIdPagePairs=101:3,205:1," including the
                            // trailing comma.
                            for (int i = 0; i < fake.getResultItems().size(); i++) {
                                detailsUrl
                                        .append(fake.getResultItems().get(i).getBrochureId())
                                        .append(":")
                                        .append(fake.getResultItems().get(i).getPage())
                                        .append(",");
                            }
                        }

                        // The response must contain a resultBrochures array whose entries each
                        // hold a brochure object; a missing key throws JSONException.
                        JSONObject brochuresJson = getFavoriteItems(detailsUrl.toString());
                        List<Brochure> brochures = new ArrayList<Brochure>();
                        JSONArray moreBrochures;
                        try {
                            moreBrochures = brochuresJson.getJSONArray("resultBrochures");
                            for (int k = 0; k < moreBrochures.length(); k++) {
                                JSONObject brochureJson = moreBrochures.getJSONObject(k).getJSONObject("brochure");
                                Brochure brochure = BrochureHelper.getBrochure(brochureJson, this, false);
                                brochures.add(brochure);
                            }
                            // The favorite is inserted only after every brochure parsed; a
                            // JSONException skips the insert, the request removal and the result
                            // update, but the broadcast below is still sent.
                            FavoriteDbManager.getInstance(this).insert(fake);
                            // When a retailer becomes a real favorite, its entry in the request
                            // store is removed so it is no longer held as a request.
                            if (task == FavoriteService.TASK_ADD_RETAILER_FAVORITE
                                    && FavoriteDbManager.getInstance(this).isInRequestDb(fake)) {
                                FavoriteDbManager.getInstance(this).removeRequest(fake);
                            }
                            FavoriteDbManager.getInstance(this).updateFavoriteResult(brochures);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Requests report how many brochures were parsed, e.g. two parsed
                        // brochures give ACTION_ADDED_HIDDEN with amount 2; real favorites post
                        // ACTION_ADDED_FAVORITE.
                        if (task == FavoriteService.TASK_ADD_RETAILER_REQUEST) {
                            sendBroadcastWithAmoutOfFavorites(ACTION_ADDED_HIDDEN, brochures.size());
                        } else {
                            sendBroadcast(this, ACTION_ADDED_FAVORITE);
                        }
                    }
                }

            } catch (HttpException e) {
                e.printStackTrace();
            }

            // Both run after any registration attempt with a non-empty URL, including one that
            // threw HttpException.
            MamTrackingService.startIntentToTrackFavoriteAdded(this.getApplicationContext());
            trackAddFavoriteToAnalytics(s_key, task);
        }
    }

    /**
     * Tasks not listed, TASK_ADD_RETAILER_REQUEST among them, are tracked as "Unknown".
     */
    private String convertTaskTypeToGoogleAnalyticsSourceType(int task) {
        String s_type = "Unknown";
        switch (task) {
            case FavoriteService.TASK_ADD_RETAILER_FAVORITE:
            case FavoriteService.TASK_DELETE_RETAILER_FAVORITE:
                s_type = "RetailerTicker";
                break;

            case FavoriteService.TASK_ADD_PRODUCT_FAVORITE:
            case FavoriteService.TASK_DELETE_PRODUCT_FAVORITE:
                s_type = "ProductTicker";
                break;

            case FavoriteService.TASK_ADD_SECTOR_FAVORITE:
            case FavoriteService.TASK_DELETE_SECTOR_FAVORITE:
                s_type = "CategoryTicker";
                break;

            case FavoriteService.TASK_ADD_MALL_FAVORITE:
            case FavoriteService.TASK_DELETE_MALL_FAVORITE:
                s_type = "MallTicker";
                break;
        }

        return s_type;
    }

    /**
     * Add and delete codes of one kind map to the same key, and the retailer request maps to
     * RETAILER; other codes give "Unknown".
     */
    private String convertTaskTypeToStringType(int task) {
        String s_type = "Unknown";
        switch (task) {
            case FavoriteService.TASK_ADD_PRODUCT_FAVORITE:
            case FavoriteService.TASK_DELETE_PRODUCT_FAVORITE:
                s_type = PRODUCT_FAVORITE_KEY;
                break;
            case FavoriteService.TASK_ADD_SECTOR_FAVORITE:
            case FavoriteService.TASK_DELETE_SECTOR_FAVORITE:
                s_type = SECTOR_FAVORITE_KEY;
                break;
            case FavoriteService.TASK_ADD_RETAILER_REQUEST:
            case FavoriteService.TASK_ADD_RETAILER_FAVORITE:
            case FavoriteService.TASK_DELETE_RETAILER_FAVORITE:
                s_type = RETAILER_FAVORITE_KEY;
                break;
            case FavoriteService.TASK_DELETE_MALL_FAVORITE:
            case FavoriteService.TASK_ADD_MALL_FAVORITE:
                s_type = MALL_FAVORITE_KEY;
                break;
        }
        return s_type;
    }

    /**
     * Looks up the stored favorite by type and identifier and expects it to exist. The server
     * deactivation link is called, and the local row is deleted and the removal tracked only when
     * the server answers with an empty JSON object. ACTION_REMOVED_FAVORITE is posted on every
     * path that reaches the end.
     */
    private void deleteFavorite(String s_key, String s_type, int task) {
        FavoriteDbManager favoriteDbManager = FavoriteDbManager.getInstance(this);

        Favorite fake = favoriteDbManager.getFavorite(convertTaskTypeToStringType(task), s_type);

        boolean isTestOn = Apptimize.stringForTest("Geofencing", "false").equals("true");

        if (task == FavoriteService.TASK_DELETE_RETAILER_FAVORITE && isTestOn) {

            // remove the geofences of this retailer
            GeofencesHelper geofencesHelper = new GeofencesHelper(getApplicationContext());
            // Geofences are removed before the server call, so they are gone even when
            // deactivation fails.
            geofencesHelper.removeGeofences(Integer.parseInt(s_type));
        }

        try {
            if (fake.getDeactivationLink() != null) {
                JSONObject json = WebHelper.getHttpJson(fake.getDeactivationLink());
                // An empty object counts as success; a non-empty response or an HttpException
                // leaves the local row in place.
                if (json.length() == 0) {
                    favoriteDbManager.deleteFavorite(fake);

                    trackRemoveFavoriteToAnalytics(s_key, task);
                }
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }

        // Posted even when nothing was deleted, so listeners can reread the stored state.
        sendBroadcast(this, ACTION_REMOVED_FAVORITE);
    }

    /**
     * Opted-out users get no request, no local change and no broadcast. Otherwise the favorite is
     * looked up by tickerId alone, alertReadAll is called and its response ignored, and the
     * brochures are marked read locally even when the request failed.
     */
    private void markFavoriteAsRead(String tickerId) {
        if (Settings.getInstance(this).isOptedOut(this)) {
            return;
        }

        Favorite fake = FavoriteDbManager
                .getInstance(this)
                .getFavorite(tickerId);
        HashMap<String, String> favoriteReq = new HashMap<String, String>();
        favoriteReq.put(
                "udid",
                Settings.getInstance(getApplicationContext())
                        .getInstallationOrSessionId(getApplicationContext()));
        // The watcherId sent to the server comes from the stored favorite, not from the tickerId
        // argument.
        favoriteReq.put("watcherId", String.valueOf(fake.getFavoriteId()));

        try {
            String result = BasicConfig.getInstance(getApplicationContext()).getTemplateUrlForKey(
                    "alertReadAll", favoriteReq, true);
            WebHelper.getHttpJson(result);
        } catch (HttpException e) {
            e.printStackTrace();
        }

        markAsReadLocaly(fake);

        sendBroadcast(this, ACTION_MARKED_FAVORITE);
    }

    /**
     * To mark a watcher as read locally
     *
     * @param tickerId
     * @param taskType
     */
    private void markAsReadLocaly(String tickerId, int taskType) {
        Favorite fake = FavoriteDbManager
                .getInstance(this)
                .getFavorite(convertTaskTypeToStringType(taskType), tickerId);

        markAsReadLocaly(fake);
    }

    /**
     * To mark a watcher as read locally
     *
     * @param favorite
     */
    private void markAsReadLocaly(Favorite favorite) {
        // All result items of the favorite share one timestamp; the favorite must have a non-null
        // result item list.
        Date dateNow = new Date();

        // The list capacity is preset to the number of result items, since exactly one entry is
        // built per item.
        List<BrochureViewEntry> brochureViewEntries = new ArrayList<BrochureViewEntry>(favorite.getResultItems().size());

        for (FavoriteResult oneFavoriteBrochure : favorite.getResultItems()) {
            BrochureViewEntry brochureViewEntry = new BrochureViewEntry(oneFavoriteBrochure.getBrochureId(), oneFavoriteBrochure.getPublisherId(), dateNow);
            brochureViewEntries.add(brochureViewEntry);
        }

        // The entries go to BrochureViewStatsSettings in one call, after all of them are built.
        BrochureViewStatsSettings.getInstance(getApplicationContext()).insertReadBrochures(brochureViewEntries);
    }


    /**
     * Sends alertViewStat with the installation id, brochure id and view type; returns the result
     * of WebHelper.sendRequest, or false when the URL lookup or request throws HttpException.
     */
    private boolean markBrochureAsRead(int brochureId, String brochureOpeningViewType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("udid", Settings.getInstance(this).getInstallationOrSessionId(this));
        params.put("broId", String.valueOf(brochureId));
        params.put("viewTypeId", String.valueOf(brochureOpeningViewType));
        String url;
        boolean result = false;
        try {
            url = BasicConfig.getInstance(this).getTemplateUrlForKey("alertViewStat", params, true);
            result = WebHelper.sendRequest(url);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A new builder on every call, so pairs appended by one favorite never leak into the next URL;
     * callers append the id:page pairs after the parameter name.
     */
    private StringBuilder initFavoritesDetailsUrl() throws JSONException, HttpException {
        StringBuilder detailsUrl = new StringBuilder();
        detailsUrl.append(BasicConfig.getInstance(this).getUrlForKey("brochurePagesList", true));
        detailsUrl.append("&brochureIdPagePairs=");
        return detailsUrl;
    }

    /**
     * To query for actual favorites
     *
     * @return
     */
    private JSONObject loadFavoritesFromServer() {
        JSONObject json = null;
        CloudUtils.handleCloudRegistration(this);
        String result = generateInitUrl();
        if (result == null || result.length() == 0) {
            return null;
        }
        try {
            BasicConfig config = BasicConfig.getInstance(getApplicationContext());

            if (!config.hasBlockingMessages()) {
                json = WebHelper.getHttpJson(result);
            }
        } catch (HttpException e) {
            // ignored
        } catch (IllegalStateException ise) {
            // ignored
        }
        return json;
    }

    /**
     * Registers the current registration id with the server through alertInit; it returns quietly
     * when no URL can be built, and the response and errors are ignored.
     */
    private void sendToken() {
        String result = generateInitUrl();
        if (result == null || result.length() == 0) {
            return;
        }
        try {
            WebHelper.getHttpJson(result);
        } catch (HttpException e) {
            // ignored
        } catch (IllegalStateException ise) {
            // ignored
        }
    }

    /**
     * Returns null when the template lookup throws; callers treat null and empty alike and skip
     * the request.
     */
    private String generateInitUrl() {
        HashMap<String, String> favoriteReq = new HashMap<String, String>();
        favoriteReq.put("udid",
                Settings.getInstance(getApplicationContext())
                        .getInstallationOrSessionId(getApplicationContext()));
        favoriteReq.put("deviceToken", CloudUtils.getRegistrationId(this));

        String result = null;
        try {
            result = BasicConfig.getInstance(this).getTemplateUrlForKey(
                    "alertInit", favoriteReq, true)
                    + getNotificationProvider(this);
        } catch (HttpException e) {
            // url stays null
        }

        return result;
    }

    /**
     * The identifier must already be URL-encoded by the caller. Without a user location the result
     * stays empty, which addFavorite reads as "do not register".
     */
    private String createAddFavoriteUrl(String identifyer, int task) {
        HashMap<String, String> favoriteReq = new HashMap<String, String>();
        favoriteReq.put("udid",
                Settings.getInstance(getApplicationContext())
                        .getInstallationOrSessionId(getApplicationContext()));
        favoriteReq.put("deviceToken", CloudUtils.getRegistrationId(this));
        String type = convertTaskTypeToStringType(task);
        favoriteReq.put(TYPE, type);
        favoriteReq.put(VALUE, identifyer);

        UserLocation loc = LocationHelper.getInstance(this).getUserLocation();
        String result = "";
        if (loc == null) {
            // without a location no url is built
        } else {
            // Coordinates are sent in Double.toString form, e.g. 52.52 becomes "52.52".
            favoriteReq.put("lat", Double.toString(loc.getLatitude()));
            favoriteReq.put("lng", Double.toString(loc.getLongitude()));
            try {
                result = BasicConfig
                        .getInstance(this.getApplicationContext())
                        .getTemplateUrlForKey(
                                "alertInitAndRegister",
                                favoriteReq, true)
                        + getNotificationProvider(this);
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Static so it can run with any Context outside the service; it carries its own copies of the
     * URL helpers that use mContext. run() uses the persist flag given at construction, while
     * reloadFavorites can be called directly with another flag and returns the parsed brochures.
     */
    public static class FavoriteReloader implements Runnable {

        private static final String TAG = "FavoriteReloader";
        private Context mContext;

        /**
         * When true, a reload replaces every stored favorite and updates their brochure results;
         * when false, nothing is written.
         */
        private boolean mPersistFavorites;

        public FavoriteReloader(Context context, boolean persistFavorites) {

            mContext = context;
            mPersistFavorites = persistFavorites;
        }

        @Override
        public void run() {
            reloadFavorites(mPersistFavorites);
        }

        /**
         * Returns null for opted-out users without broadcasting; otherwise returns the brochures,
         * possibly empty after any failure, and always posts ACTION_FINISHED_LOADING.
         */
        public List<Brochure> reloadFavorites(boolean persistFavorites) {

            JSONObject json;
            List<Brochure> brochures = new ArrayList<Brochure>();

            if (Settings.getInstance(mContext.getApplicationContext()).isOptedOut(mContext)) {
                return null;
            }

            json = loadFavoritesFromServer();
            try {
                JSONArray jArray = null;
                // Built before the JSON check; if it throws, the whole parse is skipped but the
                // broadcast below is still sent.
                StringBuilder detailsUrl = initFavoritesDetailsUrl();

                if (json != null && detailsUrl != null) {

                    // The server lists favorites under "watchers"; each entry becomes one
                    // Favorite.
                    jArray = json.getJSONArray("watchers");
                    List<Favorite> favorites = new ArrayList<Favorite>();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);

                        Favorite fake = new Favorite(jObject);

                        //Creating the details url string part
                        if (fake.getResultItems() != null && fake.getResultItems().size() > 0) {
                            for (int j = 0; j < fake.getResultItems().size(); j++) {
                                detailsUrl
                                        .append(fake.getResultItems().get(j).getBrochureId())
                                        .append(":")
                                        .append(fake.getResultItems().get(j).getPage())
                                        .append(",");
                            }
                        }

                        // Skip retailer favorites that are only in the request db and have no results
                        if (fake.getType().equals(RETAILER_FAVORITE_KEY)
                                && FavoriteDbManager.getInstance(mContext).isInRequestDb(fake)
                                && (fake.getResultItems() == null || fake.getResultItems().size() == 0)) {

                        } else {
                            favorites.add(fake);
                        }
                    }

                    // Drop then insert replaces the whole set; it happens before the brochure
                    // fetch, so favorites are stored even if that fetch fails.
                    if (persistFavorites) {
                        FavoriteDbManager favoriteDbManager = FavoriteDbManager.getInstance(mContext);

                        // clear all current stored favorites
                        favoriteDbManager.dropFavorites();
                        // persist all new favorites
                        favoriteDbManager.insert(favorites);
                    }

                    // One request covers the pairs of all watchers together.
                    JSONObject brochuresJson = getFavoriteItems(detailsUrl.toString());
                    JSONArray moreBrochures = brochuresJson.getJSONArray("resultBrochures");
                    for (int i = 0; i < moreBrochures.length(); i++) {
                        JSONObject brochureJson = moreBrochures.getJSONObject(i).getJSONObject("brochure");
                        Brochure brochure = BrochureHelper.getBrochure(brochureJson, mContext, false);
                        brochures.add(brochure);
                    }

                    if (persistFavorites) {
                        FavoriteDbManager.getInstance(mContext).updateFavoriteResult(brochures);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (HttpException e) {
                e.printStackTrace();
            }
            sendBroadcast(mContext, ACTION_FINISHED_LOADING);
            return brochures;
        }

        /**
         * Refreshes the cloud registration before building the URL. Returns null when no URL can
         * be built, when BasicConfig has blocking messages, or on HttpException or
         * IllegalStateException; null makes reloadFavorites skip parsing.
         */
        private JSONObject loadFavoritesFromServer() {
            JSONObject json = null;
            CloudUtils.handleCloudRegistration(mContext);
            String result = generateInitUrl();
            if (result == null || result.length() == 0) {
                return null;
            }
            try {
                BasicConfig config = BasicConfig.getInstance(mContext.getApplicationContext());

                if (!config.hasBlockingMessages()) {
                    json = WebHelper.getHttpJson(result);
                }
            } catch (HttpException e) {
                // ignored
            } catch (IllegalStateException ise) {
                // ignored
            }
            return json;
        }

        private String generateInitUrl() {
            HashMap<String, String> favoriteReq = new HashMap<String, String>();
            favoriteReq.put("udid",
                    Settings.getInstance(mContext.getApplicationContext())
                            .getInstallationOrSessionId(mContext));
            favoriteReq.put("deviceToken", CloudUtils.getRegistrationId(mContext));

            String result = null;
            try {
                result = BasicConfig.getInstance(mContext).getTemplateUrlForKey(
                        "alertInit", favoriteReq, true)
                        + getNotificationProvider(mContext);
            } catch (HttpException e) {
                // url stays null
            }

            return result;
        }

        private StringBuilder initFavoritesDetailsUrl() throws JSONException, HttpException {
            StringBuilder detailsUrl = new StringBuilder();
            detailsUrl.append(BasicConfig.getInstance(mContext.getApplicationContext()).getUrlForKey("brochurePagesList", true));
            detailsUrl.append("&brochureIdPagePairs=");
            return detailsUrl;
        }
    }

    /**
     * The returned text starts with "&", so it is appended directly to the alertInit and
     * alertInitAndRegister URLs.
     */
    static String getNotificationProvider(Context context) {
        // versions 200 and 400 use C2DM, all others GCM
        return !Settings.getInstance(context).isVersion(200) &&
                !Settings.getInstance(context).isVersion(400) ?
                "&notificationProvider=ANDROID_GCM" :
                "&notificationProvider=ANDROID_C2DM";
    }

    /**
     * Static so both the service and the static nested reloader can call it; HttpException goes to
     * the caller.
     */
    static JSONObject getFavoriteItems(final String detailsUrl) throws HttpException {
        return WebHelper.getHttpJson(detailsUrl);
    }

    /**
     * Sends a local broadcast with the given action and the amount of brochures.
     *
     * @param action
     * @param amount of brochures
     */
    private void sendBroadcastWithAmoutOfFavorites(String action, int amount) {
        Intent intent = new Intent(INTENT_NOTIFICATION);
        intent.putExtra(ACTION_KEY, action);
        intent.putExtra(ACTION_KEY_AMOUNT_OF_BROCHURES, amount);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Copies each row of the legacy ticker_request table (retailerId, retailerName) into the
     * FavoriteDbManager request store, then deletes the rows so the next intent finds none to
     * copy. Returns at once when the database file is missing or cannot be opened.
     */
    private void migrateRequestARetailerDbIfNeeded() {
        SQLiteDatabase webDatabase = null;
        String path = getDatabasePath("ticker_provider").getPath();

        try {
            File dbFile = new File(path);
            if (!dbFile.exists()) {
                return;
            } else {
                webDatabase = SQLiteDatabase.openDatabase(
                        path, null,
                        SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            return;
        }

        Cursor cursor = webDatabase.query("ticker_request", new String[]{"_id", "retailerId", "retailerName"}, null, null, null, null, null);
        if (cursor == null) {
            return;
        }

        // moveToFirst is true only when the table has at least one row, so the copy and the delete
        // run only for a non-empty table.
        boolean empty = cursor.moveToFirst();
        if (empty) {
            while (!cursor.isAfterLast()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("retailerId", cursor.getInt(cursor.getColumnIndex("retailerId")));
                contentValues.put("retailerName", cursor.getString(cursor.getColumnIndex("retailerName")));
                // Each row is inserted on its own; repeated retailer ids in the old table reach
                // insertRequest as separate calls.
                FavoriteDbManager.getInstance(this).insertRequest(contentValues);
                cursor.moveToNext();
            }
            cursor.close();
            // We dont want to try the conversion again the next time we start
            webDatabase.execSQL("delete from ticker_request");
            webDatabase.close();
        }
    }
}
