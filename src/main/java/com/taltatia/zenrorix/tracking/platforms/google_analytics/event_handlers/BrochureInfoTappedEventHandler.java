/*
 * Converts a type 20 tracking event into a "BrochureView" / "BrochureInfos" analytics event,
 * labelled with the publisher name of the brochure carried by the event.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.BrochureInfoTapped;

public class BrochureInfoTappedEventHandler extends GoogleAnalyticsEventHandler {

    public BrochureInfoTappedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // Only the type is checked, so map's cast to BrochureInfoTapped relies on every type 20
        // event being that class. Any other class throws ClassCastException there.
        return trackingEvent.getType() == 20;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final BrochureInfoTapped event = (BrochureInfoTapped) trackingEvent;
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();
        analyticsEvent.setCategory("BrochureView");
        analyticsEvent.setAction("BrochureInfos");
        // The brochure is read through the public mBrochure field, and a null brochure throws
        // NullPointerException here.
        analyticsEvent.setLabel(event.mBrochure.getPublisherName());

        return analyticsEvent;
    }
}
