/*
 * Base for RxJava actions that fold every incoming tracking event into subclass state and, when a
 * subclass-chosen event arrives, build one summary event with map and send it to the Adjust
 * tracker. Subclasses supply aggregate, shouldHandle and map, and may override onTagged.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AggregatedAdjustEvent;

import rx.functions.Action1;

public abstract class AggregatedAdjustEventHandler implements Action1<TrackingEvent> {

    private AdjustTracker tracker;

    AggregatedAdjustEventHandler(AdjustTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void call(TrackingEvent trackingEvent) {
        // Aggregation runs before the check, so the triggering event is already counted in what
        // map builds and tags.
        aggregate(trackingEvent);

        if (shouldHandle(trackingEvent)) {
            tagEvent(map());
            onTagged(trackingEvent);
        }
    }

    abstract boolean shouldHandle(TrackingEvent trackingEvent);
    abstract void aggregate(TrackingEvent trackingEvent);
    abstract AggregatedAdjustEvent map();

    protected void onTagged(TrackingEvent trackingEvent) {
        // hook for child classes; e.g. reset internal state
    }

    private void tagEvent(AggregatedAdjustEvent event) {
        tracker.tagEvent(event);
    }
}
