/*
 * Sends events with type code 19 to Google Analytics under category BrochureView and action
 * MoreBrochures, using the publisher name of the event's brochure as the label.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.SimilarBrochuresTapped;

public class SimilarBrochuresTappedEventHandler extends GoogleAnalyticsEventHandler {

    public SimilarBrochuresTappedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent event) {
        return (event.getType() == 19);
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent event) {
        // The cast to SimilarBrochuresTapped depends on shouldHandle admitting only type 19, and
        // the label is read through mBrochure, so a null brochure fails with NullPointerException
        // inside map.
        SimilarBrochuresTapped similarBrochuresTappedEvent = (SimilarBrochuresTapped) event;

        GoogleAnalyticsEvent newEvent = new GoogleAnalyticsEvent();
        newEvent.setCategory("BrochureView");
        newEvent.setAction("MoreBrochures");
        newEvent.setLabel(similarBrochuresTappedEvent.mBrochure.getPublisherName());

        return newEvent;
    }

}
