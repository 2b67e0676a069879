package com.taltatia.zenrorix.favorites;

import android.Manifest;
import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.utils.BrochureViewEntry;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.geofences.GeofenceRepository;
import com.taltatia.zenrorix.geofences.GeofenceUpdateService;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This IntendService takes care about the communication with the favorites and ticker.
 */
public class FavoriteService extends IntentService {

    private static final String TAG = "FavoriteService";
    public static final String PARAM_BROCHURE_ID = "brochureId";
    public static final String PARAM_SOURCE = "source";
    public static final String PARAM_OPENING_TYPE = "opening_type";
    public static final String PARAM_VALUE = "value";

    // no action
    public static final int TASK_IDLE = 1;
    // initial loading or refresh favorites
    public static final int TASK_GET_FAVORITES = 3;
    // add retailer favorite
    public static final int TASK_ADD_RETAILER_FAVORITE = 4;
    // delete retailer favorites
    public static final int TASK_DELETE_RETAILER_FAVORITE = 5;
    // add product favorite
    public static final int TASK_ADD_PRODUCT_FAVORITE = 6;
    // delete product favorite
    public static final int TASK_DELETE_PRODUCT_FAVORITE = 7;
    // add sector favorite
    public static final int TASK_ADD_SECTOR_FAVORITE = 8;
    // delete sector favorite
    public static final int TASK_DELETE_SECTOR_FAVORITE = 9;
    // add mall favorite
    public static final int TASK_ADD_MALL_FAVORITE = 10;
    // delete mall favorite
    public static final int TASK_DELETE_MALL_FAVORITE = 11;
    // ticker request
    public static final int TASK_ADD_RETAILER_REQUEST = 12;
    // force reload of the favorites
    public static final int TASK_FORCE_RELOAD_FAVORITES = 13;
    // Dropping local favorites for migration
    public static final int TASK_DROP_LOCAL_FAVORITES_DB = 14;
    // mark subscription as read
    public static final int TASK_MARK_FAVORITE_AS_READ = 15;
    // mark brochure as read
    public static final int TASK_MARK_BROCHURE_AS_READ = 16;

    // intent extra for favorites/tickers key
    public static final String ACTION_KEY = "key_action";
    // intent extra for updating ui
    public static final String INTENT_NOTIFICATION = "FavoriteIntentServiceFinished";
    // intent extra key for the task's value
    public static final String VALUE = "value";

    // describe action "added favorite"
    public static final String ACTION_ADDED_FAVORITE = "added_favorite";

    public static final String ACTION_ADDED_HIDDEN = "hidden_favorite";
    // describe action "marked all as read"
    public static final String ACTION_MARKED_FAVORITE = "marked_favorite";
    // describe action "removed favorite"
    public static final String ACTION_REMOVED_FAVORITE = "removed_favorite";
    // describe action "error while adding or removing/read a favorite"
    public static final String ACTION_ERROR = "error_favorite";
    // describe action "finished loading favorites"
    public static final String ACTION_FINISHED_LOADING = "finished_loading";
    // describe action "finished loading favorites" after an user opts out from tracking
    public static final String ACTION_OPT_OUT = "USER_OPT_OUT";
    // extra for Ticker Summary
    public static final String ACTION_KEY_AMOUNT_OF_BROCHURES = "brochure_amount";
    // intent extra for task type
    public static final String TYPE = "type";
    /**
     * PRODUCT favorites use the key "SEARCH".
     */
    public static final String RETAILER_FAVORITE_KEY = "RETAILER";
    public static final String PRODUCT_FAVORITE_KEY = "SEARCH";
    public static final String MALL_FAVORITE_KEY = "MALL";
    public static final String SECTOR_FAVORITE_KEY = "SECTOR";
    // intent extra for task type
    public static final String PARAM_TASK_TYPE = "task_type";
    // extra for the favorite name, which should be displayed in the details overview title
    public static final String EXTRA_FAVORITE_NAME = "favoriteName";

    public static final String ERROR_GENERATING_DETAILS_URL = "There was an Error generating the details url";

    /* The last start of a favorites refresh is stored in the static lastRefresh, so a refresh
     * only happens when the previous one is at least one hour old and the service doesn't
     * reload several times within a short period of time*/
    private static long lastRefresh = 0;

    /**
     * 1 * 60 * 60 * 1000 = 3,600,000 ms.
     */
    private static final long MILLISECS_TILL_INVALID = 1 * 60 * 60 * 1000; // 1 hour


    @Inject
    FavoriteDbManager favoriteDbManager;
    @Inject
    FavoriteManager favoriteManager;
    @Inject
    NetworkConnector webConnector;
    @Inject
    FavoriteServiceUrlGenerator favoriteServiceUrlGenerator;
    @Inject
    GeofenceRepository geofenceRepository;
    @Inject
    MamTrackingStarter mamTrackingStarter;
    @Inject
    SettingsStorage settingsStorage;
    @Inject
    BrochureViewStatsSettings brochureViewStatsSettings;

    public FavoriteService() {
        super(TAG);
        // Redelivery makes Android resend the intent if the process dies inside onHandleIntent, so
        // a task may run twice.
        setIntentRedelivery(true);
    }

    /**
     * Sends a broadcast to the calling activity. (used to refresh UI)
     *
     * @param context The application context
     * @param action  String (describes the action)
     * @param favName The favorite name, added as extra if not null
     */
    static void sendBroadcast(Context context, String action, String favName) {
        Intent intent = new Intent(INTENT_NOTIFICATION);
        intent.putExtra(ACTION_KEY, action);
        if (favName != null) {
            intent.putExtra(EXTRA_FAVORITE_NAME, favName);
        }
        LocalBroadcastManager
                .getInstance(context)
                .sendBroadcast(intent);
    }

    /**
     * Send a broadcast without extras
     * <br/><br/>
     * {@link #sendBroadcast(Context, String, String)}
     */
    static void sendBroadcast(Context context, String action) {
        sendBroadcast(context, action, null);
    }

    /**
     * Converts an integer with the task id into its String
     * representation
     *
     * @param typeValue The integer describing the task
     * @return The type as a String
     */
    static String convertTaskTypeToStringType(int typeValue) {
        String type = "Unknown";
        switch (typeValue) {
            case TASK_ADD_RETAILER_FAVORITE:
            case TASK_DELETE_RETAILER_FAVORITE:
            case TASK_ADD_RETAILER_REQUEST:
                type = RETAILER_FAVORITE_KEY;
                break;
            case TASK_ADD_PRODUCT_FAVORITE:
            case TASK_DELETE_PRODUCT_FAVORITE:
                type = PRODUCT_FAVORITE_KEY;
                break;
            case TASK_ADD_SECTOR_FAVORITE:
            case TASK_DELETE_SECTOR_FAVORITE:
                type = SECTOR_FAVORITE_KEY;
                break;
            case TASK_ADD_MALL_FAVORITE:
            case TASK_DELETE_MALL_FAVORITE:
                type = MALL_FAVORITE_KEY;
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppDependencyInjection.getComponent(this).inject(this);
    }

    /**
     * Runs the task given by the task type extra of the intent.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is caught and the task is skipped. A missing task extra reads as 0, which
        // matches no task and falls through to default.
        int extraType;
        try {
            extraType = intent.getIntExtra(PARAM_TASK_TYPE, 0);
        } catch (NullPointerException e) {
            Hipster.e(e).send();
            return;
        }

        // Stays "" without the extra. Bundle.getString yields null if the extra exists but is not
        // a String.
        String value = "";
        // Runs before every task. It returns at once when the old ticker db file is absent.
        migrateRequestARetailerDbIfNeeded();
        if (intent.hasExtra(VALUE)) {
            Bundle extras = intent.getExtras();
            value = extras.getString(VALUE);
        }
        switch (extraType) {
            case FavoriteService.TASK_GET_FAVORITES:
                // shouldUpdateFavorites is evaluated first, so an opted-out user still consumes
                // the hourly slot.
                if (shouldUpdateFavorites() && !settingsStorage.readBooleanValue("isOptedOut", false)) {
                    FavoriteReloader reloader = new FavoriteReloader(this, true);
                    reloader.run();
                }
                break;
            case FavoriteService.TASK_ADD_PRODUCT_FAVORITE:
            case FavoriteService.TASK_ADD_RETAILER_FAVORITE:
            case FavoriteService.TASK_ADD_SECTOR_FAVORITE:
            case FavoriteService.TASK_ADD_MALL_FAVORITE:
                addFavorite(value, extraType);

                break;
            case FavoriteService.TASK_ADD_RETAILER_REQUEST:
                // A retailer that is already a favorite is not requested again.
                if (!favoriteDbManager.isInFavorite(FavoriteService.RETAILER_FAVORITE_KEY, value)) {
                    addFavorite(value, FavoriteService.TASK_ADD_RETAILER_REQUEST);
                }
                break;
            case FavoriteService.TASK_DELETE_PRODUCT_FAVORITE:
            case FavoriteService.TASK_DELETE_RETAILER_FAVORITE:
            case FavoriteService.TASK_DELETE_SECTOR_FAVORITE:
            case FavoriteService.TASK_DELETE_MALL_FAVORITE:
                deleteFavorite(value, extraType);
                break;
            // A forced reload bypasses the hourly throttle and does not update lastRefresh.
            case FavoriteService.TASK_FORCE_RELOAD_FAVORITES:
                if (!settingsStorage.readBooleanValue("isOptedOut", false)) {
                    FavoriteReloader reloader = new FavoriteReloader(this, true);
                    reloader.run();
                }

                break;
            case TASK_DROP_LOCAL_FAVORITES_DB:
                favoriteDbManager.dropFavorites();
                break;
            case TASK_MARK_FAVORITE_AS_READ:
                markFavoriteAsRead(value);
                break;
            case TASK_MARK_BROCHURE_AS_READ:
                // A missing brochure id reads as 0.
                final long brochureID = intent.getLongExtra(PARAM_BROCHURE_ID, 0);
                final String brochureOpeningViewType = intent.getStringExtra(PARAM_OPENING_TYPE);
                markBrochureAsRead(brochureID, brochureOpeningViewType);
                break;
            default:
                break;
        }
    }

    /**
     * This check also sets the timestamp. It returns true at most once per hour per process,
     * because lastRefresh is static and starts at 0. It is stamped before the reload runs, so a
     * failed reload still blocks the next hour. For example, after a refresh at 1,000,000 ms, the
     * next one is allowed only when now > 4,600,000.
     */
    private boolean shouldUpdateFavorites() {
        long now = System.currentTimeMillis();
        if (now > lastRefresh + MILLISECS_TILL_INVALID) {
            lastRefresh = now;
            return true;
        } else {
            return false;
        }
    }

    private void addFavorite(String value, int extraType) {
        String url;

        String addType = convertTaskTypeToStringType(extraType);
        // do nothing if the favorite is already registered
        if (!favoriteManager.isInFavorite(addType, value)) {
            // For retailer requests, value must parse as an int here. A known hidden request is
            // only re-announced with amount 0, and nothing is sent to the server.
            if (extraType == TASK_ADD_RETAILER_REQUEST && favoriteDbManager.isInRequestDb(Integer.parseInt(value))) {
                sendBroadcastWithAmoutOfFavorites(ACTION_ADDED_HIDDEN, 0);
                return;
            }


            // generate the url
            try {
                // Value is URL-encoded first. If encoding fails, url becomes "", so nothing is
                // registered and no broadcast is sent.
                url = favoriteServiceUrlGenerator.generateAddFavoriteUrl(URLEncoder.encode(value, "UTF-8"), extraType);
            } catch (UnsupportedEncodingException e1) {
                Hipster.e(e1);
                url = "";
            }


            // register favorite
            if (url.length() != 0) {
                try {
                    // register the new favorite on the server
                    JSONObject jObj = webConnector.getHttpJson(url);
                    // A null response or result.success == false is reported as an error, and
                    // tracking below is skipped.
                    if (!isRegisterSuccessful(jObj)) {
                        sendBroadcast(this, ACTION_ERROR);
                        return;
                    }

                    int brochureAmount = 0;
                    Favorite newFavorite = new Favorite(jObj);

                    if (newFavorite.getResultItems() != null) {
                        brochureAmount = newFavorite.getResultItems().size();
                    }

                    // case retailer request without brochures: store it as a hidden request

                    if ((extraType == FavoriteService.TASK_ADD_RETAILER_REQUEST) && (brochureAmount == 0)) {
                        favoriteDbManager.insertRequest(newFavorite);
                        sendBroadcastWithAmoutOfFavorites(ACTION_ADDED_HIDDEN, 0);
                    } else {
                        // first, we must get a list of pages for each entries of this favorite result by using batch requests

                        jObj = webConnector.getHttpJson(favoriteServiceUrlGenerator.generateBrochurePagesListUrl(newFavorite));

                        List<FavoriteBrochureResult> favoriteBrochureResults = new ArrayList<FavoriteBrochureResult>();

                        try {
                            // With a null pages response, the favorite is still inserted, just
                            // with no page results.
                            if (jObj != null) {
                                JSONArray resultBrochureArray = jObj.getJSONArray("resultBrochures");

                                for (int i = 0; i < resultBrochureArray.length(); i++) {
                                    FavoriteBrochureResult favoriteBrochureResult = new FavoriteBrochureResult(this,
                                            resultBrochureArray.getJSONObject(i));
                                    favoriteBrochureResults.add(favoriteBrochureResult);
                                }
                            }

                            favoriteDbManager.insert(newFavorite);

                            // a retailer that became a favorite no longer needs its pending request
                            if (extraType == TASK_ADD_RETAILER_FAVORITE && favoriteDbManager.isInRequestDb(newFavorite)) {
                                favoriteDbManager.removeRequest(newFavorite);
                            }

                            favoriteDbManager.updateFavoriteResult(favoriteBrochureResults);
                        } catch (JSONException e) {
                            Hipster.e(e);
                            sendBroadcast(this, ACTION_ERROR);
                            return;
                        } catch (NumberFormatException nfe) {
                            Hipster.e(nfe).send();
                            sendBroadcast(this, ACTION_ERROR);
                            return;
                        }
                        if (extraType == FavoriteService.TASK_ADD_RETAILER_REQUEST) {
                            // The hidden broadcast carries the number of page results, not
                            // brochureAmount.
                            sendBroadcastWithAmoutOfFavorites(ACTION_ADDED_HIDDEN, favoriteBrochureResults.size());
                        } else {
                            // update ui
                            sendBroadcast(this, ACTION_ADDED_FAVORITE, newFavorite.getSubject());
                        }
                    }
                } catch (IOException e) {
                    sendBroadcast(this, ACTION_ERROR);
                    Hipster.e(e);
                }
                // remember that the user added a favorite
                mamTrackingStarter.startIntentToTrackFavoriteAdded();
                settingsStorage.saveBooleanValue("addedFavorite", true);
            }
        }

        // The geofence update runs even when the favorite already existed or registration failed.
        // It requires fine location permission.
        if (extraType == TASK_ADD_RETAILER_FAVORITE
                && isLocationPermissionGranted()) {
            geofenceRepository.updateGeofences();
            Intent intentService = new Intent(this, GeofenceUpdateService.class);
            startService(intentService);
        }
    }

    private void deleteFavorite(String value, int extraType) {
        String deleteType = convertTaskTypeToStringType(extraType);
        // look up the favorite in the db
        Favorite favorite = favoriteDbManager.getFavorite(deleteType, value);

        // try to remove from web if it's a verified favorite
        try {
            if (favorite.getDeactivationLink() != null) {
                JSONObject jObj = webConnector.getHttpJson(favorite.getDeactivationLink());
                // an empty return-object means success
                if (jObj != null) {
                    if (jObj.length() == 0) {
                        favoriteDbManager.deleteFavorite(favorite);
                    }
                }
            }
            // Sent whenever no IOException occurred, even if there was no deactivation link or the
            // server refused.
            sendBroadcast(this, ACTION_REMOVED_FAVORITE, favorite.getSubject());
        } catch (IOException e) {
            Hipster.e(e);
            sendBroadcast(this, ACTION_ERROR);
        }

        if (extraType == TASK_DELETE_RETAILER_FAVORITE
                && isLocationPermissionGranted()) {
            geofenceRepository.updateGeofences();
        }
    }

    private void markFavoriteAsRead(String value) {
        // Opted-out users get no server call, no local change and no broadcast.
        if (!settingsStorage.readBooleanValue("isOptedOut", false)) {
            final Favorite favorite = favoriteDbManager.getFavorite(value);

            // A server failure is only logged, and the favorite is still marked read locally.
            try {
                webConnector.getHttpJson(favoriteServiceUrlGenerator.generateReadAllFavoriteUrl(favorite));
            } catch (Exception e) {
                Hipster.e(e);
            }

            if (favorite.getResultItems() != null) {
                markAsReadLocaly(favorite);
            }
            sendBroadcast(FavoriteService.this, ACTION_MARKED_FAVORITE);
        }
    }

    /**
     * favorite.getResultItems() must be non-null. Every entry gets the same timestamp.
     */
    private void markAsReadLocaly(Favorite favorite) {
        Date dateNow = new Date();
        List<BrochureViewEntry> brochureViewEntries = new ArrayList<>(favorite.getResultItems().size());

        for (FavoriteResult oneFavoriteBrochure : favorite.getResultItems()) {
            BrochureViewEntry brochureViewEntry = new BrochureViewEntry(oneFavoriteBrochure.getBrochureId(),
                    oneFavoriteBrochure.getPublisherId(), dateNow);
            brochureViewEntries.add(brochureViewEntry);
        }

        brochureViewStatsSettings.insertReadBrochures(brochureViewEntries);
    }

    /**
     * Errors are only printed. The caller ignores the returned flag.
     */
    private boolean markBrochureAsRead(long brochureId, String brochureOpeningViewType) {
        boolean response = false;
        try {
            String requestUrl = favoriteServiceUrlGenerator.generateMarkBrochureAsReadUrl(brochureId, brochureOpeningViewType);
            response = webConnector.sendRequest(requestUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Sends a broadcast to the ticker fragment
     *
     * @param action        string containing the action
     * @param brochurAmount amount of new Brochures
     */
    private void sendBroadcastWithAmoutOfFavorites(String action, int brochurAmount) {
        Intent intent = new Intent(INTENT_NOTIFICATION);
        intent.putExtra(ACTION_KEY, action);
        intent.putExtra(ACTION_KEY_AMOUNT_OF_BROCHURES, brochurAmount);
        LocalBroadcastManager
                .getInstance(this)
                .sendBroadcast(intent);
    }

    private void migrateRequestARetailerDbIfNeeded() {
        final String oldDbLocaion = getDatabasePath("ticker_provider").getPath();
        final SQLiteDatabase oldDb;

        // First check if old ticker db file exists
        try {
            final File oldDbFile = new File(oldDbLocaion);
            if (!oldDbFile.exists())
                return;

            // Open old db
            oldDb = SQLiteDatabase.openDatabase(oldDbLocaion, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteCantOpenDatabaseException e) {
            return;
        }

        // Query old retailer requests
        final Cursor cursor = oldDb.query("ticker_request", new String[]{"_id", "retailerId", "retailerName"},
                null, null, null, null, null);
        // Old requests are copied row by row into the current request table.
        if (null != cursor && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {

                final ContentValues values = new ContentValues();
                values.put("retailerId", cursor.getInt(cursor.getColumnIndex("retailerId")));
                values.put("retailerName", cursor.getString(cursor.getColumnIndex("retailerName")));
                // Write values to the db
                favoriteDbManager.insertRequest(values);
                // Move to next entry
                cursor.moveToNext();
            }

            cursor.close();

            // Delete old db entries
            oldDb.execSQL("delete from ticker_request");
            oldDb.close();
        }
    }

    /**
     * Check if the jSon contains a success, which is true or not included.
     *
     * @param jsonObject
     * @return if register is a success
     */
    private boolean isRegisterSuccessful(JSONObject jsonObject) {

        boolean success = false;

        if (null != jsonObject) {
            try {
                JSONObject result = jsonObject.optJSONObject("result");

                // on NULL ignore, on FALSE -> break
                if (null != result && !result.getBoolean("success")) {
                    return success;
                }

                success = true;
            } catch (JSONException e) {
                success = false;
            }
        }

        return success;
    }

    private boolean isLocationPermissionGranted(){
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This class reloads the favorites from the server.
     */
    public static class FavoriteReloader implements Runnable {


        private boolean persistFavorites;
        @Inject
        NetworkConnector webConnector;
        @Inject
        FavoriteDbManager favoriteDbManager;
        @Inject
        FavoriteServiceUrlGenerator favoriteServiceUrlGenerator;
        @Inject
        GcmManager gcmManager;
        @Inject
        InAppMessagesManager inAppMessagesManager;
        private Context context;

        /**
         * @param context  The context of the application
         * @param persistFavorites Should the reloaded favorites be persisted
         */
        public FavoriteReloader(Context context, boolean persistFavorites) {
            this.context = context;
            this.persistFavorites = persistFavorites;
            AppDependencyInjection.getComponent(this.context).inject(this);
        }

        @Override
        public void run() {
            reloadFavorites(this.persistFavorites);
        }


        /**
         * Loads an enhances the user's favorites stored on the server.
         *
         * @param persistFavorite Should the Reloaded Favorites be persisted.
         * @return List of new and read Brochures
         */
        public List<FavoriteBrochureResult> reloadFavorites(boolean persistFavorite) {
            List<FavoriteBrochureResult> favoriteBrochureResults = new ArrayList<>();

            // Fetching first also refreshes the GCM registration on every reload.
            JSONObject result = loadFavoritesFromServer();
            try {
                StringBuilder urlBuilder = favoriteServiceUrlGenerator.initFavoritesDetailsUrl();

                // With either value null, the db is left untouched, the finished broadcast is
                // still sent, and an empty list is returned.
                if (result == null || urlBuilder == null) {
                    sendBroadcast(context, ACTION_FINISHED_LOADING);
                    return favoriteBrochureResults;
                }

                // store favorites into db - but still without page information
                JSONArray resultArray = result.getJSONArray("watchers");
                List<Favorite> favorites = new ArrayList<Favorite>();

                // create a batchcall wit multipels urls for getting the page of a brochure


                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject jObject = resultArray.getJSONObject(i);
                    Favorite f = new Favorite(jObject);

                    // append all brochures to an url builder
                    if (f.getResultItems() != null && f.getResultItems().size() > 0) {
                        for (int j = 0; j < f.getResultItems().size(); j++) {
                            // add id:page to the url builder
                            urlBuilder.append(f.getResultItems().get(j).getBrochureId()).append(":")
                                    .append(f.getResultItems().get(j).getPage()).append(",");
                        }
                    }
                    // skip retailer requests without brochures
                    if (!f.getType().equals("RETAILER") || !favoriteDbManager.isInRequestDb(f)
                            || f.getResultItems() != null && f.getResultItems().size() != 0) {
                        favorites.add(f);
                    }
                }

                // All watchers are parsed before the drop, so a malformed entry aborts the reload
                // with the old favorites intact.
                if (persistFavorite) {
                    // remove all favorites
                    favoriteDbManager.dropFavorites();

                    // insert the new favorites into db
                    favoriteDbManager.insert(favorites);
                }

                // This runs after the db was replaced. If it fails, the new favorites stay without
                // page info.
                JSONObject pageResult = webConnector.getHttpJson(urlBuilder.toString());

                if (pageResult != null) {
                    JSONArray pageArray = pageResult.getJSONArray("resultBrochures");

                    for (int i = 0; i < pageArray.length(); i++) {
                        favoriteBrochureResults.add(new FavoriteBrochureResult(context, pageArray.getJSONObject(i)));
                    }
                }

                // Check if brochure is in read brochures list. If so mark it as such
                if (persistFavorite) {
                    favoriteDbManager.updateFavoriteResult(favoriteBrochureResults);
                }
            } catch (JSONException | IOException | IllegalArgumentException | InvalidKeyException e) {
                Hipster.e(e);
            }
            // Sent after success and after every caught error, so the UI always stops loading.
            sendBroadcast(context, ACTION_FINISHED_LOADING);


            return favoriteBrochureResults;
        }

        private JSONObject loadFavoritesFromServer() {

            gcmManager.updateGcmRegistration();

            final String buildURL = favoriteServiceUrlGenerator.generateInitFavoriteUrl();
            if (buildURL == null || buildURL.length() == 0) {
                Hipster.e(ERROR_GENERATING_DETAILS_URL);
                return null;
            }

            try {
                return webConnector.getHttpJson(buildURL);
            } catch (IOException | IllegalStateException e) {
                Hipster.e(e, "Failed to fetch favorites from remote.");
            } catch (Exception e) {
                // Unexpected errors are both logged and sent, unlike IO failures.
                Hipster.e(e, "Failed to fetch favorites from remote. Maybe there was a breaking change in the api?").send();
            }

            return null;
        }

    }
}
