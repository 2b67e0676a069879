/*
 * Sends mobile-analytics tracking requests on a background worker thread. Callers use the static
 * startIntentTo… methods, which put an ACTION_* task type and its values into an Intent;
 * onHandleIntent reads them back and dispatches to one track… method. Each track… method builds a
 * URL with the nested MamUrlBuilder (root, app name, version, installation id, type code, time
 * frame, then key=value params) and passes it to sendRequest, which issues it through WebHelper.
 * Nothing is sent unless the campaign-analytics feature flag is enabled. Installation tracking
 * shares state with the "de.zenrorix.android.analytics" preferences, whose "tracked" flag is set
 * only after a successful installation request.
 */
package de.zenrorix.android.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import de.zenrorix.android.R;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.utils.Logger;
import de.zenrorix.android.utils.Settings;

import org.apache.http.HttpException;

/**
 * Background service to send campaign statistics to mobile analytics.
 * The different kind of requests the service can handle are represented with the predefined ACTIONS.
 * By choosing an action, the appropriate URL link will be used to send the request with the intents extras (which had to be set before starting the service).
 */
public class MamTrackingService extends IntentService {
    private static final String TAG = "MamTrackingService";
    /**
     * Intent extra key whose int value, one of the ACTION_* constants below, picks the branch in
     * onHandleIntent.
     */
    public static final String PARAM_TASK_TYPE = "task_type";
    /**
     * Default task type when the extra is absent or the intent is null; no switch case matches it,
     * so nothing is sent.
     */
    public static final int IDLE = 0;
    /**
     * Task types travel only inside the Intent and are separate from MamUrlBuilder's TYPE_* codes,
     * which end up in the URL path.
     */
    public static final int ACTION_TRACK_START_EVERY_30_MIN= 1;
    public static final int ACTION_TRACK_INSTALLATION_ONCE = 2;
    public static final int ACTION_TRACK_FAVORITE_ADDED = 3;
    public static final int ACTION_TRACK_BROCHURE_VIEW = 4;
    public static final int ACTION_TRACK_GEO_FENCE= 5;
    public static final int ACTION_TRACK_AB_INFO= 6;


    public MamTrackingService() {
        super("MamTrackingService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returning START_REDELIVER_INTENT instead of the value from super means that if the
        // process is killed before handling finishes, the system restarts the service and
        // redelivers the last intent, so a tracking event is retried rather than dropped.
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int taskType= IDLE;
        // A null intent throws here; the exception is reported and taskType stays IDLE, which
        // keeps the case branches that read the intent from running.
        try {
            taskType = intent.getIntExtra(PARAM_TASK_TYPE, IDLE);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
        // The feature flag is checked per intent, so while it is off every queued event is
        // discarded, not postponed.
        if(isMamTrackingEnabled()) {
            switch (taskType) {
                // Both task types fall through to the same two calls. Installation is attempted
                // first on every app-start intent but only goes out while not yet marked tracked;
                // then the start itself is tracked, subject to the time-frame check in Settings.
                case ACTION_TRACK_INSTALLATION_ONCE:
                case ACTION_TRACK_START_EVERY_30_MIN:
                    trackInstallation(); // track installation first on getting first intent.
                    trackAppStart();
                    break;
                case ACTION_TRACK_FAVORITE_ADDED:
                    trackFavoriteAdded();
                    break;
                case ACTION_TRACK_BROCHURE_VIEW:
                    // -1 marks a missing extra; the view is sent only when both brochure id and
                    // page number were supplied, so a real value of -1 is skipped as well.
                    int nr = -1;
                    int id = -1;
                    if (intent.hasExtra(MamUrlBuilder.KEY_PAGE_NR)) {
                        nr = intent.getExtras().getInt(MamUrlBuilder.KEY_PAGE_NR);
                    }
                    if (intent.hasExtra(MamUrlBuilder.KEY_BROCHURE_ID)) {
                        id = intent.getExtras().getInt(MamUrlBuilder.KEY_BROCHURE_ID);
                    }
                    if (id != -1 && nr != -1) {
                        trackBrochureView(id, nr);
                    }
                     break;
                case ACTION_TRACK_GEO_FENCE:
                    // Without a store id the geofence event is dropped rather than sent with a
                    // default.
                    if (intent.hasExtra(MamUrlBuilder.KEY_STORE_ID)) {
                        int storeId = intent.getExtras().getInt(MamUrlBuilder.KEY_STORE_ID);
                        trackGeoFence(storeId);
                    }
                    break;
                case ACTION_TRACK_AB_INFO:
                    // Both experiment name and variation must be present as extras before anything
                    // is sent.
                    if (intent.hasExtra(MamUrlBuilder.KEY_TEST_NAME) && intent.hasExtra(MamUrlBuilder.KEY_TEST_VARIATION)) {
                        String experimentName = intent.getExtras().getString(MamUrlBuilder.KEY_TEST_NAME);
                        String experimentVariation = intent.getExtras().getString(MamUrlBuilder.KEY_TEST_VARIATION);
                        trackABTest(experimentName,experimentVariation);
                    }
                    break;
            }
        }
    }

    /**
     * For store 42 this produces a URL of the form
     * <root>/<app>/<version>/<id>/10005/<seconds>?store_id=42&.
     */
    private void trackGeoFence(int storeId) {
        int type = MamUrlBuilder.TYPE_GEOFENCE_WAS_ENTERED;
        MamUrlBuilder urlBuilder = new MamUrlBuilder( this, type);
        urlBuilder.storeId(storeId);
        String url = urlBuilder.buildUrl();
        sendRequest(url, type);
    }

    /**
     * Appends testName then testVariation, so the query reads testName=X&testVariation=Y&.
     */
    private void trackABTest(String experimentName, String experimentVariation) {
        int type = MamUrlBuilder.TYPE_PARTICIPATED_IN_AB_TEST;
        MamUrlBuilder urlBuilder = new MamUrlBuilder( this, type);
        urlBuilder.testName(experimentName);
        urlBuilder.testVariation(experimentVariation);
        String url = urlBuilder.buildUrl();
        sendRequest(url, type);
    }

    /**
     * pageNumber is appended before brochureId, e.g. page 3 of brochure 7 gives
     * ...?page_nr=3&brochure_id=7&.
     */
    private void trackBrochureView(int brochureId, int pageNumber) {
        int type = MamUrlBuilder.TYPE_BROCHURE_WAS_OPENED;
        MamUrlBuilder urlBuilder = new MamUrlBuilder( this, type);
        urlBuilder.pageNumber(pageNumber).brochureId(brochureId);
        String url = urlBuilder.buildUrl();
        sendRequest( url, type);
    }

    /**
     * Carries no parameters, so the URL ends right after the '?'.
     */
    private void trackFavoriteAdded() {
        int type = MamUrlBuilder.TYPE_FAVORITE_WAS_ADDED;
        MamUrlBuilder urlBuilder = new MamUrlBuilder(this, type);
        String url = urlBuilder.buildUrl();
        sendRequest(url, type);
    }

    /**
     * Sends the one-time installation event only while "tracked" is false and "newInstallation" is
     * true in the analytics preferences; because "tracked" is set only after a successful send, a
     * failed attempt is repeated on the next start or installation intent.
     */
    private void trackInstallation() {

        SharedPreferences sp = getSharedPreferences("de.zenrorix.android.analytics",
                Context.MODE_PRIVATE);
        if(!sp.getBoolean("tracked", false)
                && sp.getBoolean("newInstallation", false)) {

            int type = MamUrlBuilder.TYPE_NEW_INSTALLATION;
            String referrer = sp.getString("install referrer", MamUrlBuilder.STANDARD_REFERRER);
            // The installation time is in seconds, defaulting to now, and is used as the time
            // frame so the event is tied to the install moment rather than the send moment.
            long installationTime = sp.getLong("install_time", System.currentTimeMillis() / 1000L);
            MamUrlBuilder urlBuilder = new MamUrlBuilder(this, type, installationTime);
            // Spaces in the stored referrer become '+' before referrer(), which also turns an
            // empty string into "none"; a missing preference already defaults to "none".
            urlBuilder.device().os().model().referrer(referrer.replace(" ", "+")).osVersion();
            String url = urlBuilder.buildUrl();
            sendRequest(url, type);
        }
    }

    /**
     * Tracks an app start only when Settings allows it for the current time frame, adding the
     * advertising id if one is known and any pending deep-link campaign parameters.
     */
    private void trackAppStart() {
        boolean shouldTrack = Settings.getInstance(this).shouldStartBeTracked(this);


        if(shouldTrack) {
            int type = MamUrlBuilder.TYPE_APP_WAS_STARTED;
            MamUrlBuilder urlBuilder = new MamUrlBuilder(this, type);

            String advertisingId = Settings.getGoogleAdvertisingId(this);
            if(!TextUtils.isEmpty(advertisingId)){
                urlBuilder.advertisingId(advertisingId);
            }

            if(hasDeeplinkParameters()) {
                appendDeeplinkParameters(urlBuilder);
            }
            String url = urlBuilder.buildUrl();
            sendRequest(url, type);
        }
        // saveTimeFrame runs whether or not a request was sent.
        Settings.getInstance(this).saveTimeFrame(this);
    }

    /**
     * Both null and empty campaign strings count as having no parameters.
     */
    private boolean hasDeeplinkParameters() {
        return Settings.getDeeplinkCampaignId(this)!=null &&
                !Settings.getDeeplinkCampaignId(this).equals("");
    }

    /**
     * Splits the stored campaign string on '&' and each part on '='. E.g. "utm=mail&ref" adds
     * utm=mail&, while "ref" has no values[1], throws and is only logged; "ref=" throws too, since
     * split drops trailing empty strings, and "a=b=c" keeps just "b".
     */
    private void appendDeeplinkParameters(MamUrlBuilder urlBuilder) {
        String[] parameters = Settings.getDeeplinkCampaignId(this).split("&");
        for(String parameter : parameters) {
            String[] values = parameter.split("=");
            try {
                String key = values[0];
                String value = values[1];
                urlBuilder.param(key, value);
            } catch (ArrayIndexOutOfBoundsException exception) {
                Logger.d(TAG, "No value added to this parameter");
            }
        }
        // Called once every pair has been processed, whether or not any value was added.
        Settings.deleteDeeplingCampaignId(this);
    }

    /**
     * Logs the URL and, for the installation type, marks installation as tracked without any
     * request being made.
     */
    private void logRequest(String url, int type) {
        Logger.d(TAG, url);
        if(type == MamUrlBuilder.TYPE_NEW_INSTALLATION) {
            saveInstallationTrackedSuccessfull();
        }
    }

    /**
     * Marks installation tracked only when WebHelper reports success for an installation URL; an
     * HttpException is printed and swallowed, leaving the flag unset so the event is tried again
     * later.
     */
    private void sendRequest(String url, int type) {

        try {
            boolean success = WebHelper.sendRequest(url);
            if(type == MamUrlBuilder.TYPE_NEW_INSTALLATION && success) {
                saveInstallationTrackedSuccessfull();
            }

         } catch (HttpException e) {
             e.printStackTrace();
         }
    }

    private void saveInstallationTrackedSuccessfull() {
        SharedPreferences settings = getSharedPreferences("de.zenrorix.android.analytics", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("tracked", true);
        // commit() writes synchronously, so the flag is stored before the worker thread handles
        // the next intent.
        editor.commit();
    }

    private boolean isMamTrackingEnabled() {
        // Reads a boolean resource flag through Settings; false disables every task type.
        return Settings.isFeatureEnabled(this, R.bool.feature_campaign_analytics);
    }


    /**
     *
     *
     * All following methods should be used to make the service start their due tasks.
     *
     */

    public static void startIntentToTrackGeoFence(Context context, int storeId){
        // Each start method fills the intent with exactly the extras its onHandleIntent branch
        // checks for, using MamUrlBuilder's key constants, so renaming a key changes both the
        // intent contract and the URL parameter name.
        Intent intent = new Intent(context, MamTrackingService.class);
        intent.putExtra(MamTrackingService.PARAM_TASK_TYPE, MamTrackingService.ACTION_TRACK_GEO_FENCE);
        intent.putExtra(MamTrackingService.MamUrlBuilder.KEY_STORE_ID, storeId);
        context.startService(intent);
    }

    public static void startIntentToTrackABTest(Context context, String experimentName, String experimentVariation){
        Intent intent = new Intent(context, MamTrackingService.class);
        intent.putExtra(MamTrackingService.PARAM_TASK_TYPE, MamTrackingService.ACTION_TRACK_AB_INFO);
        intent.putExtra(MamTrackingService.MamUrlBuilder.KEY_TEST_NAME, experimentName);
        intent.putExtra(MamTrackingService.MamUrlBuilder.KEY_TEST_VARIATION, experimentVariation);
        context.startService(intent);
    }

    public static void startIntentToTrackBrochureView(Context context, int brochureId, int pageNumber){
        Intent intent = new Intent(context, MamTrackingService.class);
        intent.putExtra(MamTrackingService.PARAM_TASK_TYPE, MamTrackingService.ACTION_TRACK_BROCHURE_VIEW);
        intent.putExtra(MamTrackingService.MamUrlBuilder.KEY_BROCHURE_ID, brochureId);
        intent.putExtra(MamTrackingService.MamUrlBuilder.KEY_PAGE_NR, pageNumber);
        context.startService(intent);
    }

    public static void startIntentToTrackFavoriteAdded(Context context){
        Intent intent = new Intent(context, MamTrackingService.class);
        intent.putExtra(MamTrackingService.PARAM_TASK_TYPE, MamTrackingService.ACTION_TRACK_FAVORITE_ADDED);
        context.startService(intent);
    }

    public static void startIntentToTrackInstallation(Context context, String referrer){
        Intent intent = new Intent(context, MamTrackingService.class);
        intent.putExtra(MamTrackingService.PARAM_TASK_TYPE, MamTrackingService.ACTION_TRACK_INSTALLATION_ONCE);
        intent.putExtra(MamUrlBuilder.KEY_REFERRER, referrer);
        context.startService(intent);
    }


    public static void startIntentToTrackAppStart(Context context){
        Intent intent = new Intent(context, MamTrackingService.class);
        // Uses the same branch as installation tracking, so each app start may also send the
        // pending installation event.
        intent.putExtra(MamTrackingService.PARAM_TASK_TYPE, MamTrackingService.ACTION_TRACK_START_EVERY_30_MIN);
        context.startService(intent);
    }

    /**
     * Helper class to build Urls for the mobile analytics server.
     * The correct URLs can be provided by the predefined static final INTs representing the different kinds of URLs that can get requested.
     * The builder itself can append different parameters that all become parameters of the URL which will be requested.
     */
    public static class MamUrlBuilder {

        /** URL KEYS **/

        public final static int TYPE_NEW_INSTALLATION = 10000;
        /**
         * Type codes become the path segment between the installation id and the time frame.
         */
        public final static int TYPE_BROCHURE_WAS_OPENED = 10001;
        public final static int TYPE_FAVORITE_WAS_ADDED = 10002;
        public final static int TYPE_APP_WAS_STARTED = 10003;
        public final static int TYPE_PARTICIPATED_IN_AB_TEST = 10004;
        public final static int TYPE_GEOFENCE_WAS_ENTERED = 10005;

        /**PARAM KEYS **/
        private final static String KEY_BROCHURE_ID = "brochure_id";
        /**
         * These keys serve both as URL parameter names and, from the outer service, as Intent
         * extra keys.
         */
        private final static String KEY_TEST_NAME = "testName";
        private final static String KEY_TEST_VARIATION = "testVariation";
        private final static String KEY_STORE_ID = "store_id";
        private final static String KEY_PAGE_NR = "page_nr";
        private final static String KEY_DEVICE = "device";
        private final static String KEY_MODEL = "model";
        private final static String KEY_REFERRER = "referrer";
        private final static String KEY_OS = "os";
        private final static String KEY_OS_V = "os_v";
        private final static String KEY_ADVERTISING_ID = "advertisingId";

        /**
         * Predefined values
         */
        private final static String STANDARD_REFERRER = "none";
        private final static String ANDROID = "android";

        /**
         * Accumulates the URL; buildUrl empties it, so each builder instance yields its complete
         * URL only once.
         */
        private final StringBuilder mBuilder;
        private String mInstallationId;
        private String mAppVersion;
        private String mAppName;
        private String mRootUrl;

        public MamUrlBuilder(Context context, int actionType) {
            mBuilder = new StringBuilder();
            mRootUrl = context.getString(R.string.mam_server);

            initAppValues(context);

            // The root must go in after initAppValues and before prepare, because prepare appends
            // the app name, version and installation id behind it; inserting at 0 into the empty
            // builder is the same as appending.
            mBuilder.insert(0, mRootUrl);
            prepareWithCurrentTimeFrame(actionType);
        }

        /**
         * Variant of the constructor with which different time frames than the current can be used to tie a user to a specific time frame.
         * @param actionType
         * @param timeFrame
         */
        public MamUrlBuilder(Context context, int actionType, long timeFrame) {
            mBuilder = new StringBuilder();
            mRootUrl = context.getString(R.string.mam_server);

            initAppValues(context);

            mBuilder.insert(0, mRootUrl);
            prepareWithGivenTimeFrame(actionType, timeFrame);
        }

        /**
         * Both prepare variants end the path with a time frame in seconds and open the query with
         * '?', so every param method called afterwards appends key=value&.
         */
        private void prepareWithGivenTimeFrame(int actionType, long timeFrame) {
            prepare(actionType);
            append(String.valueOf(timeFrame));
            appendParamStart();
        }

        private void prepareWithCurrentTimeFrame(int actionType) {
            prepare(actionType);
            append(String.valueOf(System.currentTimeMillis() / 1000L));
            appendParamStart();
        }

        /**
         * Builds "/app/version/installationId/type/", e.g. for package de.zenrorix.android and
         * type 10003: /de-zenrorix-android/<version>/<id>/10003/.
         */
        private void prepare(int actionType) {
            appendSlash();
            append(mAppName);
            appendSlash();
            append(mAppVersion);
            appendSlash();
            append(mInstallationId);
            appendSlash();
            append(String.valueOf(actionType));
            appendSlash();
        }

        public MamUrlBuilder appendSlash() {
            mBuilder.append("/");
            return this;
        }

        public MamUrlBuilder param(String key, String value) {
            // Key and value are appended exactly as given; like every parameter method, this
            // leaves a trailing '&'.
            mBuilder.append(key).append("=").append(value).append("&");
            return this;
        }

        public MamUrlBuilder append(String part) {
            mBuilder.append(part);
            return this;
        }

        public MamUrlBuilder brochureId(int id) {
            mBuilder.append(KEY_BROCHURE_ID).append("=").append(id).append("&");
            return this;
        }

        public MamUrlBuilder pageNumber(int number) {
            mBuilder.append(KEY_PAGE_NR).append("=").append(number).append("&");
            return this;
        }

        public MamUrlBuilder device() {
            mBuilder.append(KEY_DEVICE).append("=").append(ANDROID).append("&");
            return this;
        }

        public MamUrlBuilder os() {
            mBuilder.append(KEY_OS).append("=").append(ANDROID).append("&");
            return this;
        }

        @SuppressLint("NewApi")
        public MamUrlBuilder osVersion() {
            // Sends the numeric API level rather than the release name.
            mBuilder.append(KEY_OS_V).append("=").append(Build.VERSION.SDK_INT).append("&");
            return this;
        }

        public MamUrlBuilder advertisingId(String id) {
            mBuilder.append(KEY_ADVERTISING_ID).append("=").append(id).append("&");
            return this;
        }

        public MamUrlBuilder storeId(int id) {
            mBuilder.append(KEY_STORE_ID).append("=").append(id).append("&");
            return this;
        }

        public MamUrlBuilder testName(String testName) {
            mBuilder.append(KEY_TEST_NAME).append("=").append(testName).append("&");
            return this;
        }

        public MamUrlBuilder testVariation(String testVariation) {
            mBuilder.append(KEY_TEST_VARIATION).append("=").append(testVariation).append("&");
            return this;
        }

        public MamUrlBuilder model() {
            // Spaces in the model name become '+'; a null model is sent as "unknown-device-model".
            if(Build.MODEL != null) {
                mBuilder.append(KEY_MODEL).append("=").append(Build.MODEL.replace(" ", "+")).append("&");
            } else {
                mBuilder.append(KEY_MODEL).append("=").append("unknown-device-model").append("&");
            }
            return this;
        }


        public MamUrlBuilder referrer(String referrer) {
            // Expects a non-null referrer; an empty one is sent as "none".
            if(referrer.length() > 0) {
                mBuilder.append(KEY_REFERRER).append("=").append(referrer.replace(" ", "+")).append("&");
            } else {
                mBuilder.append(KEY_REFERRER).append("=").append(STANDARD_REFERRER).append("&");
            }
            return this;
        }

        /**
         * Throws IllegalStateException if no root URL was loaded, then returns the text and clears
         * the builder, so a later call starts from an empty string with neither root nor path.
         */
        public String buildUrl() {
            assertRootUrl();
            String url = mBuilder.toString();
            reset();
            return url;
        }

        private void initAppValues(Context context) {
            mInstallationId = Settings.getInstance(context).getInstallationOrSessionId(context);
            // Dots become '-' and '?' is removed so the package name forms one path segment
            // without opening a query.
            mAppName = context.getPackageName().replace(".", "-").replace("?", "");
            try {
                mAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                // '?' is removed from the version name for the same reason; an unknown package
                // falls back to "unknown-app-version".
                mAppVersion = mAppVersion.replace("?", "");
            } catch (PackageManager.NameNotFoundException e) {
                mAppVersion = "unknown-app-version";
            }
        }


        private void assertRootUrl() {
            if (mRootUrl == null) {
                throw new IllegalStateException("URL not specified");
            }
        }

        private MamUrlBuilder reset() {
            mBuilder.setLength(0);
            return this;
        }

        private MamUrlBuilder appendParamStart() {
            // Separates the path from the parameters and is called exactly once per builder by the
            // prepare variants.
            mBuilder.append("?");
            return this;
        }


    }
}
