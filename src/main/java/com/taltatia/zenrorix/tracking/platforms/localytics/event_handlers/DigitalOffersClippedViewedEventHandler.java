/*
 * Forwards each tracking event of type 119 to the Localytics wrapper as a
 * "DigitalOffersClippedView" event with no attributes; shouldHandle and map are the hooks
 * LocalyticsEventHandler uses to choose and build the event.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.Collections;

public class DigitalOffersClippedViewedEventHandler extends LocalyticsEventHandler {

    public DigitalOffersClippedViewedEventHandler(final LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(final TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 119;
    }

    @Override
    protected LocalyticsEvent map(final TrackingEvent trackingEvent) {
        // The event carries only its name, so nothing from the tracking event is read.
        return new LocalyticsEvent("DigitalOffersClippedView", Collections.emptyMap());
    }
}
