/*
 * Times the brochure viewer load and reports it as a performance event named [UEM] Brochure Viewer
 * Loaded. A type-90 event starts a measurement and resets the collected state. aggregate records
 * the brochure id and source from a type-12 load event and notes whether a type-49 event was seen,
 * and a type-89 or type-49 event ends the measurement. createEvent then reports the collected id
 * and source with a Completed or UserCancelled status.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.BrochureLoaded;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsPerformanceEvent;
import com.taltatia.zenrorix.tracking.uem.PerformanceEvent;
import com.taltatia.zenrorix.tracking.uem.PerformanceTracker;
import com.taltatia.zenrorix.tracking.uem.TimedEventHandler;

public class BrochureLoadPerformanceEventHandler extends TimedEventHandler {

    /**
     * All three fields belong to the measurement in progress, and each type-90 event resets them
     * together.
     */
    private boolean canceled = false;
    private long brochureId;
    private String source;

    public BrochureLoadPerformanceEventHandler(PerformanceTracker performanceTracker) {
        super(performanceTracker);
    }


    @Override
    public boolean isStartingEvent(TrackingEvent trackingEvent) {
        boolean result = false;
        // The reset happens inside this check, so merely testing a type-90 event clears the
        // previous measurement's data.
        if (trackingEvent.getType() == 90) {
            result = true;
            brochureId = 0;
            source = null;
            canceled = false;
        }
        return result;
    }

    @Override
    public boolean isTerminatingEvent(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 89 ||
                trackingEvent.getType() == 49;
    }

    @Override
    protected void aggregate(TrackingEvent trackingEvent) {
        // Once a type-49 event sets canceled, later events cannot clear it; only the next start
        // event resets it.
        if (!canceled) {
            canceled = trackingEvent.getType() == 49;
        }
        if (trackingEvent.getType() == 12) {
            brochureId = ((BrochureLoaded) trackingEvent).getBrochureId();
            source = ((BrochureLoaded) trackingEvent).getSource();
        }
    }

    @Override
    public PerformanceEvent createEvent(TrackingEvent trackingEvent) {
        final PerformanceEvent result = new LocalyticsPerformanceEvent("[UEM] Brochure Viewer Loaded");
        // A BrochureId of 0 and a null Source mean that no type-12 load event was aggregated since
        // the last start.
        result.setAttribute("BrochureId", brochureId);
        result.setAttribute("Source", source);
        result.setAttribute("Status", canceled ?
                "UserCancelled" : "Completed");
        return result;
    }

}
