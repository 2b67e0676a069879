/*
 * Emits a DynamicBrochureView record when an event of type 88 arrives. It uses the brochure id,
 * source, publisher and start time captured from the latest type-87 load event. Time spent runs
 * from that load to the moment map is called, measured with the injected clock so tests can
 * control it.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.events.DynamicBrochureLoaded;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AggregatedAdjustEvent;

import java.util.HashMap;
import java.util.Map;

public class AdjustDynamicBrochureExitEventHandler extends AggregatedAdjustEventHandler {

    private long brochureID;
    private String source;
    /**
     * Zero means no load has been seen yet, and map then reports zero seconds.
     */
    private long visitStartTimeMillis;
    private long publisherId;


    private final SystemWrapper systemWrapper;

    public AdjustDynamicBrochureExitEventHandler(AdjustTracker tracker, SystemWrapper systemWrapper) {
        super(tracker);
        this.systemWrapper = systemWrapper;
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 88;
    }

    @Override
    AggregatedAdjustEvent map() {
        Map<String, String> attributes = new HashMap<>();
        long timeSpentInSeconds = 0L;
        if (visitStartTimeMillis != 0L) {
            long visitStopTimeMillis = systemWrapper.currentTimeMillis();
            long timeSpentMillis = visitStopTimeMillis - visitStartTimeMillis;
            // Integer division truncates: 12,345 ms gives 12 seconds.
            timeSpentInSeconds = timeSpentMillis / 1000;
        }
        attributes.put("BrochureID", String.valueOf(brochureID));
        attributes.put("Source", source);
        attributes.put("TimeSpent", String.valueOf(timeSpentInSeconds));
        attributes.put("Type", "DYNAMIC");
        attributes.put("PublisherID", String.valueOf(publisherId));
        return new AggregatedAdjustEvent("DynamicBrochureView", attributes);
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // These fields keep their values after map; only another type-87 event replaces them.
        if (event.getType() == 87) {
            DynamicBrochureLoaded loadedEvent = (DynamicBrochureLoaded) event;
            brochureID = loadedEvent.brochureID;
            source = loadedEvent.source;
            visitStartTimeMillis = systemWrapper.currentTimeMillis();
            publisherId = loadedEvent.publisherId;
        }
    }
}
