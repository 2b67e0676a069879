/*
 * Sends an LCLoginView analytics event with no attributes for every tracking event of type 112.
 * Nothing is read from the event and no state is kept.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.Collections;

public class LoyaltyCardLoginViewedEventHandler extends LocalyticsEventHandler {

    public LoyaltyCardLoginViewedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Only the type code is checked, so any event class with type 112 is accepted.
        return event.getType() == 112;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        return new LocalyticsEvent("LCLoginView", Collections.<String, String>emptyMap());
    }

}
