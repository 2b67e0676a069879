/*
 * Stand-in for the INFOnline measurement library (not on Maven Central). There is no measurement
 * server: the session's state is kept, and events are only written to the log while logging is on.
 */
package de.infonline.lib;

import android.content.Context;
import android.util.Log;

public final class IOLSession {
    private static final String TAG = "IOLSession";

    private static String offerIdentifier;
    private static boolean debugMode;
    private static boolean running;
    private static int visibleActivities;

    private IOLSession() {
    }

    /** Must come before any other call; events before it, or outside a session, are dropped. */
    public static synchronized void initIOLSession(Context appContext, String identifier, boolean debug) {
        // The appContext is ignored; the library uses it to store and send its events.
        offerIdentifier = identifier;
        debugMode = debug;
    }

    public static synchronized void startSession() {
        running = offerIdentifier != null;
    }

    public static synchronized void terminateSession() {
        running = false;
    }

    public static synchronized void onActivityStart() {
        visibleActivities++;
    }

    public static synchronized void onActivityStop() {
        if (visibleActivities > 0) {
            visibleActivities--;
        }
    }

    public static synchronized void logEvent(IOLEventType type, String category, String comment) {
        if (running && debugMode) {
            Log.d(TAG, type + " " + category + (comment != null ? " " + comment : ""));
        }
    }
}
