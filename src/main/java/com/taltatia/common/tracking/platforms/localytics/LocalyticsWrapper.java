/*
 * Interface over the Localytics SDK calls the app uses: event and screen tagging, user and profile
 * data, push and opt-out settings, lifecycle integration, and in-app message control. The event
 * handlers and the in-app message queue call this type rather than the static SDK.
 */
package com.taltatia.common.tracking.platforms.localytics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsCustomDimension;

import java.util.Map;

public interface LocalyticsWrapper {

    void tagEvent(String name, Map<String, String> attributes);

    void setLocation(Location location);

    void setCustomDimension(LocalyticsCustomDimension dimension, String value);

    void setCustomerId(String customerId);

    void setPushDisabled(boolean pushesDisabled);

    void setPushRegistrationId(String registrationId);

    void setLoggingEnabled(boolean loggingEnables);

    void registerLifecycleCallback(Application application);

    void setOptedOut(boolean optedOut);

    /**
     * LocalyticsWrapperImpl treats this value as seconds.
     */
    void setSessionTimeOutInterval(int inactivityInterval);

    void handleTestMode(Intent intent);

    void tagScreen(String screenName);

    void setProfileAttribute(String attributeName, long timestampInMillis);

    /**
     * The in-app queue calls this just before it schedules triggerInAppMessage.
     */
    void dismissCurrentInAppMessage();

    /**
     * The in-app queue passes its stored message name here.
     */
    void triggerInAppMessage(String eventName);

    void handlePushNotificationOpened(Intent intent);

    void autoIntegrate(Application app);

    void onNewIntent(Activity activity, Intent intent);

    void setInAppMessageDismissButtonImage(Resources resources, Bitmap dismissButtonImage);

    void tagPushReceivedEvent(Bundle data);
}
