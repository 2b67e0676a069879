package com.taltatia.common.tracking.platforms.google_analytics;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Decouples the event handler from the concrete set of event types that have to be handled.
 */
public interface GoogleAnalyticsEventHandlerDelegate {

    /**
     * Check if the event can be mapped to the {@link GoogleAnalyticsEvent}.
     *
     * @param event The event to check.
     * @return True, if event can be mapped.
     */
    boolean shouldHandle(final TrackingEvent event);

    /**
     * Map event to the {@link GoogleAnalyticsEvent}.
     */
    GoogleAnalyticsEvent map(final TrackingEvent event);
}
