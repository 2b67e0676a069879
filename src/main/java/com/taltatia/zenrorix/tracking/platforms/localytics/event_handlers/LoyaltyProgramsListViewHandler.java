/*
 * Reports each type-100 tracking event as a ProgramsListView analytics event with no attributes.
 * The handler keeps no state and ignores the event's contents.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.Collections;

/**
 * Sends tracking events to localytics when the user see the loyalty program list
 */
public class LoyaltyProgramsListViewHandler extends LocalyticsEventHandler {

    public LoyaltyProgramsListViewHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 100;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent event) {
        // The empty map is immutable, so no attributes can be added to this event later.
        return new LocalyticsEvent("ProgramsListView", Collections.<String, String>emptyMap());
    }

}
