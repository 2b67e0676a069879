/*
 * Maps two tracking event types onto one Dynatrace action named "Shelf Load": type 29 enters it
 * and type 30 leaves it, with no value reported in between. call() goes through a
 * GenericDynatraceEventHandler, which checks shouldHandle() before it dispatches to handle().
 */
package com.taltatia.zenrorix.tracking.platforms.dynatrace.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManager;

import rx.functions.Action1;

public class ShelfViewLoadEventHandler implements GenericDynatraceEventHandler.Handler, Action1<TrackingEvent> {

    public static final String ACTION_SHELF_LOAD = "Shelf Load";

    protected DynatraceManager mDynatraceManager;

    private GenericDynatraceEventHandler mGenericDynatraceEventHandler;

    public ShelfViewLoadEventHandler(DynatraceManager dynatraceManager) {
        mDynatraceManager = dynatraceManager;
        mGenericDynatraceEventHandler = new GenericDynatraceEventHandler(this);
    }

    @Override
    public void call(TrackingEvent event) {
        mGenericDynatraceEventHandler.call(event);
    }

    @Override
    public boolean shouldHandle(TrackingEvent event) {
        // Kept in step with handle(): type 29 reaches startAction(), type 30 reaches leaveAction()
        // and every other type stops here.
        return event.getType() == 29
                || event.getType() == 30;
    }

    @Override
    public void handle(TrackingEvent event) {
        switch (event.getType()) {
            case 29:
                startAction(event);
                break;
            case 30:
                leaveAction(event);
                break;
        }
    }

    void startAction(TrackingEvent event) {
        mDynatraceManager.enterAction(ACTION_SHELF_LOAD);
    }

    void leaveAction(TrackingEvent event) {
        mDynatraceManager.leaveAction(ACTION_SHELF_LOAD);
    }
}
