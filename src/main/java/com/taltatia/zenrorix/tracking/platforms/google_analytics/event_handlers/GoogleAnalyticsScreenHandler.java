/*
 * Base for handlers that report screen views rather than events. For a matching event, when
 * tracking is allowed, it compares the event's type with the last screen id kept in settings and
 * reports only on a change, so repeated events for the same screen count once. Because that id
 * lives in shared settings, every subclass reads and writes the same key and the check spans all
 * screens.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManagerImpl;

import rx.functions.Action1;

public abstract class GoogleAnalyticsScreenHandler implements Action1<TrackingEvent> {

    protected SettingsStorage mSettingsStorage;
    protected GoogleAnalyticsTracker mTracker;

    public GoogleAnalyticsScreenHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker tracker) {
        mSettingsStorage = settingsStorage;
        mTracker = tracker;
    }

    protected abstract boolean shouldHandle(TrackingEvent screen);

    protected abstract String googleAnalyticsScreenName(TrackingEvent screen);

    @Override
    public void call(TrackingEvent screen) {
        if (shouldHandle(screen) && shouldTrack()) {
            // The screen id is the event type: two type 62 events in a row tag once, while 62,
            // another handled screen, then 62 tags three times.
            if (!isSameScreenAsCurrent(screen.getType())) {
                updateState(screen);
                tagScreen(googleAnalyticsScreenName(screen));
            }
        }
    }

    private void tagScreen(String gaScreenName) {
        mTracker.trackScreen(gaScreenName);
    }

    private boolean shouldTrack() {
        return !mSettingsStorage.readBooleanValue("isOptedOut", false)
                && mSettingsStorage.readBooleanValue("gAEnabled", true);
    }

    private boolean isSameScreenAsCurrent(int screenId) {
        return mSettingsStorage.readIntValue("last_screen_id") == screenId;
    }

    private void updateState(TrackingEvent screen) {
        // State is saved before tagging; the name also goes into the static
        // GoogleAnalyticsManagerImpl.lastScreen field, shared across the process.
        GoogleAnalyticsManagerImpl.lastScreen = googleAnalyticsScreenName(screen);
        mSettingsStorage.saveIntValue("last_screen_id", screen.getType());
        Hipster.d("GATracking: [Screen] %s", googleAnalyticsScreenName(screen));
    }
}
