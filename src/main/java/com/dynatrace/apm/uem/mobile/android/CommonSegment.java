package com.dynatrace.apm.uem.mobile.android;

import android.location.Location;

import java.util.Locale;

import com.dynatrace.android.app.LcContext;
import com.dynatrace.apm.uem.mobile.android.metrics.AndroidMetrics;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

/**
 * The segment that is included in all calls (both Free and Premium) for
 * common/global metrics associated with sessions and pages. The common and
 * device metrics are collected by AndroidMetrics and refreshed by update().
 */
public class CommonSegment extends Segment {

    private static final String TAG = Global.LOG_PREFIX + CommonSegment.class.getSimpleName();
    private static AndroidMetrics metrics = AndroidMetrics.getInstance();
    private static AdkSettings adk = AdkSettings.getInstance();
    /**
     * Refresh interval for update(); calls arriving within 5000 ms of the last refresh leave the
     * collected metrics as they are.
     */
    private final long STALE_THRESHOLD_MS = 5000; // 5 seconds

    private Long sessionId;
    private String deviceLocation = "";
    private String applicationId = "";
    /**
     * Starts at 0 so the first update() always refreshes, since the delta from epoch far exceeds
     * the threshold.
     */
    private Long lastUpdateTime = 0L;
    private Long visitorId;
    private String applName;
    private String agentApiVersion = Version.getVersion() + "." + Version.getBuildNumber();


    public CommonSegment(long visitorId) {
        this.visitorId = visitorId;
        applicationId = AdkSettings.getInstance().applicationId;
        applName = LcContext.getInstance().getAppName(adk.getContext(), null);
    }


    /**
     * The startNewSession flag is not read; only elapsed time decides whether metrics are
     * refreshed.
     */
    public void update(boolean startNewSession) {
        // Don't update too often.
        Long tsDelta = System.currentTimeMillis() - lastUpdateTime;
        // Strictly greater: a call exactly 5000 ms after the last refresh is still skipped.
        if (tsDelta > STALE_THRESHOLD_MS) {
            lastUpdateTime = System.currentTimeMillis();
            // Keep the AndroidMetrics metrics updated.
            metrics.updateCommonMetrics();
        }
    }


    public void setGpsLocation(Location location) {
        if (location != null) {
            // Latitude and longitude joined by "X" with five decimals, e.g. 48.12345X16.54321; a
            // null location clears the field to empty.
            deviceLocation = String.format(Locale.US, "%3.5fX%3.5f", location.getLatitude(), location.getLongitude());
        } else {
            deviceLocation = "";
        }
        if (Global.DEBUG)
            Utility.zlogD(TAG, "GPS/Network getLastKnownLocation mockDeviceLocation:" + deviceLocation);
    }


    /**
     * Adds JavaScript dtMessage-style metrics.
     */
    @Override
    protected StringBuilder buildDtMessage() {

        // Fields are emitted as "|key:value" inside braces; free text passes through filter()
        // while numeric metrics are appended as they are.
        StringBuilder sb = new StringBuilder();

        sb.append("{o:c");                        // type of object: common segment
        sb.append("|vv:2");                       // version of variables: 2
        sb.append("|b:" + filter(applicationId)); // application ID
        sb.append("|c:" + visitorId);             // visitor ID
        // sessionId is a boxed Long and prints "null" until setSessionId has been called.
        sb.append("|d:" + sessionId);             // session ID
        sb.append("|g:" + filter(metrics.connectionType)); // connection type
        sb.append("|h:" + filter(applName));      // application name
        sb.append("|i:" + metrics.screenWidth);   // screen width
        sb.append("|j:" + metrics.screenHeight);  // screen height
        sb.append("|k:" + filter(deviceLocation));
        sb.append("|n:" + filter(metrics.networkProtocol));
        sb.append("|p:" + metrics.networkSignalStrength);
        sb.append("|q:" + metrics.deviceOrientation);
        sb.append("|u:" + filter(metrics.operatingSystem));
        sb.append("|v:" + filter(metrics.cpuInformation));
        sb.append("|x:" + metrics.batteryStrength);
        sb.append("|y:" + metrics.numOfAppsExecuting);
        sb.append("|z:" + metrics.deviceMemoryFreePercent);
        sb.append("|w2:" + metrics.modelId);

        // These metrics are only included in free edition beacons.
        if (adk.isFreeEdition()) {
            sb.append("|a:" + filter(adk.getFreeAccountId()));  // free edition account ID
            sb.append("|r:" + adk.getSampleRate());             // sample rate
            sb.append("|s:1.0");                                // sample start (always 1.0)
            sb.append("|t:" + filter(agentApiVersion));         // agent API version
            sb.append("|w:" + filter(metrics.deviceType));      // device type
        }
        else // Premium
        {
            // Premium beacons carry a literal placeholder for the start time instead of the free
            // edition's fixed sample start.
            sb.append("|s:__tsNow__"); // start time placeholder
        }

        sb.append("}");

        return sb;
    }

    /**
     * Adds Ruxit-style metrics.
     */
    @Override
    protected StringBuilder buildRuxitMessage() {

        // Always returns an empty builder; this segment adds nothing to Ruxit-style messages.
        StringBuilder sb = new StringBuilder();

        return sb;
    }


    public Long getSessionId() {
        return sessionId;
    }


    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }


    public String getApplicationId() {
        return applicationId;
    }


    public Long getVisitorId() {
        return visitorId;
    }
}
