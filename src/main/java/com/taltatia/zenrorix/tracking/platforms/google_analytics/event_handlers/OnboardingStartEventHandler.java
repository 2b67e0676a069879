/*
 * Sends one Onboarding event with action OnboardingStarted for each tracking event of type 67,
 * subject to the base class's opt-out checks.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

public class OnboardingStartEventHandler extends GoogleAnalyticsEventHandler{

    public OnboardingStartEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 67;
    }

    @Override
    GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        // No label is set and the event is not cast, so any event with type 67 maps alike and the
        // label stays as GoogleAnalyticsEvent starts it.
        GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
        googleAnalyticsEvent.setCategory("Onboarding");
        googleAnalyticsEvent.setAction("OnboardingStarted");
        return googleAnalyticsEvent;
    }
}
