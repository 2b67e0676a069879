/*
 * Forwards each LocalyticsWrapper call to the static Localytics SDK, and most methods log a debug
 * line through Hipster first. The class keeps no state. A few methods translate their arguments:
 * setSessionTimeOutInterval wraps the timeout in an options map, setCustomDimension sends the
 * dimension's id, and registerLifecycleCallback attaches the SDK's activity callbacks to the
 * Application.
 */
package com.taltatia.common.tracking.platforms.localytics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsCustomDimension;
import com.localytics.android.Localytics;
import com.localytics.android.LocalyticsActivityLifecycleCallbacks;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LocalyticsWrapperImpl implements LocalyticsWrapper {

    /**
     * No-argument constructor marked for injection, since the class has no fields to fill.
     */
    @Inject
    LocalyticsWrapperImpl() {
    }

    @Override
    public void tagEvent(String name, Map<String, String> attributes) {
        // Null attributes are logged as an empty string but are still passed to the SDK as null.
        Hipster.d("[Localytics] tagEvent: %s - %s", name, (attributes != null ? attributes.toString() : ""));
        Localytics.tagEvent(name, attributes);
    }

    @Override
    public void setLocation(Location location) {
        // Requires a non-null location, because toString is called on it for the log line before
        // the SDK call.
        Hipster.d("[Localytics] setLocation: %s", location.toString());
        Localytics.setLocation(location);
    }

    @Override
    public void setCustomDimension(LocalyticsCustomDimension dimension, String value) {
        // The log shows the enum constant's name, while Localytics receives dimension.getId().
        Hipster.d("[Localytics] setCustomDimension: %s = %s", dimension.name(), value);
        Localytics.setCustomDimension(dimension.getId(), value);
    }

    @Override
    public void setCustomerId(String customerId) {
        Hipster.d("[Localytics] setCustomerId: %s", customerId);
        Localytics.setCustomerId(customerId);
    }

    @Override
    public void setPushDisabled(boolean pushesDisabled) {
        Hipster.d("[Localytics] setPushDisabled: %s", pushesDisabled);
        // The wrapper's push-disabled flag maps directly onto the SDK's notifications-disabled
        // setter.
        Localytics.setNotificationsDisabled(pushesDisabled);
    }

    @Override
    public void setPushRegistrationId(String registrationId) {
        Hipster.d("[Localytics] setPushRegistrationId: %s", registrationId);
        Localytics.setPushRegistrationId(registrationId);
    }

    @Override
    public void setLoggingEnabled(boolean loggingEnables) {
        Hipster.d("[Localytics] setLoggingEnabled: %s", loggingEnables);
        Localytics.setLoggingEnabled(loggingEnables);
    }

    @Override
    public void registerLifecycleCallback(Application application) {
        Hipster.d("[Localytics] registerLifecycleCallback");
        // The callbacks are built with the application context and registered on the Application,
        // so every activity's lifecycle reaches the SDK. Calling this twice registers two separate
        // callback objects.
        application.registerActivityLifecycleCallbacks(new LocalyticsActivityLifecycleCallbacks(application.getApplicationContext()));
    }

    @Override
    public void setSessionTimeOutInterval(int sessionTimeoutInSeconds) {
        Hipster.d("[Localytics] setSessionTimeOut: %s seconds. ", sessionTimeoutInSeconds);

        // A new map is built on each call, holding only this one option.
        HashMap<String, Object> options = new HashMap<>();
        // The timeout is stored in seconds under the key session_timeout, as a boxed Integer.
        options.put("session_timeout", sessionTimeoutInSeconds);

        Localytics.setOptions(options);
    }

    @Override
    public void setOptedOut(boolean optedOut) {
        Hipster.d("[Localytics] setOptedOut: %s", optedOut);
        Localytics.setOptedOut(optedOut);
    }

    @Override
    public void handleTestMode(Intent intent) {
        Hipster.d("[Localytics] handleTestMode");
        Localytics.handleTestMode(intent);
    }

    @Override
    public void tagScreen(String screenName) {
        Hipster.d("[Localytics] tagScreen: %s", screenName);
        Localytics.tagScreen(screenName);
    }

    @Override
    public void setProfileAttribute(String attributeName, long timestampInMillis) {
        Hipster.d("[Localytics] setProfileAttribute: %s %s", attributeName, String.valueOf(timestampInMillis));
        Localytics.setProfileAttribute(attributeName, timestampInMillis);
    }

    @Override
    public void dismissCurrentInAppMessage() {
        Hipster.d("[Localytics] dismissCurrentInAppMessage");
        // LocalyticsInAppMessageQueueImpl calls this synchronously before it schedules
        // triggerInAppMessage.
        Localytics.dismissCurrentInAppMessage();
    }

    @Override
    public void triggerInAppMessage(String eventName) {
        // When called from LocalyticsInAppMessageQueueImpl, this runs after a 25 ms delay on
        // RxJava's computation scheduler, not on the thread that polled the queue.
        Hipster.d("[Localytics] triggerInAppMessage: %s", eventName);
        Localytics.triggerInAppMessage(eventName);
    }

    @Override
    public void handlePushNotificationOpened(Intent intent) {
        // Requires a non-null intent, because toString is called on it for the log line.
        Hipster.d("[Localytics] handlePushNotificationOpened: %s", intent.toString());
        Localytics.handlePushNotificationOpened(intent);
    }

    @Override
    public void autoIntegrate(Application app) {
        // This method and the three after it forward without writing a log line.
        Localytics.autoIntegrate(app);
    }

    @Override
    public void tagPushReceivedEvent(Bundle data) {
        Localytics.tagPushReceivedEvent(data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Localytics.onNewIntent(activity, intent);
    }

    @Override
    public void setInAppMessageDismissButtonImage(Resources resources, Bitmap dismissButtonImage) {
        Localytics.setInAppMessageDismissButtonImage(resources, dismissButtonImage);
    }
}
