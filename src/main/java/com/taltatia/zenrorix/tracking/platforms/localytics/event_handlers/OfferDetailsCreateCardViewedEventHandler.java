/*
 * Sends an OfferDetailsCreateCardView analytics event with no attributes for each type-114
 * tracking event; the handler keeps no state.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.Collections;

public class OfferDetailsCreateCardViewedEventHandler extends LocalyticsEventHandler {

    public OfferDetailsCreateCardViewedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Type 114 is also one of the types LoyaltyCardAddedEventHandler's aggregate reads program
        // data from.
        return event.getType() == 114;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent event) {
        return new LocalyticsEvent("OfferDetailsCreateCardView", Collections.<String, String>emptyMap());
    }

}
