package com.taltatia.zenrorix.tracking.firebase;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import rx.functions.Action1;

/**
 * Base class for an tracking event handler related to firebase performance monitoring
 */
public abstract class FirebasePerformanceHandler implements Action1<TrackingEvent> {

    /**
     * The one open trace, or null when none is running; a handler times one operation at a time.
     */
    private Trace trace;

    @Override
    public void call(TrackingEvent trackingEvent) {

        // A starting event always opens a new trace and replaces any trace held in this field.
        if(isStartingEvent(trackingEvent)){

            Hipster.d("Start firebase trace");
            trace = FirebasePerformance.getInstance().newTrace(getTraceName(trackingEvent));
            trace.start();
        }

        // Runs between the start and stop checks, so subclasses can reset state in isStartingEvent
        // and decide termination here, from the same event.
        aggregate(trackingEvent);

        // Terminating events without an open trace are ignored; one event may both start and stop
        // a trace.
        if(trace != null && isTerminatingEvent(trackingEvent)){
            Hipster.d("stop firebase trace");
            trace.stop();
            trace = null;
        }
    }

    /**
     * Returns the trace name
     * @return The name of the trace started for the given starting event. {@link #isStartingEvent(TrackingEvent event)}
     */
    public abstract String getTraceName(TrackingEvent trackingEvent);

    /***
     * Aggregates the tracking event e.g. collects special values or checks specific events to set intermediate steps
     * <p/>
     * This method is called after {@link #isStartingEvent(TrackingEvent)} and before {@link #isTerminatingEvent(TrackingEvent)} are checked
     *
     * @param trackingEvent the event that should be aggregated
     */
    protected void aggregate(TrackingEvent trackingEvent){
        // empty implementation for default, can be overridden
    }

    /**
     * Checks if the tracking event correlates to the start of tracked operation. E.g. the start of initialisation or
     * when a UI element is clicked
     * @return {@code True} if the event indicates the start of a tracked operation, {@code False} otherwise
     */
    public abstract boolean isStartingEvent(TrackingEvent event);

    /**
     * Checks if the tracking event correlates to the stop of tracked operation.
     * @return {@code True} if the event indicates the end of a tracked operation, {@code False} otherwise
     */
    public abstract boolean isTerminatingEvent(TrackingEvent event);
}
