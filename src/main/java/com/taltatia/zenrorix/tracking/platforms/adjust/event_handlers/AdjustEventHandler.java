/*
 * Base for the Adjust handlers. As an RxJava Action1 it receives each event, and call runs the
 * subclass's handle only when that subclass's shouldHandle accepts the event.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

import rx.functions.Action1;

public abstract class AdjustEventHandler implements Action1<TrackingEvent> {

    protected AdjustTracker tracker;

    AdjustEventHandler(AdjustTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void call(TrackingEvent event) {
        if(shouldHandle(event)) {
            handle(event);
        }
    }

    abstract boolean shouldHandle(TrackingEvent event);

    abstract void handle(TrackingEvent event);
}
