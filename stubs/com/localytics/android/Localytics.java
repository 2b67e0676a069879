/*
 * Stand-in for the Localytics SDK (not on Maven Central). There is no analytics server: the user's
 * settings (customer id, dimensions, profile attributes, opt-out, push registration) stay in memory,
 * tagged events and screens are only written to the log while logging is on, and no in-app message or
 * push campaign ever arrives.
 */
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Localytics {
    private static final String TAG = "Localytics";

    private static final Map<Integer, String> customDimensions = new HashMap<>();
    private static final Map<String, Object> profileAttributes = new HashMap<>();
    private static final Map<String, Object> options = new HashMap<>();
    private static boolean optedOut;
    private static boolean loggingEnabled;
    private static boolean notificationsDisabled;
    private static String customerId;
    private static String pushRegistrationId;
    private static Location location;

    private Localytics() {
    }

    /** Opens and closes sessions with the app's activities. */
    public static void autoIntegrate(Application application) {
        application.registerActivityLifecycleCallbacks(new LocalyticsActivityLifecycleCallbacks(application));
    }

    /** Records an event, unless the user opted out. */
    public static synchronized void tagEvent(String eventName, Map<String, String> attributes) {
        if (!optedOut && loggingEnabled) {
            Log.d(TAG, "event " + eventName + (attributes != null ? " " + attributes : ""));
        }
    }

    /** Records a screen view, unless the user opted out. */
    public static synchronized void tagScreen(String screenName) {
        if (!optedOut && loggingEnabled) {
            Log.d(TAG, "screen " + screenName);
        }
    }

    /** A null value clears the dimension. */
    public static synchronized void setCustomDimension(int dimension, String value) {
        if (value == null) {
            customDimensions.remove(dimension);
        } else {
            customDimensions.put(dimension, value);
        }
    }

    public static synchronized void setCustomerId(String id) {
        customerId = id;
    }

    public static synchronized void setProfileAttribute(String attributeName, long value) {
        profileAttributes.put(attributeName, value);
    }

    public static synchronized void setLocation(Location newLocation) {
        location = newLocation;
    }

    /** Options by name, such as "session_timeout" in seconds; a null value removes one. */
    public static synchronized void setOptions(Map<String, Object> newOptions) {
        for (Map.Entry<String, Object> option : newOptions.entrySet()) {
            if (option.getValue() == null) {
                options.remove(option.getKey());
            } else {
                options.put(option.getKey(), option.getValue());
            }
        }
    }

    /** While opted out, nothing the user does is recorded. */
    public static synchronized void setOptedOut(boolean newOptedOut) {
        optedOut = newOptedOut;
    }

    public static synchronized void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    /**
     * The flag is only stored; Localytics would stop showing its push notifications.
     */
    public static synchronized void setNotificationsDisabled(boolean disabled) {
        notificationsDisabled = disabled;
    }

    public static synchronized void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    /** Records the opening of a push message, which only a Localytics campaign could have sent. */
    public static void handlePushNotificationOpened(Intent intent) {
    }

    /** Records the receipt of a push message, which only a Localytics campaign could have sent. */
    public static void tagPushReceivedEvent(Bundle data) {
    }

    /** Test mode is switched on from the Localytics dashboard, which is not there. */
    public static void handleTestMode(Intent intent) {
    }

    /** Hands an activity's new intent to test mode and push handling. */
    public static void onNewIntent(Activity activity, Intent intent) {
        handleTestMode(intent);
        handlePushNotificationOpened(intent);
    }

    /** Shows the in-app message that a campaign ties to this event; no campaign exists. */
    public static void triggerInAppMessage(String eventName) {
    }

    /** Closes the in-app message on screen; none is ever shown. */
    public static void dismissCurrentInAppMessage() {
    }

    /** The close button of in-app messages, which are never shown. */
    public static void setInAppMessageDismissButtonImage(Resources resources, Bitmap image) {
    }
}
