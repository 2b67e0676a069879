/*
 * Builds one AppStart record per session. aggregate picks a launch source from the first deeplink
 * or activity-created event seen while the last recorded start is over thirty minutes old.
 * shouldHandle fires on an activity-created event once a source other than "GoogleBot" exists, and
 * map increments a persisted start counter. onTagged then clears the source and stores the current
 * time, which closes the window until thirty more minutes pass.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.TrackingUtils;
import com.taltatia.zenrorix.tracking.events.ActivityCreated;
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AggregatedAdjustEvent;

import java.util.HashMap;
import java.util.Map;

public class AdjustAppStartEventHandler extends AggregatedAdjustEventHandler {

    private static final String ATTRIBUTE_SOURCE = "Source";
    private static final String APP_START = "AppStart";
    private static final String APP_START_COUNT = "AppStartCount";
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long THIRTY_MIN_MILLIS = 30 * 60 * 1000;
    private static final long APP_START_THRESHOLD_MILLIS = THIRTY_MIN_MILLIS;

    private final SystemWrapper systemWrapper;
    private SettingsStorage settingsStorage;
    /**
     * Null until aggregate chooses a source; shouldHandle refuses to fire while it is null, and
     * onTagged sets it back to null.
     */
    private String appStartSource;

    public AdjustAppStartEventHandler(AdjustTracker tracker, SettingsStorage settingsStorage, SystemWrapper systemWrapper) {
        super(tracker);
        this.settingsStorage = settingsStorage;
        this.systemWrapper = systemWrapper;
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 0
                && hasSessionExpired() && isNotBotSource();
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // Only the first qualifying event of an expired session sets the source, so later
        // deeplinks in the same window keep the earlier value.
        if (sourceNotDefined() && hasSessionExpired()) {
            if (event.getType() == 47) {
                DeeplinkReceived deeplinkAppStartEvent = (DeeplinkReceived) event;
                if (TrackingUtils.isDeeplinkLaunchedByNotification(deeplinkAppStartEvent)) {
                    appStartSource = TrackingUtils.getNotificationSourceForDeeplinkEvent(deeplinkAppStartEvent);
                } else {
                    appStartSource = TrackingUtils.getDeeplinkSourceForDeeplinkEvent(deeplinkAppStartEvent);
                }
            } else if(event.getType() == 0) {
                ActivityCreated activityCreatedEvent = (ActivityCreated) event;
                if (TrackingUtils.isDeeplinkLaunchedByNotification(activityCreatedEvent)) {
                    appStartSource = TrackingUtils.getNotificationSourceForDeeplinkEvent(activityCreatedEvent);
                } else {
                    // Default source for regular starting an app
                    appStartSource = "Direct";
                }
            }
        }
    }

    @Override
    AggregatedAdjustEvent map() {
        // A stored -1 is read as no starts yet, so the first counted start becomes 1; a stored 4
        // is saved and reported as 5.
        long appStartCount = settingsStorage.readLongValue(APP_START_COUNT);
        if (appStartCount == -1) {
            appStartCount = 0L;
        }
        // The pre-increment makes the saved value and the reported "count" attribute the same
        // number.
        settingsStorage.saveLongValue(APP_START_COUNT, ++appStartCount);

        Map<String, String> attributes = new HashMap<>();
        attributes.put(ATTRIBUTE_SOURCE, appStartSource);
        attributes.put("count", String.valueOf(appStartCount));

        return new AggregatedAdjustEvent(APP_START, attributes);
    }

    @Override
    protected void onTagged(TrackingEvent event) {
        super.onTagged(event);
        appStartSource = null;
        // The timestamp written here is the one hasSessionExpired compares against, so it must be
        // stored after each tracked start.
        overrideAppStartTimestamp();
    }

    private boolean hasSessionExpired() {
        long currentTime = systemWrapper.currentTimeMillis();
        long lastTrackedAppStart = settingsStorage.readLongValue("last_adjust_app_start");
        // The comparison is strict: a start exactly 1,800,000 ms after the last one is still the
        // same session, and one at 1,800,001 ms counts as new.
        return (currentTime - lastTrackedAppStart) > APP_START_THRESHOLD_MILLIS;
    }

    private boolean sourceNotDefined() {
        return appStartSource == null;
    }

    private void overrideAppStartTimestamp() {
        long currentTime = systemWrapper.currentTimeMillis();
        settingsStorage.saveLongValue("last_adjust_app_start", currentTime);
    }

    private boolean isNotBotSource() {
        // A null source also fails this check, so the handler waits until aggregate has set one.
        return ((appStartSource != null) && !appStartSource.equals("GoogleBot"));
    }
}
