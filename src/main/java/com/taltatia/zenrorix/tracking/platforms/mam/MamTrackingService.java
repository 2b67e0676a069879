/*
 * Runs MAM tracking requests one at a time on the IntentService worker thread. Each incoming
 * Intent carries a task type under PARAM_TASK_TYPE plus extras. onHandleIntent passes it to one
 * track method, which builds a URL with the nested MamUrlBuilder and hands it to processRequest to
 * send through the injected NetworkConnector. Nothing is sent while the "isOptedOut" setting is
 * true. Installation tracking is guarded by flags in the "de.zenrorix.android.analytics"
 * SharedPreferences and is marked done only after a successful send, while app starts are
 * throttled by TrackingSessionManager's 30-minute window.
 */
package com.taltatia.zenrorix.tracking.platforms.mam;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import javax.inject.Inject;

public class MamTrackingService extends IntentService {

    /**
     * Task type codes read from the PARAM_TASK_TYPE extra; any other value, including IDLE,
     * matches no case in onHandleIntent and does nothing.
     */
    public static final int ACTION_TRACK_BROCHURE_VIEW = 4;

    public static final int ACTION_TRACK_FAVORITE_ADDED = 3;

    public static final int ACTION_TRACK_INSTALLATION_ONCE = 2;

    public static final int ACTION_TRACK_START_EVERY_30_MIN = 1;

    public static final int ACTION_TRACK_GEO_FENCE = 5;

    public static final int ACTION_TRACK_AB_INFO = 6;

    public static final String PARAM_TASK_TYPE = "task_type";

    /**
     * This is the "TrackingType" = 0, which indicates that there is no Tracking to be done at the moment
     */
    public static final int IDLE = 0;

    /**
     * Also passed to the superclass constructor, where it names the worker thread.
     */
    private static final String TAG = MamTrackingService.class.getSimpleName();

    /**
     * Trigger "appStart" for MAM needs to be set if Tracking is done in the App, on the first
     * Time an App is started/foregrounded in 30Min
     */
    private static final String TRIGGER_APP_START = "appStart";

    /**
     * Trigger "installReferrerReceiver" for MAM needs to be set if Tracking is done in the
     * InstallationReferrerReceiver
     */
    private static final String TRIGGER_INSTALL_REFERRER = "installReferrerReceiver";

    /**
     * Read by hasDeeplinkParameters, appendDeeplinkParameters and isMamTrackingEnabled, so it must
     * be injected before the first intent is handled.
     */
    @Inject
    SettingsStorage settingsStorage;

    @Inject
    NetworkConnector webConnector;

    /**
     * Replaced with a new instance for every handled intent; its state lives in SettingsStorage,
     * not in this object.
     */
    private TrackingSessionManager trackingSessionManager = null;

    public MamTrackingService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to come after super.onCreate and before any onHandleIntent call, because
        // processRequest and the settings reads use these fields.
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass call is what queues the intent for the worker thread. Returning
        // START_REDELIVER_INTENT makes the system restart the service and deliver the intent again
        // if the process dies before onHandleIntent finishes.
        super.onStartCommand(intent, flags, startId);
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        trackingSessionManager = new TrackingSessionManager(this);
        // Defaults to IDLE, so a missing extra falls through to the default case.
        int taskType = IDLE;
        try {
            taskType = intent.getIntExtra(PARAM_TASK_TYPE, taskType);
        } catch (NullPointerException e) {
            Hipster.e(e).send();
        }

        // Opt-out is checked for every intent, so a change to the setting applies to the next
        // queued request.
        if (isMamTrackingEnabled()) {
            switch (taskType) {
                case ACTION_TRACK_START_EVERY_30_MIN:
                    // An app start also retries installation tracking, with the "appStart"
                    // trigger, so an installation not yet reported gets another chance on every
                    // app-start task.
                    trackInstallation(TRIGGER_APP_START);
                    trackAppStart();
                    break;
                case ACTION_TRACK_INSTALLATION_ONCE:
                    trackInstallation(TRIGGER_INSTALL_REFERRER);
                    break;
                case ACTION_TRACK_FAVORITE_ADDED:
                    trackFavoriteAdded();
                    break;
                case ACTION_TRACK_BROCHURE_VIEW:
                    long brochureId = -1;
                    int pageNumber = -1;
                    // Both values start at -1 and the view is tracked only when both extras exist;
                    // a stored brochure ID or page number of -1 is treated the same as missing.
                    if (intent.hasExtra(MamUrlBuilder.KEY_PAGE_NR)) {
                        pageNumber = intent.getExtras().getInt(MamUrlBuilder.KEY_PAGE_NR);
                    }
                    if (intent.hasExtra(MamUrlBuilder.KEY_BROCHURE_ID)) {
                        brochureId = intent.getExtras().getLong(MamUrlBuilder.KEY_BROCHURE_ID);
                    }
                    if (brochureId != -1 && pageNumber != -1) {
                        trackBrochureView(brochureId, pageNumber);
                    }
                    break;
                case ACTION_TRACK_GEO_FENCE:
                    // These extras are read without presence checks; a missing long or int comes
                    // back as 0 and a missing string as null.
                    long storeId = intent.getExtras().getLong(MamUrlBuilder.KEY_STORE_ID);
                    String geofenceTypes = intent.getExtras().getString(MamUrlBuilder.KEY_GEOFENCE_TYPES);
                    String publisherIds = intent.getExtras().getString(MamUrlBuilder.KEY_PUBLISHER_IDS);
                    long geofenceTrackingId = intent.getExtras().getLong(MamUrlBuilder.KEY_GEOFENCE_TRACKING_ID);
                    String transitionType = intent.getExtras().getString(MamUrlBuilder.KEY_TRANSITION_TYPE);
                    int notificationType = intent.getExtras().getInt(MamUrlBuilder.KEY_NOTIFICATION_TYPE);
                    String brochureIds = intent.getExtras().getString(MamUrlBuilder.KEY_BROCHURE_IDS);
                    trackGeofence(storeId, geofenceTrackingId, transitionType, notificationType, geofenceTypes, publisherIds, brochureIds);
                    break;

                case ACTION_TRACK_AB_INFO:
                    // Name and variation must both be present, but the user ID is optional and may
                    // be null.
                    if (intent.hasExtra(MamUrlBuilder.KEY_TEST_NAME) && intent.hasExtra(MamUrlBuilder.KEY_TEST_VARIATION)) {
                        String experimentName = intent.getExtras().getString(MamUrlBuilder.KEY_TEST_NAME);
                        String experimentVariation = intent.getExtras().getString(MamUrlBuilder.KEY_TEST_VARIATION);
                        String apptimizeUserId = intent.getExtras().getString(MamUrlBuilder.KEY_APPTIMIZE_USER_ID);
                        trackABTest(experimentName, experimentVariation, apptimizeUserId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * track geofence event. The different parameters should be null or -1 if they are not set
     */
    private void trackGeofence(final long storeId, final long geofenceTrackingId,
                               final String transitionType, final int notificationType, final String geofenceTypes, final String publisherIds, final String brochureIds) {
        // All parameters except brochure IDs are appended in this fixed order, whatever their
        // values.
        MamUrlBuilder mamUrlBuilder = new MamUrlBuilder(this, MamUrlBuilder.TYPE_GEOFENCE_WAS_ENTERED)
                .storeId(storeId)
                .geofenceTrackingId(geofenceTrackingId)
                .transitionType(transitionType)
                .notificationType(notificationType)
                .geofenceTypes(geofenceTypes)
                .publisherIds(publisherIds);
        // A notification type of -1 leaves brochure IDs out of the URL entirely.
        if (notificationType != -1) {
            mamUrlBuilder.brochureIds(brochureIds);
        }
        processRequest(mamUrlBuilder.buildUrl(), MamUrlBuilder.TYPE_GEOFENCE_WAS_ENTERED);
    }

    private void trackABTest(final String experimentName, final String experimentVariation, final String apptimizeUserId) {
        MamUrlBuilder mamUrlBuilder = new MamUrlBuilder(this, MamUrlBuilder.TYPE_PARTICIPATED_IN_AB_TEST);
        mamUrlBuilder.testName(experimentName);
        mamUrlBuilder.testVariation(experimentVariation);
        mamUrlBuilder.apptimizeUser(apptimizeUserId);
        String urlABTest = mamUrlBuilder.buildUrl();
        processRequest(urlABTest, MamUrlBuilder.TYPE_PARTICIPATED_IN_AB_TEST);
    }

    /**
     * page_nr is appended before brochure_id in the query string.
     */
    private void trackBrochureView(final long brochureId, final int pageNumber) {
        MamUrlBuilder mamUrlBuilder = new MamUrlBuilder(this, MamUrlBuilder.TYPE_BROCHURE_WAS_OPENED);
        mamUrlBuilder.pageNumber(pageNumber).brochureId(brochureId);
        String urlBrochureWasViewed = mamUrlBuilder.buildUrl();
        processRequest(urlBrochureWasViewed, MamUrlBuilder.TYPE_BROCHURE_WAS_OPENED);
    }

    private void trackFavoriteAdded() {
        // No query parameters; the event is carried by the type and timestamp path segments alone.
        MamUrlBuilder mamUrlBuilder = new MamUrlBuilder(this, MamUrlBuilder.TYPE_FAVORITE_WAS_ADDED);
        String urlFavoriteWasAdded = mamUrlBuilder.buildUrl();
        processRequest(urlFavoriteWasAdded, MamUrlBuilder.TYPE_FAVORITE_WAS_ADDED);
    }

    /**
     * Synchronized on this service instance. Installation is reported only when "newInstallation"
     * is true and "tracked" is still false, so a successful send stops every later attempt.
     */
    private synchronized void trackInstallation(final String triggerSuffix) {
        // if new installation is not yet tracked
        SharedPreferences sp = getSharedPreferences("de.zenrorix.android.analytics", Context.MODE_PRIVATE);
        if (!sp.getBoolean("tracked", false) && sp.getBoolean("newInstallation", false)) {
            String referrer = sp.getString("install referrer", "none");
            // The stored install time in seconds becomes the timestamp path segment; when it is
            // absent, the current time in seconds is used instead.
            long installationTime = sp.getLong("install_time", System.currentTimeMillis() / 1000);

            // Spaces become '+' before encoding, and Uri.Builder then encodes '+' as %2B: "utm
            // source" is sent as "utm%2Bsource". The referrer() call finds no spaces left to
            // replace.
            String urlNewInstall = new MamUrlBuilder(this, MamUrlBuilder.TYPE_NEW_INSTALLATION, String.valueOf(installationTime))
                        .device().os().model()
                        .referrer(referrer.replace(" ", "+"))
                        .osVersion().trigger(triggerSuffix).buildUrl();
            // processRequest sets the "tracked" flag only if the send reports success, so a failed
            // send is retried on a later app start or referrer task.
            processRequest(urlNewInstall, MamUrlBuilder.TYPE_NEW_INSTALLATION);
        }
    }

    private void trackAppStart() {
        // saveTimeFrame runs whether or not a start is tracked, so each app-start task pushes the
        // window forward. With intents at minutes 0, 20 and 45, only the first is sent, because 45
        // minus 20 is under 30.
        if (trackingSessionManager.shouldStartBeTracked()) {
            MamUrlBuilder mamUrlBuilder = new MamUrlBuilder(this, MamUrlBuilder.TYPE_APP_WAS_STARTED);
            // Looks the ID up again on this worker thread rather than reading the helper's cached
            // value; a null or empty result leaves the parameter out.
            String advertisingId = GoogleAdvertiserIdHelper.getInstance().getGoogleAdvertisingId(this);
            if (!TextUtils.isEmpty(advertisingId)) {
                mamUrlBuilder.advertisingId(advertisingId);
            }
            // The stored deeplink parameters are attached to this start event only, because
            // appendDeeplinkParameters deletes them.
            if (hasDeeplinkParameters()) {
                appendDeeplinkParameters(mamUrlBuilder);
            }
            String urlAppHasBeenStarted = mamUrlBuilder.buildUrl();
            processRequest(urlAppHasBeenStarted, MamUrlBuilder.TYPE_APP_WAS_STARTED);
            // The launch counter only grows for starts that passed the 30-minute check.
            trackingSessionManager.increaseAppStartCount();
        }
        trackingSessionManager.saveTimeFrame();
    }

    /**
     * Checks whether deeplink parameters were saved in settingsStorage or not
     *
     * @return true if it has deeplink parameters, false otherwise
     */
    private boolean hasDeeplinkParameters() {
        String deeplinkUrl = settingsStorage.readStringValue("deeplinkCampaignId");
        // Null and the empty string both count as no parameters.
        return !(deeplinkUrl == null || deeplinkUrl.equals(""));
    }

    private void appendDeeplinkParameters(MamUrlBuilder urlBuilder) {
        // The stored value is split on '&' and then on '='. For "a=1&b&c=3", a=1 and c=3 are added
        // and b only logs a warning; for "a=1=2", only "1" is kept as the value.
        String[] tokens = settingsStorage.readStringValue("deeplinkCampaignId").split("&");
        for (String currentToken : tokens) {
            String parameters[] = currentToken.split("=");
            try {
                String key = parameters[0];
                String value = parameters[1];
                urlBuilder.param(key, value);
            } catch (ArrayIndexOutOfBoundsException e) {
                Hipster.w("No value added to this parameter");
            }
        }
        // Removed as soon as the parameters are appended, before the request is sent.
        settingsStorage.deleteValue("deeplinkCampaignId");
    }

    /**
     * The send result matters only for installations; other event types ignore it. Any exception
     * is logged and swallowed, so a failed send never stops the worker.
     */
    private void processRequest(String url, int type) {
        try {
            boolean sent = webConnector.sendRequest(url);
            if (type == MamUrlBuilder.TYPE_NEW_INSTALLATION) {
                if (sent) {
                    saveInstallationTrackedSuccessful();
                } else {
                    Hipster.e("New installation could not be tracked").send();
                }
            }
        } catch (Exception e) {
            Hipster.e(e).send();
        }
    }

    /**
     * Save in SharedPreferences that this installation has been tracked successfully.
     */
    @SuppressLint("CommitPrefEdits")
    private void saveInstallationTrackedSuccessful() {
        SharedPreferences settings = getSharedPreferences("de.zenrorix.android.analytics", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("tracked", true);
        // commit writes synchronously, so the flag is stored before the next queued intent reads
        // it.
        editor.commit();
    }

    /**
     * This method checks whether the user has opted out of tracking. If optout is enabled, this returns false
     * @return true, if tracking is enabled
     */
    private boolean isMamTrackingEnabled() {
        // Defaults to not opted out, so tracking is on when the setting was never written.
        return !settingsStorage.readBooleanValue("isOptedOut", false);
    }

    /**
     * Builds the MAM request URL. The constructor sets path segments
     * root/appName/appVersion/installationId/type/timeFrame, and each chained method appends one
     * query parameter in call order.
     */
    public static class MamUrlBuilder {
        private static final String KEY_OS = "os";
        public static final String KEY_TRIGGER = "trigger";
        private static final String KEY_MODEL = "model";
        private static final String KEY_DEVICE = "device";
        private static final String KEY_OS_V = "os_v";
        public static final String KEY_BROCHURE_ID = "brochure_id";
        public static final String KEY_PAGE_NR = "page_nr";
        /**
         * Sent by referrer() when it is given an empty string.
         */
        private static final String STANDARD_REFERRER = "none";
        private static final String ANDROID = "android";
        public static final String KEY_REFERRER = "referrer";
        public static final String KEY_STORE_ID = "store_id";
        public static final String KEY_GEOFENCE_TRACKING_ID = "geo_id";
        public static final String KEY_BROCHURE_IDS = "notification_brochure_ids";
        public static final String KEY_PUBLISHER_IDS = "publisher_ids";
        public static final String KEY_NOTIFICATION_TYPE = "notificationType";
        public static final String KEY_GEOFENCE_TYPES = "geofenceTypes";
        public static final String KEY_TRANSITION_TYPE = "type";
        public static final String KEY_TEST_NAME = "testName";
        public static final String KEY_TEST_VARIATION = "testVariation";
        public static final String KEY_APPTIMIZE_USER_ID = "apptimizeUserId";
        private static final String KEY_ADVERTISING_ID = "advertisingId";

        /**
         * These codes become the type path segment and tell processRequest which event it is
         * sending.
         */
        public static final int TYPE_NEW_INSTALLATION = 10000;
        public static final int TYPE_BROCHURE_WAS_OPENED = 10001;
        public static final int TYPE_FAVORITE_WAS_ADDED = 10002;
        public static final int TYPE_APP_WAS_STARTED = 10003;
        public static final int TYPE_PARTICIPATED_IN_AB_TEST = 10004;
        public static final int TYPE_GEOFENCE_WAS_ENTERED = 10005;

        /**
         * Filled by the app component inside initAppValues, before installationId is read.
         */
        @Inject
        InstallationManager installationManager;

        /**
         * Collects the path and query; each fluent method mutates it and returns this builder.
         */
        Uri.Builder builder;

        private String rootUrl;
        private String appName;
        private String appVersion;
        private String installationId;

        /**
         * Creates a url builder with the current timestamp
         *
         * @param context
         * @param type the type of the request, as defined in TYPE_ constants of this class
         */
        public MamUrlBuilder(Context context, int type) {
            // Timestamp in whole seconds since the epoch.
            this(context, type, String.valueOf((System.currentTimeMillis() / 1000)));
        }

        /**
         * Creates a url builder with the specified timestamp
         *
         * @param context
         * @param type the type of the request, as defined in TYPE_ constants of this class
         * @param timeFrame the timestamp that defines this event (e.g. start of the installation/application etc.)
         */
        public MamUrlBuilder(Context context, int type, String timeFrame) {
            rootUrl = context.getString(R.string.mam_server);
            // Must run before the appendPath calls, which need appName, appVersion and
            // installationId. appendPath percent-encodes each segment.
            initAppValues(context);
            builder = Uri.parse(rootUrl).buildUpon();
            builder.appendPath(appName);
            builder.appendPath(appVersion);
            builder.appendPath(installationId);
            builder.appendPath(String.valueOf(type));
            builder.appendPath(String.valueOf(timeFrame));
        }

        /**
         * Adds provided query parameter to the builder
         *
         * @param paramName
         * @param paramValue
         */
        public MamUrlBuilder param(final String paramName, final String paramValue) {
            // Keys are not de-duplicated; calling it twice with the same name adds two parameters.
            builder.appendQueryParameter(paramName, paramValue);
            return this;
        }

        /**
         * Adds the ID of the specified brochure.
         *
         * @param id brochure ID
         */
        public MamUrlBuilder brochureId(final long id) {
            builder.appendQueryParameter(KEY_BROCHURE_ID, String.valueOf(id));
            return this;
        }

        public MamUrlBuilder brochureIds(final String ids) {
            builder.appendQueryParameter(KEY_BROCHURE_IDS, ids);
            return this;
        }

        /**
         * Adds the number of the current page of the brochure.
         *
         * @param number page number
         */
        public MamUrlBuilder pageNumber(final int number) {
            builder.appendQueryParameter(KEY_PAGE_NR, String.valueOf(number));
            return this;
        }

        /**
         * Adds the identifier of the device.
         */
        public MamUrlBuilder device() {
            builder.appendQueryParameter(KEY_DEVICE, ANDROID);
            return this;
        }

        /**
         * Adds the identifier of the operating system.
         */
        public MamUrlBuilder os() {
            builder.appendQueryParameter(KEY_OS, ANDROID);
            return this;
        }

        /**
         * Adds the version of the operating system.
         */
        public MamUrlBuilder osVersion() {
            builder.appendQueryParameter(KEY_OS_V, String.valueOf(Build.VERSION.SDK_INT));
            return this;
        }

        public MamUrlBuilder advertisingId(final String advertisingId) {
            builder.appendQueryParameter(KEY_ADVERTISING_ID, advertisingId);
            return this;
        }

        public MamUrlBuilder storeId(final long id) {
            builder.appendQueryParameter(KEY_STORE_ID, String.valueOf(id));
            return this;
        }

        public MamUrlBuilder geofenceTrackingId(final long geofenceTrackingId) {
            builder.appendQueryParameter(KEY_GEOFENCE_TRACKING_ID, String.valueOf(geofenceTrackingId));
            return this;
        }

        public MamUrlBuilder transitionType(final String transitionType) {
            builder.appendQueryParameter(KEY_TRANSITION_TYPE, transitionType);
            return this;
        }

        public MamUrlBuilder notificationType(final int notificationType) {
            builder.appendQueryParameter(KEY_NOTIFICATION_TYPE, String.valueOf(notificationType));
            return this;
        }

        public MamUrlBuilder testName(final String testName) {
            builder.appendQueryParameter(KEY_TEST_NAME, testName);
            return this;
        }

        public MamUrlBuilder testVariation(final String variation) {
            builder.appendQueryParameter(KEY_TEST_VARIATION, variation);
            return this;
        }

        public MamUrlBuilder trigger(String triggerSuffix) {
            builder.appendQueryParameter(KEY_TRIGGER, triggerSuffix);
            return this;
        }

        public MamUrlBuilder apptimizeUser(final String apptimizeUserId) {
            builder.appendQueryParameter(KEY_APPTIMIZE_USER_ID, apptimizeUserId);
            return this;
        }

        /**
         * Adds the identifier of the device model.
         */
        public MamUrlBuilder model() {
            if (Build.MODEL != null) {
                // Spaces become '+', which is then encoded as %2B; a null model sends
                // "unknown-device-model".
                builder.appendQueryParameter(KEY_MODEL, Build.MODEL.replace(" ", "+"));
            } else {
                builder.appendQueryParameter(KEY_MODEL, "unknown-device-model");
            }
            return this;
        }

        /**
         * Adds the referrer of the app. If no referrer needs to be added to the URL, the referrer
         * parameter can be set to an empty string to retrieve the standard "none" parameter.
         *
         * @param referrer the referrer of a marketing campaign to track the source of the app intallation
         */
        public MamUrlBuilder referrer(String referrer) {
            // The referrer must not be null; an empty string sends "none" instead.
            if (referrer.length() > 0) {
                builder.appendQueryParameter(KEY_REFERRER, referrer.replace(" ", "+"));
            } else {
                builder.appendQueryParameter(KEY_REFERRER, STANDARD_REFERRER);
            }
            return this;
        }

        public MamUrlBuilder geofenceTypes(final String geofenceTypes) {
            builder.appendQueryParameter(KEY_GEOFENCE_TYPES, geofenceTypes);
            return this;
        }

        public MamUrlBuilder publisherIds(final String publisherIds) {
            builder.appendQueryParameter(KEY_PUBLISHER_IDS, publisherIds);
            return this;
        }

        /**
         * Builds the url with the given parameters.
         *
         * @return the built url.
         */
        public String buildUrl() {
            // Throws IllegalStateException if no root URL was read; otherwise returns the fully
            // encoded URL.
            assertRootUrl();
            return builder.build().toString();
        }

        private void initAppValues(Context context) {
            AppDependencyInjection.getComponent(context).inject(this);
            this.installationId = installationManager.getInstallationOrSessionId();
            // "com.example.app" becomes "com-example-app", and any '?' is removed.
            this.appName = context.getPackageName().replace(".", "-").replace("?", "");
            try {
                // A NameNotFoundException falls back to "unknown-app-version"; otherwise any '?'
                // is stripped from versionName.
                this.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                this.appVersion = this.appVersion.replace("?", "");
            } catch (PackageManager.NameNotFoundException e) {
                this.appVersion = "unknown-app-version";
            }
        }

        private void assertRootUrl() {
            if (rootUrl == null) {
                throw new IllegalStateException("URL not specified");
            }
        }
    }
}
