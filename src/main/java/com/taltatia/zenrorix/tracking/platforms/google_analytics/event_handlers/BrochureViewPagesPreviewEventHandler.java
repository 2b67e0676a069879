/*
 * Converts a type 22 tracking event into a "BrochureView" / "Preview" analytics event, labelled
 * with the publisher name of the brochure attached to the event.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.BrochureViewPagesPreview;

public class BrochureViewPagesPreviewEventHandler extends GoogleAnalyticsEventHandler {

    public BrochureViewPagesPreviewEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // The type is the only filter, so map's cast to BrochureViewPagesPreview throws
        // ClassCastException if some other class reports type 22.
        return trackingEvent.getType() == 22;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final BrochureViewPagesPreview event = (BrochureViewPagesPreview) trackingEvent;
        final GoogleAnalyticsEvent analyticsEvent = new GoogleAnalyticsEvent();
        analyticsEvent.setCategory("BrochureView");
        analyticsEvent.setAction("Preview");
        // The publisher name is read through the public mBrochure field, and a null brochure
        // throws NullPointerException here.
        analyticsEvent.setLabel(event.mBrochure.getPublisherName());

        return analyticsEvent;
    }
}
