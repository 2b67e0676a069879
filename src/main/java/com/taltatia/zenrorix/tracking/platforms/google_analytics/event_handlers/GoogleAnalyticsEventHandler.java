/*
 * Base for handlers that turn one app tracking event into one Google Analytics event. As an RxJava
 * Action1 it is called once per emitted event: call asks the subclass whether the event matches,
 * checks the stored opt-out settings, and only then has the subclass map it, sends the result
 * through the tracker and logs it.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

import rx.functions.Action1;

public abstract class GoogleAnalyticsEventHandler implements Action1<TrackingEvent>{

    SettingsStorage mSettingsStorage;

    GoogleAnalyticsTracker mGoogleAnalyticsTracker;

    public GoogleAnalyticsEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker){
        mSettingsStorage = settingsStorage;
        mGoogleAnalyticsTracker = googleAnalyticsTracker;
    }

    @Override
    public void call(TrackingEvent trackingEvent) {
        // The type check comes first, so settings are read only for matching events and map never
        // sees an event the subclass rejected.
        if(shouldHandle(trackingEvent)){
            if(trackingEnabled()){
                GoogleAnalyticsEvent event = map(trackingEvent);
                tagEvent(event);
                onTagged(event);
            }
        }
    }

    private boolean trackingEnabled() {
        // With neither key stored this is true, so tracking is on until isOptedOut is set or
        // gAEnabled is cleared.
        return !mSettingsStorage.readBooleanValue("isOptedOut", false)
                && mSettingsStorage.readBooleanValue("gAEnabled", true);
    }

    private void tagEvent(GoogleAnalyticsEvent trackingEvent) {
        mGoogleAnalyticsTracker.send(mGoogleAnalyticsTracker.tagEvent(trackingEvent));
    }

    /**
     * Runs after sending; subclasses in this package can override it, which drops the debug log
     * unless they call super.
     */
    void onTagged(GoogleAnalyticsEvent trackingEvent){
        logEvent(trackingEvent);
    }

    private void logEvent(GoogleAnalyticsEvent trackingEvent) {
        Hipster.d("GATracking: %s", trackingEvent.toString());
    }

    /**
     * Is called to determine if this action is interested in handling {@param trackingEvent}.
     */
    abstract boolean shouldHandle(TrackingEvent trackingEvent);

    /**
     * Is called to map the tracking event to a Google Analytics Event.
     */
    abstract GoogleAnalyticsEvent map(TrackingEvent trackingEvent);
}
