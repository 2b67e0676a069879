/*
 * Wraps a GoogleAnalyticsTracker so that events and screen views reach it only while settings
 * allow tracking, meaning "isOptedOut" is false and "gAEnabled" is true, which is its default. The
 * constructor configures the tracker and subscribes the handler registerer to the event stream.
 * Every trackEvent overload funnels into the list version, which is the single place the tracking
 * check is made. Screen logging keeps the last screen name in a static field and the caller's hash
 * in settings, and orientation events use that stored name as their label.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics;

import android.content.Context;
import android.content.res.Configuration;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ApplicationScope
public class GoogleAnalyticsManagerImpl implements GoogleAnalyticsManager {

    private GoogleAnalyticsTracker googleAnalyticsTracker;
    private SettingsStorage settingsStorage;
    /**
     * Static, so it is shared by every instance. Only logScreenIfNecessary sets it, so it stays
     * null until the first screen is logged, and orientation events sent before then carry a null
     * label.
     */
    public static String lastScreen;

    @Inject
    GoogleAnalyticsManagerImpl(Context context, SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker, GoogleAnalyticsHandlerRegisterer googleAnalyticsHandlerRegisterer, FlavorFeatureResolver flavorFeatureResolver, InstallationManager installationManager) {
        this.settingsStorage = settingsStorage;
        this.googleAnalyticsTracker = googleAnalyticsTracker;


        String gaTrackingInfo = context.getResources()
                .getString(R.string.ga_trackingId);
        getTracker().init(context, gaTrackingInfo);
        // The session timeout of 30 is passed to the tracker as is; its unit is defined by the
        // tracker.
        getTracker().setSessionTimeout(30);
        // The subscription happens during construction, so event-stream handling starts as soon as
        // this manager is created.
        googleAnalyticsHandlerRegisterer.registerAndSubscribeToEventStream();
        getTracker().setCustomDimension(1, installationManager.getInstallationOrSessionId());
        // Ad ID collection is decided once, here. A later opt-out or "gAEnabled" change does not
        // update it, even though it does block events and screens.
        getTracker().enableAdvertisingIdCollection(shouldTrack());
    }

    /**
     * Builds "<L|P><columns>-<row>.<column>" with a 1-based row and column from the 0-based
     * offset. For example, portrait with 3 columns and offset 5 gives row = 6 and 6 % 3 = 0, so
     * col = 3, and 5 / 3 + 1 = 2, giving "P3-2.3". A grid_columns of 0 throws ArithmeticException.
     */
    public String generateShelfPositionFormular(Context context, int offset) {
        if (context == null || context.getResources() == null) {
            return null;
        }
        StringBuilder formular = new StringBuilder();
        formular.append(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "L" : "P");
        int grid_columns = context.getResources().getInteger(R.integer.grid_columns);
        formular.append(grid_columns).append("-");
        int row = offset + 1;
        int col = row % grid_columns == 0 ? grid_columns : (row % grid_columns);
        formular.append(offset / grid_columns + 1).append(".").append(col);
        return formular.toString();
    }

    @Override
    public void sendPanelStatusTracking(String status, String category) {
        // The status becomes the label, the action is always the literal "Action", and no value is
        // sent.
        trackEvent(category, "Action", status, null);
    }

    @Override
    public void trackEvent(String category, String action, String label, Long value) {
        GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
        googleAnalyticsEvent.setCategory(category);
        googleAnalyticsEvent.setAction(action);
        googleAnalyticsEvent.setLabel(label);
        // A null value leaves the event's value unset; otherwise it is stored as a decimal string,
        // so 42L becomes "42".
        if (value != null) {
            googleAnalyticsEvent.setValue(value.toString());
        }
        List<GoogleAnalyticsEvent> googleAnalyticsEvents = new ArrayList<>();
        googleAnalyticsEvents.add(googleAnalyticsEvent);
        trackEvent(googleAnalyticsEvents);
    }

    @Override
    public void trackEvent(GoogleAnalyticsEvent googleAnalyticsEvent) {
        List<GoogleAnalyticsEvent> googleAnalyticsEvents = new ArrayList<>();
        googleAnalyticsEvents.add(googleAnalyticsEvent);
        trackEvent(googleAnalyticsEvents);
    }

    @Override
    public void trackEvent(List<GoogleAnalyticsEvent> googleAnalyticsEvents) {
        // Settings are read on every call, so opting out takes effect for events immediately
        // without rebuilding the manager.
        if (shouldTrack()) {
            getTracker().trackEvent(googleAnalyticsEvents);
        }
    }

    public void checkAndlogOrientationChange(Context context, int orientBefore, int orientAfter) {
        // An orientBefore of -1 means there is no earlier orientation, so nothing is logged. The
        // event comes from the current configuration rather than orientAfter, and an orientation
        // that is neither landscape nor portrait logs nothing.
        if (orientBefore != -1 && orientAfter != orientBefore) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                trackEvent("PageOrientation", "SetToLandscape", lastScreen, null);
            }
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                trackEvent("PageOrientation", "SetToPortrait", lastScreen, null);
            }
        }
    }

    public void logScreenIfNecessary(String screenName, int objectHash) {
        // A null name is skipped without touching the stored state. The comparison uses the hash
        // saved in settings, so suppression survives process restarts, while lastScreen is kept
        // only in memory.
        if (shouldTrack() && (screenName != null) && (!isSameScreenAsCurrent(objectHash))) {
            lastScreen = screenName;
            settingsStorage.saveIntValue("last_screen", objectHash);
            Hipster.d("GATracking: [Screen] %s", screenName);
            getTracker().trackScreen(screenName);
        }
    }

    @Override
    public String getLastScreen() {
        return lastScreen;
    }

    /**
     * Synchronized on this instance, although the field is only assigned in the constructor.
     */
    private synchronized GoogleAnalyticsTracker getTracker() {
        return googleAnalyticsTracker;
    }

    private boolean isSameScreenAsCurrent(int objectHash) {
        return settingsStorage.readIntValue("last_screen") == objectHash;
    }

    private boolean shouldTrack() {
        return !settingsStorage.readBooleanValue("isOptedOut", false)
                && settingsStorage.readBooleanValue("gAEnabled", true);
    }
}
