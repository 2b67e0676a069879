/*
 * Maps a brochure-exit event of type 24 to a "BrochureViewExit" analytics event. Its label pairs
 * the first currently shown page with the brochure's total page count.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.tracking.events.BrochureExit;

import java.util.Locale;

public class BrochureExitEventHandler extends GoogleAnalyticsEventHandler {

    public BrochureExitEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker) {
        super(settingsStorage, analyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // The instanceof test guards the cast in map, so a type 24 event of another class is
        // ignored instead of failing there.
        return trackingEvent.getType() == 24 &&
               trackingEvent instanceof BrochureExit;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        final BrochureExit brochureExitEvent = (BrochureExit) trackingEvent;
        // Only the first entry of the current-pages array is used, and an empty array throws
        // ArrayIndexOutOfBoundsException here.
        final int exitPage = brochureExitEvent.getCurrentPages()[0];
        final GoogleAnalyticsEvent event = new GoogleAnalyticsEvent();
        event.setCategory("BrochureViewExit");
        event.setAction("PageNumberOfTotal");
        event.setLabel(generateExitPageString(exitPage, brochureExitEvent.getPageCount()));

        return event;
    }

    private String generateExitPageString(int exitPage, int totalPageCount) {
        // Locale.US keeps plain ASCII digits on any device locale. For example, exit page 3 of 12
        // pages yields "3of12".
        return String.format(Locale.US, "%dof%d",exitPage, totalPageCount);
    }
}
