/*
 * Sends an OfferDetailsLoginView analytics event with no attributes for each type-115 tracking
 * event. Nothing is read from the event and no state is kept.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.Collections;

public class OfferDetailsLoginViewedEventHandler extends LocalyticsEventHandler {

    public OfferDetailsLoginViewedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Only the type code is checked, so the event's class does not matter here.
        return event.getType() == 115;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent event) {
        return new LocalyticsEvent("OfferDetailsLoginView", Collections.<String, String>emptyMap());
    }

}
