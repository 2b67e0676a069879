/*
 * Reports each type 116 tracking event as a "Help" Localytics event whose only attribute is the
 * entry point the help screen was opened from; map casts to HelpView and getEventAttributes reads
 * the source.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.HelpView;

import java.util.HashMap;
import java.util.Map;

public class HelpViewedEventHandler extends LocalyticsEventHandler {

    public HelpViewedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 116;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        return new LocalyticsEvent("Help", getEventAttributes((HelpView) trackingEvent));
    }

    private Map<String, String> getEventAttributes(HelpView helpView) {
        final Map<String, String> attributes = new HashMap<>();
        // Reads the entry point string from the event's source, so a HelpView without a source
        // cannot be mapped.
        attributes.put("Source", helpView.source.entryPointString);
        return attributes;
    }

}
