/*
 * Forwards each tracking event of type 39 to Localytics as a "FilterUpdated" event with no
 * attributes; shouldHandle picks the type and map builds the event as hooks of
 * LocalyticsEventHandler.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.Collections;

public class FilterSettingsChangedEventHandler extends LocalyticsEventHandler {

    public FilterSettingsChangedEventHandler(final LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(final TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 39;
    }

    @Override
    protected LocalyticsEvent map(final TrackingEvent trackingEvent) {
        // Only the event name is sent, so what changed in the filter is not reported.
        return new LocalyticsEvent("FilterUpdated", Collections.emptyMap());
    }
}
