/*
 * Static wrapper around Flurry analytics sessions: starting sets logging, HTTPS and location
 * options and then opens a session with the key from Settings, and ending closes the session for a
 * context.
 */
package com.velmenix.android;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import de.zenrorix.android.utils.Settings;

public class FlurryProxy {

    private static final String TAG = "FlurryProxy";

    public static void onStartSession(Context context) {

        Log.d(TAG, "Flurry should be send here :)");
        // Options are set before the session opens so that they apply to it.
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setUseHttps(true);
        FlurryAgent.setReportLocation(false);

        FlurryAgent.onStartSession(context, Settings.getInstance(context).getFluryApiKey());
    }

    public static void onEndSession(Context context) {
        FlurryAgent.onEndSession(context);
    }
}
