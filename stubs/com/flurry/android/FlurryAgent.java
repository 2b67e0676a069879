/*
 * Stand-in for the Flurry SDK (Maven Central has only 12.1.0+, whose API has none of these calls). There
 * is no analytics server: a session is counted open between onStartSession and onEndSession, and nothing
 * is uploaded.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private static boolean logEnabled = true;
    private static boolean useHttps;
    private static boolean reportLocation = true;
    private static int openSessions;

    private FlurryAgent() {
    }

    public static synchronized void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Stored only; this stub opens no connection for it to affect.
     */
    public static synchronized void setUseHttps(boolean https) {
        useHttps = https;
    }

    /**
     * Stored only; no location is reported here.
     */
    public static synchronized void setReportLocation(boolean report) {
        reportLocation = report;
    }

    /** Each start is paired with an onEndSession; the session lasts while any is open. */
    public static synchronized void onStartSession(Context context, String apiKey) {
        openSessions++;
        if (logEnabled) {
            Log.d(TAG, "session start, " + openSessions + " open");
        }
    }

    public static synchronized void onEndSession(Context context) {
        if (openSessions > 0) {
            openSessions--;
        }
        if (logEnabled) {
            Log.d(TAG, "session end, " + openSessions + " open");
        }
    }
}
