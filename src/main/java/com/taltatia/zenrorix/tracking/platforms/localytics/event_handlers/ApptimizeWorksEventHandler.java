/*
 * Turns each tracking event of type 111 into a Localytics event named ApptimizeWorks with a single
 * Enabled attribute set from the event's isEnabled flag. shouldHandle selects the events by type,
 * and map builds the event to send.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.ApptimizeWorks;

import java.util.HashMap;
import java.util.Map;

public class ApptimizeWorksEventHandler extends LocalyticsEventHandler {

    private final static String VALUE_YES = "YES";
    private final static String VALUE_NO = "NO";
    private final static String ATTRIBUTE_ENABLED = "Enabled";

    private final static String APPTIMIZE_WORKS = "ApptimizeWorks";

    public ApptimizeWorksEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Only the numeric type is checked, so every type-111 event must be an ApptimizeWorks, or
        // the cast in map throws ClassCastException.
        return event.getType() == 111;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        Map<String, String> attributes = new HashMap<>();

        // True maps to YES and false to NO. These upper-case values differ from the Yes/No that
        // BrochureExitEventHandler sends.
        attributes.put(ATTRIBUTE_ENABLED, ((ApptimizeWorks) trackingEvent).isEnabled() ? VALUE_YES : VALUE_NO);
        return new LocalyticsEvent(APPTIMIZE_WORKS, attributes);
    }

}
