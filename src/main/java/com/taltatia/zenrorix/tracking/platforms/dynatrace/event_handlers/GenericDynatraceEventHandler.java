/*
 * Adapts a Handler to RxJava's Action1. Each event is first checked with shouldHandle() and is
 * handed to handle() only when that returns true; otherwise it is ignored.
 */
package com.taltatia.zenrorix.tracking.platforms.dynatrace.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;

import rx.functions.Action1;

public class GenericDynatraceEventHandler implements Action1<TrackingEvent> {

    private final Handler mEventHandler;

    public GenericDynatraceEventHandler(Handler eventHandler) {
        mEventHandler = eventHandler;
    }

    @Override
    public void call(TrackingEvent event) {
        if (mEventHandler.shouldHandle(event)) {
            mEventHandler.handle(event);
        }
    }

    /**
     * Implemented by the concrete Dynatrace handlers. For each event, call() asks shouldHandle()
     * before it calls handle().
     */
    interface Handler {
        boolean shouldHandle(TrackingEvent event);

        void handle(TrackingEvent event);
    }
}
