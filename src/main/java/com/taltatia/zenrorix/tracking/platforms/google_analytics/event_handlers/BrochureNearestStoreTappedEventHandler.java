/*
 * Converts a type 21 tracking event into a "BrochureView" / "Stores" analytics event, labelled
 * with the publisher name of the event's brochure.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.BrochureNearestStoreTapped;

public class BrochureNearestStoreTappedEventHandler extends GoogleAnalyticsEventHandler {

    public BrochureNearestStoreTappedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // There is no instanceof test, so map's cast to BrochureNearestStoreTapped throws
        // ClassCastException if some other class reports type 21.
        return trackingEvent.getType() == 21;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final BrochureNearestStoreTapped event = (BrochureNearestStoreTapped) trackingEvent;
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();
        analyticsEvent.setCategory("BrochureView");
        analyticsEvent.setAction("Stores");
        // The label comes from the publisher of the brochure held in mBrochure, and a null
        // brochure throws NullPointerException here.
        analyticsEvent.setLabel(event.mBrochure.getPublisherName());

        return analyticsEvent;
    }
}
