/*
 * Declares the tracker contract, extending PerformanceTracker with logging, opt-in and opt-out,
 * location, push and intent handling, and custom dimensions. It also holds string keys for the
 * random-figure profile attribute and the opted-out flag.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.tracking.uem.PerformanceTracker;

public interface LocalyticsTracker extends PerformanceTracker {

    void setLoggingEnabled(boolean enabled);

    void optIn();

    void optOut();

    void setLocation(LocationHelper locationHelper);

    void handlePushNotificationOpened(Intent intent);

    void handleTestMode(Intent intent);

    void onNewIntent(Activity activity, Intent intent);

    void tagPushReceivedEvent(Bundle extras);

    void setPushDisabled(boolean isPushDisabled);

    void setCustomDimensions();

    /**
     * Shared constants: a profile attribute name, the storage key for its value, and the storage
     * key for the opted-out flag.
     */
    String PROFILE_ATTR_RANDOM_FIGURE = "randomFigure";
    String PROFILE_ATTR_RANDOM_FIGURE_STORAGE_KEY = "profileAttrRandomFigureStorageKey";
    String STORAGE_KEY_OPTED_OUT = "isLocalyticsOptedOut";
}
