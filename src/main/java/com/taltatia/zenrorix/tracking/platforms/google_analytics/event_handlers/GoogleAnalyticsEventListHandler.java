/*
 * Works like GoogleAnalyticsEventHandler but lets one tracking event become a list of Google
 * Analytics events. call checks the subclass's shouldHandle, then the opt-out settings, then maps,
 * hands the whole list to the tracker in one trackEvent call and logs each element. The settings
 * keys and defaults match the single-event base, so both kinds of handler switch off together.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

import java.util.List;

import rx.functions.Action1;

public abstract class GoogleAnalyticsEventListHandler implements Action1<TrackingEvent>{

    SettingsStorage mSettingsStorage;

    GoogleAnalyticsTracker mGoogleAnalyticsTracker;

    public GoogleAnalyticsEventListHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker){
        mSettingsStorage = settingsStorage;
        mGoogleAnalyticsTracker = googleAnalyticsTracker;
    }

    @Override
    public void call(TrackingEvent trackingEvent) {
        if(shouldHandle(trackingEvent)){
            if(trackingEnabled()){
                // The list is passed on as returned; an empty list still reaches the tracker and
                // logs nothing, and a null list makes logEvents throw NullPointerException.
                List<GoogleAnalyticsEvent> eventList = map(trackingEvent);
                tagEvent(eventList);
                onTagged(eventList);
            }
        }
    }

    private boolean trackingEnabled() {
        return !mSettingsStorage.readBooleanValue("isOptedOut", false)
                && mSettingsStorage.readBooleanValue("gAEnabled", true);
    }

    private void tagEvent(List<GoogleAnalyticsEvent> eventList) {
        mGoogleAnalyticsTracker.trackEvent(eventList);
    }

    void onTagged(List<GoogleAnalyticsEvent> trackingEvent){
        logEvents(trackingEvent);
    }

    private void logEvents(List<GoogleAnalyticsEvent> trackingEvents) {
        // Writes one debug line per event, in list order, after the whole list has gone to the
        // tracker.
        for(GoogleAnalyticsEvent trackingEvent: trackingEvents)
            Hipster.d("GATracking: %s", trackingEvent.toString());
    }

    /**
     * Is called to determine if this action is interested in handling {@param trackingEvent}.
     */
    abstract boolean shouldHandle(TrackingEvent trackingEvent);

    /**
     * Is called to map the tracking event to a list Google Analytics Events.
     */
    abstract List<GoogleAnalyticsEvent> map(TrackingEvent trackingEvent);
}
