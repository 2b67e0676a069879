/*
 * Turns each tracking event of type 118 into a "DigitalOffersView" Localytics event carrying the
 * amount from the ExternalOffersAllView; shouldHandle picks the type and map builds the
 * attributes, as hooks of LocalyticsEventHandler.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.ExternalOffersAllView;

import java.util.HashMap;
import java.util.Map;

public class DigitalOffersViewedEventHandler extends LocalyticsEventHandler {

    public DigitalOffersViewedEventHandler(final LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(final TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 118;
    }

    @Override
    protected LocalyticsEvent map(final TrackingEvent trackingEvent) {
        // The cast relies on shouldHandle having accepted only type 118, which is expected to be
        // an ExternalOffersAllView.
        final ExternalOffersAllView example = (ExternalOffersAllView) trackingEvent;

        final Map<String, String> attributes = new HashMap<>();
        // The amount goes out as its decimal string, e.g. 12 becomes "12".
        attributes.put("amount", String.valueOf(example.amount));

        return new LocalyticsEvent("DigitalOffersView", attributes);
    }
}
