/*
 * Forwards each tracking event of type 132 to Localytics as a "firebaseExperiment" event carrying
 * the experiment string from the FirebaseExperiment; shouldHandle picks the type and map builds
 * the single-attribute event.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.FirebaseExperiment;

import java.util.HashMap;
import java.util.Map;

public class FirebaseExperimentEventHandler extends LocalyticsEventHandler {

    public FirebaseExperimentEventHandler(final LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(final TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 132;
    }

    @Override
    protected LocalyticsEvent map(final TrackingEvent trackingEvent) {
        // The cast relies on shouldHandle having accepted only type 132.
        final FirebaseExperiment firebaseExperiment = (FirebaseExperiment) trackingEvent;

        final Map<String, String> attributes = new HashMap<>();
        // The experiment string is sent unchanged under the attribute key "parameter:value".
        attributes.put("parameter:value", firebaseExperiment.experiment);

        return new LocalyticsEvent("firebaseExperiment", attributes);
    }
}
