/*
 * Records what a user does in a brochure viewer by sending tracking requests to a remote service.
 * initTrackView builds a "trackView" request and queues it on a shared serial executor. The
 * response supplies a brochureClickId, an optional close-action URL and extra tracking URLs, which
 * are stored in this singleton. The public trackXxx methods then send action events through a URL
 * template keyed by that id; events raised before the id arrives are only logged. Extra page-turn
 * URLs are filled with placeholder values and sent on their own threads, and leaving the view
 * clears them.
 */
package de.zenrorix.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import de.zenrorix.android.MainApplication;
import de.zenrorix.android.R;
import de.zenrorix.android.helper.SerialExecutor;
import de.zenrorix.android.helper.WebHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewTrackingManager {
    /**
     * Shared by the init request and every event request, so an event queued after the init
     * request is sent after the init request has run.
     */
    private static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    public static final int BROCHURE_VIEWER_RESULT_CODE = 1;

    private static final String TAG = "ViewTrackingManager";
    /**
     * Appended to the close-action URL: the "&" form when the URL already has a query string, the
     * "?" form otherwise.
     */
    private final String device_with_and = "&dv=03";
    private final String device_with_questionmark = "?dv=03";
    /**
     * Set from the init response's brochureCloseAction.url; an empty string means there is no
     * pending close action.
     */
    private String brochureActionUrl = "";
    /**
     * -1 means no init response with an id has been received; submitTrackingForEvent drops events
     * while it holds.
     */
    private int mBrochureClickId = -1;
    /**
     * Templates from the init response's additionalTrackingUrlOnPageTurn array; access is
     * synchronized on the list object itself.
     */
    private ArrayList<String> mAdditionalTrackingUrlOnPageTurnList;

    private static ViewTrackingManager sInstance = null;
    private Context mContext;

    /**
     * Keys handed to BasicConfig.getTemplateUrlForKey; the V1 key is used only when
     * Params.USE_V1_TEMPLATE is passed.
     */
    private static final String TRACK_URL_TEMPLATE = "trackingUrlTemplate";
    private static final String TRACK_URL_TEMPLATE_V2 = "trackingUrlTemplateV2";
    private static final String PARAM_TRAFFIC_SOURCE = "trafficSourceValue";
    private static final String PARAM_CAMPAIGN_CHANNEL = "campaignChannelType";

    public enum Params {
        USE_V1_TEMPLATE,
    }

    /**
     * Values sent as the "action" parameter of event requests.
     */
    private static final String kStatEnterView = "statEnterView";
    private static final String kStatExitView = "statExitView";
    private static final String kStatProductClick = "statProductClick";
    private static final String kStatProductClickOut = "statProductClickOut";
    private static final String kStatPageTurn = "statPageTurn";
    private static final String kStatZoomIn = "statZoomIn";
    private static final String kStatZoomOut = "statZoomOut";


    private ViewTrackingManager() {

    }

    /**
     * Lazily creates the one shared instance; synchronized so two threads cannot each create one.
     */
    public static synchronized ViewTrackingManager getInstance() {
        if (sInstance == null) {
            sInstance = new ViewTrackingManager();
        }
        return sInstance;
    }

    /**
     * Returns the close-action URL with the device suffix, e.g. "a?b=1" becomes "a?b=1&dv=03" and
     * "a" becomes "a?dv=03". Returns "" when none is stored.
     */
    public String getBrochureActionUrlAndResetIt() {
        String url = "";
        if (!brochureActionUrl.equals("")) {
            if (brochureActionUrl.contains("?")) {
                url = brochureActionUrl.concat(device_with_and);
            } else {
                url = brochureActionUrl.concat(device_with_questionmark);
            }
            // Cleared so each close action is handed out at most once.
            brochureActionUrl = "";
        }
        return url;
    }


    /**
     * Starts a tracking session for one brochure view. The network call runs later on the serial
     * executor, so the click id is not available when this method returns.
     */
    public void initTrackView(final Context context, int id, final int page, String pageParam, String pageType, final boolean singlePage, String trafficSourceValue, String campaignChannelType) throws HttpException {
        mContext = context;
        // Reset so events from a previous brochure are not sent under the old id while the new
        // init request is pending.
        mBrochureClickId = -1;
        // Fresh list so page-turn URLs from an earlier brochure are not reused.
        mAdditionalTrackingUrlOnPageTurnList = new ArrayList<String>();

        String source = context.getPackageName();
        // For certain settings versions an extra resource string is appended to the package name;
        // a non-empty trafficSourceValue replaces the whole result.
        if(Settings.getInstance(context).isVersion(5)) {
            source += context.getString(R.string.amazon_track_view_value);
        }
        if(Settings.getInstance(context).isVersion(6)) {
            source += context.getString(R.string.bb10_track_view_value);
        }
        if(trafficSourceValue != null && trafficSourceValue.length() != 0) {
            source = trafficSourceValue;
        }

        final String device = Settings.getDeviceType(false);
        // pageParam is added without a key and source is passed with an extra true flag; the rest
        // are plain key/value pairs.
        final UrlBuilder builder = new UrlBuilder(UrlBuilder.BusinessDomain.TRACKING, "trackView", "v2")
                .param(pageParam)
                .param("brochureId", id)
                .param("source", source, true)
                .param("pageType", pageType)
                .param("page", page)
                .param("userIdent", Settings.getInstance(context).getInstallationOrSessionId(context));

        if (!TextUtils.isEmpty(campaignChannelType)) {
            builder.param("campaignChannelType", campaignChannelType);
        }

        // Adds noProfile=true for opted-out users.
        if (Settings.getInstance(context).isOptedOut(context)) {
            builder.param("noProfile", "true");
        }

        sendTrackingInitRequest(context, builder, page, singlePage, device);

        // Only clears the first-view flag on the application; the init request may not have run
        // yet.
        MainApplication ma = (MainApplication) context.getApplicationContext();
        if (ma.mIsFirstSessionBrochureView) {
            ma.mIsFirstSessionBrochureView = false;
        }
    }

    /**
     * Runs on the serial executor. Fetches the init JSON and, only when success is true, stores
     * the click id, sends the enter-view event with it, stores the close URL and collects the
     * extra tracking URLs. JSON and HTTP failures are logged and leave the earlier state in place.
     */
    private void sendInitTrackEvent(int page, boolean singlePage, String url) {
        try {
            JSONObject trackResult = WebHelper.getHttpJson(url);
            boolean success = trackResult.getBoolean("success");
            if (success && trackResult.has("brochureClickId")) {
                mBrochureClickId = trackResult.getInt("brochureClickId");
                // Must come after mBrochureClickId is set, otherwise submitTrackingForEvent would
                // drop the enter event.
                trackEnterView(page, singlePage);
                if (trackResult.has("brochureCloseAction")) {
                    JSONObject obj = trackResult.getJSONObject("brochureCloseAction");
                    if (obj.has("url")) {
                        brochureActionUrl = obj.getString("url");
                    } else {
                        brochureActionUrl = "";
                    }

                } else {
                    brochureActionUrl = "";
                }
            }

            if (success && trackResult.has("additionalTrackingUrlOnEnter")) {
                sendAdditionalTrackingForOnEnterEvent(trackResult);
            }

            if (success && trackResult.has("additionalTrackingUrlOnPageTurn")) {
                // Keeps a local reference so the lock and the adds use the same list object.
                final ArrayList<String> pageTurnList = mAdditionalTrackingUrlOnPageTurnList;
                synchronized (pageTurnList) {
                    for (int i = 0; i < trackResult.getJSONArray("additionalTrackingUrlOnPageTurn").length(); i++) {
                        pageTurnList.add(trackResult.getJSONArray("additionalTrackingUrlOnPageTurn").getString(i));
                    }
                }
            }

        } catch (JSONException e) {
            Log.e(TAG, "JSON parsing error.", e);

        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends each on-enter URL on a new thread without waiting. A failed URL is reported to
     * analytics and the loop goes on to the next one.
     */
    private void sendAdditionalTrackingForOnEnterEvent(final JSONObject trackResult) throws JSONException {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < trackResult.getJSONArray("additionalTrackingUrlOnEnter").length(); i++) {
                        try {
                            WebHelper.sendRequest(trackResult.getJSONArray("additionalTrackingUrlOnEnter").getString(i));

                        } catch (HttpException e) {
                            if(mContext != null) {
                                AnalyticsManager.trackEvent(mContext, "Error", "AdditionalTrackingError", trackResult.getJSONArray("additionalTrackingUrlOnEnter").getString(i), null);
                            }
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Sends the enter-view event through the V2 template; the same holds for the other public
     * track methods, which pass no Params.
     */
    public void trackEnterView(int pageNumber, boolean singlePage) {
        submitTrackingForEvent(kStatEnterView, Integer.toString(pageNumber), singlePage);
    }

    /**
     * Sends the page-turn event, then fires the extra page-turn URLs for the same page number.
     */
    public void trackPageTurnTo(int pageNumber, boolean singlePage) {
        submitTrackingForEvent(kStatPageTurn, String.valueOf(pageNumber), singlePage);
        submitAdditionalTrackingForPage(pageNumber);
    }

    /**
     * Runs on its own thread. A copy of the list is taken under the lock, so a clear on exit does
     * not disturb the loop; it is then read without holding the lock.
     */
    private void submitAdditionalTrackingForPage(final int pageNumber) {

        Thread thread = new Thread() {
            @Override
            public void run() {
                final ArrayList<String> pageTurnList = mAdditionalTrackingUrlOnPageTurnList;
                if (pageTurnList != null) {
                    final ArrayList<String> snapshot;
                    synchronized (pageTurnList) {
                        snapshot = new ArrayList<String>(pageTurnList);
                    }
                    for (String urlTemplate : snapshot) {

                        // Both ${userident} and ${userIdent} spellings are filled with the same
                        // id; "unknown" is used when no context has been stored.
                        if (urlTemplate.contains("${page}")) {
                            urlTemplate = replaceKeyInUrl(urlTemplate, "${page}", String.valueOf(pageNumber));
                        }
                        if (urlTemplate.contains("${userident}")) {
                            if(mContext != null) {
                                urlTemplate = replaceKeyInUrl(urlTemplate, "${userident}", Settings.getInstance(mContext).getInstallationOrSessionId(mContext));
                            } else {
                                urlTemplate = replaceKeyInUrl(urlTemplate, "${userident}", "unknown");
                            }
                        }
                        if (urlTemplate.contains("${userIdent}")) {
                            if(mContext != null) {
                                urlTemplate = replaceKeyInUrl(urlTemplate, "${userIdent}", Settings.getInstance(mContext).getInstallationOrSessionId(mContext));
                            } else {
                                urlTemplate = replaceKeyInUrl(urlTemplate, "${userIdent}", "unknown");
                            }
                        }
                        if (urlTemplate.contains("${advertisingId}")) {
                            urlTemplate = replaceKeyInUrl(urlTemplate, "${advertisingId}", Settings.getInstance(mContext).getAdvertiserId());
                        }
                        if (urlTemplate.contains("${timestamp}")) {
                            // The timestamp is the current time in milliseconds, with no random
                            // suffix.
                            urlTemplate = replaceKeyInUrl(urlTemplate, "${timestamp}", getTimeValue());
                        }

                        // The non-greedy pattern removes each remaining ${...} one at a time. For
                        // example, "p=${page}&x=${foo}" on page 3 becomes "p=3&x=".
                        if (urlTemplate.contains("$")) {
                            // strip any placeholders that were not replaced above
                            final String regex = "\\$\\{.*?\\}";
                            final String subst = "";
                            urlTemplate = urlTemplate.replaceAll(regex, subst);
                        }

                        try {
                            WebHelper.sendRequest(urlTemplate);
                        } catch (HttpException e) {
                            if(mContext != null) {
                                AnalyticsManager.trackEvent(mContext, "Error", "AdditionalTrackingError", urlTemplate, null);
                            }
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Plain literal replacement of every occurrence, not a regex.
     */
    private String replaceKeyInUrl(String url, String pattern, String replacement) {
        return url.replace(pattern, replacement);
    }

    public void trackZoomInForPage(int pageNumber, boolean singlePage) {
        submitTrackingForEvent(kStatZoomIn, String.valueOf(pageNumber), singlePage);
    }

    public void trackZoomOutForPage(int pageNumber, boolean singlePage) {
        submitTrackingForEvent(kStatZoomOut, String.valueOf(pageNumber), singlePage);
    }

    /**
     * Clears the page-turn URLs so later page turns send no extra requests.
     */
    public void trackExitViewFromPage(int pageNumber, boolean singlePage) {
        submitTrackingForEvent(kStatExitView, String.valueOf(pageNumber), singlePage);
        final ArrayList<String> pageTurnList = mAdditionalTrackingUrlOnPageTurnList;
        synchronized (pageTurnList) {
            pageTurnList.clear();
        }
    }

    public void trackProductOverlayClick(long offerId, boolean singlePage) {
        submitTrackingForEvent(kStatProductClick, String.valueOf(offerId), singlePage);
    }

    public void trackProductOverlayExternalLinkClick(long productId, boolean singlePage) {
        submitTrackingForEvent(kStatProductClickOut, String.valueOf(productId), singlePage);
    }

    /**
     * Gives millis plus "-" plus a number from 1 to 1000. Math.random() is in [0,1), so times
     * 1000, cast to int and plus 1 gives that range, e.g. 0.4567 gives "…-457".
     */
    private String getRandomTimeValue() {
        return getTimeValue() + "-" + String.valueOf((int) (1000 * Math.random()) + 1);
    }

    private String getTimeValue() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Uses the V1 template, so pageViewMode is left out of the request.
     */
    private void submitTrackingForEvent(String event, String value) {
        submitTrackingForEvent(event, value, false, Params.USE_V1_TEMPLATE);
    }

    /**
     * Builds the parameter map and queues the request. Varargs with nothing passed give an empty
     * array, so the V2 template is used unless USE_V1_TEMPLATE is given.
     */
    private void submitTrackingForEvent(String event, String value, boolean singlePage, Params... additionalParams) {
        ArrayList<Params> paramList = new ArrayList<Params>();
        if (additionalParams != null) {
            for (Params param : additionalParams) {
                paramList.add(param);
            }
        }

        // Single-page display is sent as "0" and any other view as "1".
        final String pageViewMode;
        if (singlePage) {
            pageViewMode = "0";
        } else {
            pageViewMode = "1";
        }

        // The id is checked when the event is raised, not when it would be sent, so events raised
        // while the init request is pending are lost.
        if (mBrochureClickId == -1) {
            Log.e(TAG, "Error: brochureClickID not known (yet)");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("action", event);
            params.put("brochureClickId", String.valueOf(mBrochureClickId));
            params.put("value", value);
            params.put("pageViewMode", pageViewMode);
            params.put("time", getRandomTimeValue());
            String trackingUrlTemplate = TRACK_URL_TEMPLATE_V2;
            if (paramList.contains(Params.USE_V1_TEMPLATE)) {
                trackingUrlTemplate = TRACK_URL_TEMPLATE;
                params.remove("pageViewMode");
            }
            sendTrackingEventRequest(trackingUrlTemplate, params);
        }
    }

    /**
     * Resolves the template to a URL on the serial executor thread and sends it; HTTP failures are
     * only printed.
     */
    private void sendTrackingEventRequest(final String template, final HashMap<String, String> params) {
        SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String templateUrl = BasicConfig.getInstance(null)
                            .getTemplateUrlForKey(template, params, false);
                    WebHelper.sendRequest(templateUrl);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the URL and runs the init exchange on the serial executor, so it stays in order with
     * the event requests queued after it.
     */
    private void sendTrackingInitRequest(final Context context, final UrlBuilder builder,
            final int page, final boolean singlePage, final String device) {
        SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = builder.buildUrl(context, device);
                    ViewTrackingManager.this.sendInitTrackEvent(page, singlePage, requestUrl);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns -1 until an init response has supplied an id.
     */
    public int getBrochureClickId() {
        return mBrochureClickId;
    }
}
