/*
 * Tags an "AppStart" event with a Source attribute, at most once every thirty minutes across app
 * runs. While no source is held and the stored timestamp is more than thirty minutes old,
 * aggregate takes the source from the first deeplink event (type 47) or activity-created event
 * (type 0). A notification launch gives a notification source, another deeplink gives a deeplink
 * source, and a plain activity start gives "Direct". Completion needs a type 0 event, an expired
 * session and a non-bot source. onTagged clears the source and writes the current time to settings
 * storage, which starts the next thirty-minute window.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.TrackingUtils;
import com.taltatia.zenrorix.tracking.events.ActivityCreated;
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler for ActivityCreated events used to collect AppStart events into Localytics.
 * This event is tagged with a source. Default source is "Direct" (unless the app was launched with a deeplink).
 * An AppStart event is being tagged if at least 30 min passed since the last tracked AppStart.
 */
public class AppStartEventHandler extends AggregatedLocalyticsEventHandler {

    private static final String APP_START = "AppStart";
    public static final String ATTRIBUTE_SOURCE = "Source";

    private SettingsStorage mSettingsStorage;
    private SystemWrapper mSystemWrapper;
    private String mAppStartSource;

    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    static final long THIRTY_MIN_MILLIS = 30 * 60 * 1000;
    private static final long APP_START_THRESHOLD_MILLIS = THIRTY_MIN_MILLIS;

    public AppStartEventHandler(LocalyticsWrapper localytics, SettingsStorage settingsStorage,
                                SystemWrapper systemWrapper) {
        super(localytics);
        mSettingsStorage = settingsStorage;
        mSystemWrapper = systemWrapper;
    }

    @Override
    protected boolean shouldComplete(TrackingEvent event) {
        // All three checks must pass. A missing source also fails isNotBotSource, so a type 0
        // event completes only once a source has been set.
        return event.getType() == 0 && hasSessionExpired() && isNotBotSource();
    }

    @Override
    protected LocalyticsEvent map() {
        Map<String, String> properties = new HashMap<>();
        // The source can be null in the map only if map runs while no source is set, because
        // nothing else here fills it.
        properties.put(ATTRIBUTE_SOURCE, mAppStartSource);
        return new LocalyticsEvent(APP_START, properties);
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // Only the first qualifying event sets the source, so a deeplink that arrives before the
        // activity event keeps its source. Inside the thirty-minute window no source is collected
        // at all.
        if (sourceNotDefined() && hasSessionExpired()) {
            if (event.getType() == 47) {
                DeeplinkReceived deeplinkEvent = (DeeplinkReceived) event;
                if (TrackingUtils.isDeeplinkLaunchedByNotification(deeplinkEvent)) {
                    mAppStartSource = TrackingUtils.getNotificationSourceForDeeplinkEvent(deeplinkEvent);
                } else {
                    mAppStartSource = TrackingUtils.getDeeplinkSourceForDeeplinkEvent(deeplinkEvent);
                }
            } else if (event.getType() == 0) {
                ActivityCreated activityCreatedEvent = (ActivityCreated) event;
                if (TrackingUtils.isDeeplinkLaunchedByNotification(activityCreatedEvent)) {
                    mAppStartSource = TrackingUtils.getNotificationSourceForDeeplinkEvent(activityCreatedEvent);
                } else {
                    // An activity start that did not come from a notification counts as a direct
                    // launch.
                    mAppStartSource = "Direct";
                }
            }
        }
    }

    @Override
    protected void onTagged(TrackingEvent event) {
        // Clearing the source lets the next expired session choose a fresh one. The timestamp
        // update closes the window, so a tag is followed by at least thirty minutes of silence.
        mAppStartSource = null;
        overrideAppStartTimestamp();
    }

    private boolean sourceNotDefined() {
        return mAppStartSource == null;
    }

    private boolean hasSessionExpired() {
        long currentTime = mSystemWrapper.currentTimeMillis();
        long lastTrackedAppStart = mSettingsStorage.readLongValue(LocalyticsPreferences.PREF_LAST_LOCALYTICS_APP_START);
        // Example: now 5,000,000 and last 3,000,000 give 2,000,000, which is above 1,800,000, so
        // the session has expired. A difference of exactly 1,800,000 does not count.
        return (currentTime - lastTrackedAppStart) > APP_START_THRESHOLD_MILLIS;
    }

    private void overrideAppStartTimestamp() {
        long currentTime = mSystemWrapper.currentTimeMillis();
        mSettingsStorage.saveLongValue(LocalyticsPreferences.PREF_LAST_LOCALYTICS_APP_START, currentTime);
    }

    private boolean isNotBotSource() {
        // A "GoogleBot" source blocks completion. Because the source is then not null, aggregate
        // does not replace it.
        return mAppStartSource != null && !mAppStartSource.equals("GoogleBot");
    }

}
