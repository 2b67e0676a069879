/*
 * Turns brochure-viewer tracking events into one Dynatrace action named "Brochure Viewer Open".
 * Type 31 enters the action, type 32 attaches the viewer's source as a value and type 33 leaves
 * it. The RxJava entry point call() delegates to a GenericDynatraceEventHandler wrapped around
 * this object, which asks shouldHandle() first and only then calls handle(). All three paths use
 * the same action name constant, so the enter, value and leave calls refer to one action.
 */
package com.taltatia.zenrorix.tracking.platforms.dynatrace.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManager;
import com.taltatia.zenrorix.tracking.events.BrochureViewerInitSource;

import rx.functions.Action1;

public class BrochureViewEventHandler implements GenericDynatraceEventHandler.Handler, Action1<TrackingEvent> {

    public static final String ACTION_BROCHURE_VIEWER_OPEN = "Brochure Viewer Open";
    public static final String PARAM_SOURCE_TYPE = "SourceType";

    private DynatraceManager mDynatraceManager;

    private GenericDynatraceEventHandler mGenericDynatraceEventHandler;

    public BrochureViewEventHandler(DynatraceManager dynatraceManager) {
        mDynatraceManager = dynatraceManager;
        // The generic handler only stores this reference; it calls back into shouldHandle() and
        // handle() later, from call().
        mGenericDynatraceEventHandler = new GenericDynatraceEventHandler(this);
    }

    @Override
    public void call(TrackingEvent event) {
        mGenericDynatraceEventHandler.call(event);
    }

    @Override
    public boolean shouldHandle(TrackingEvent event) {
        // Must list the same type codes as the switch in handle(). The generic handler filters
        // with this method first, so a code added only to the switch is never reached.
        return event.getType() == 31
                || event.getType() == 33
                || event.getType() == 32;
    }

    @Override
    public void handle(TrackingEvent event) {
        switch (event.getType()) {
            case 31:
                startAction(event);
                break;
            case 33:
                leaveAction(event);
                break;
            case 32:
                reportValueForAction(event);
                break;
        }
    }

    void startAction(TrackingEvent event) {
        mDynatraceManager.enterAction(ACTION_BROCHURE_VIEWER_OPEN);
    }

    void leaveAction(TrackingEvent event) {
        mDynatraceManager.leaveAction(ACTION_BROCHURE_VIEWER_OPEN);
    }

    /**
     * Precondition: a type 32 event must be a BrochureViewerInitSource, because the cast throws
     * ClassCastException for any other class. Whatever getSource() returns, null included, is
     * passed on unchanged as the SourceType value.
     */
    void reportValueForAction(TrackingEvent event) {
        String source = ((BrochureViewerInitSource)event).getSource();
        mDynatraceManager.reportValueForAction(ACTION_BROCHURE_VIEWER_OPEN, PARAM_SOURCE_TYPE, source);
    }
}
