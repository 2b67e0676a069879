/*
 * Times brochure loading as a Firebase trace named "Brochure trace". An event of type 90 starts
 * the trace and type 89 or 49 ends it; the default no-op aggregate ignores every other event.
 */
package com.taltatia.zenrorix.tracking.firebase.event_handler;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.firebase.FirebasePerformanceHandler;

/**
 * Traces the loading of a brochure.
 */
public class BrochureLoadEventHandler extends FirebasePerformanceHandler {

    public BrochureLoadEventHandler(){
    }

    @Override
    public boolean isStartingEvent(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 90;
    }

    @Override
    public boolean isTerminatingEvent(TrackingEvent trackingEvent) {
        // A terminating event with no running trace does nothing, because the base call checks the
        // trace for null first.
        return (trackingEvent.getType() == 89 || trackingEvent.getType() == 49);
    }

    @Override
    public String getTraceName(TrackingEvent trackingEvent) {
        return "Brochure trace";
    }

}
