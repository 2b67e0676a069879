/*
 * Reports that the user set a location as a Localytics event with a fixed name and no attributes;
 * the event's content is not used.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.UserLocationSetEvent;

import java.util.Collections;

/**
 * Sends an attribute-free "UserLocationSet" event when the user sets a location.
 */
public class UserLocationSetEventHandler extends LocalyticsEventHandler {

    public UserLocationSetEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Needs both type code 41 and the UserLocationSetEvent class; an event matching only one
        // is skipped.
        return event.getType() == 41 && event instanceof UserLocationSetEvent;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // The type witness types the shared empty map as String to String.
        return new LocalyticsEvent("UserLocationSet", Collections.<String, String>emptyMap());
    }
}
