/*
 * Stand-in for com.facebook.AppEventsLogger of the Facebook SDK 3.x (not on Maven Central under that
 * name): hands on to the served 4.x class com.facebook.appevents.AppEventsLogger.
 */
package com.facebook;

import android.app.Application;
import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /**
     * Logs that the app was activated (came to the foreground) for the given Facebook app id. The 4.x SDK
     * does this for the whole application, following its activities from the first call on.
     */
    public static void activateApp(Context context, String applicationId) {
        com.facebook.appevents.AppEventsLogger.activateApp((Application) context.getApplicationContext(), applicationId);
    }
}
