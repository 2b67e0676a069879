/*
 * Times a span between a starting and a terminating TrackingEvent and logs it as a
 * PerformanceEvent with a Duration attribute. Subclasses decide which events start, end or disable
 * timing and build the event in createEvent. They may also collect data from every event in
 * aggregate before the event is created.
 */
package com.taltatia.zenrorix.tracking.uem;

import com.taltatia.common.tracking.events.TrackingEvent;

import rx.functions.Action1;

/**
 * Utility to easily tag timed events using aggregation of other events
 */
public abstract class TimedEventHandler implements Action1<TrackingEvent> {

    protected static final String ATTRIBUTE_STATUS = "Status";
    protected static final String STATUS_COMPLETED = "Completed";
    protected static final String STATUS_CANCELED = "UserCancelled";
    private final PerformanceTracker tracker;
    private long startTime;
    private boolean isTimerRunning;
    private boolean isDisabled;

    public TimedEventHandler(final PerformanceTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void call(final TrackingEvent action) {
        // Checked first, so a disabling event wins even if it is also a starting or terminating
        // one. Nothing ever clears isDisabled, so the handler stays off for good.
        if (isDisablingEvent(action)) {
            isDisabled = true;
            isTimerRunning = false;
            startTime = 0;
        }

        if (!isDisabled) {
            // A second starting event while the timer runs restarts the clock.
            if (isStartingEvent(action)) {
                startTime = System.currentTimeMillis();
                isTimerRunning = true;
            }

            aggregate(action);
            // aggregate runs before this check, so createEvent also sees data from the terminating
            // event. A terminating event with no prior start is ignored.
            if (isTimerRunning && isTerminatingEvent(action)) {
                isTimerRunning = false;
                tagEvent(createEvent(action));
                onTagged(action);
            }
        }
    }

    public abstract boolean isStartingEvent(final TrackingEvent action);

    public abstract boolean isTerminatingEvent(final TrackingEvent action);

    public boolean isDisablingEvent(final TrackingEvent action) {
        return false;
    }

    protected void aggregate(final TrackingEvent action) {
    }

    protected void onTagged(final TrackingEvent action) {
    }

    protected void tagEvent(final PerformanceEvent perfEvent) {

        // Example: a start at 1000 ms and a termination at 3500 ms give Duration 2500. The long is
        // boxed, so the Number overload of setAttribute is used.
        final long eventDuration = System.currentTimeMillis() - startTime;
        perfEvent.setAttribute("Duration", eventDuration);
        tracker.logPerformanceEvent(perfEvent);
    }

    public abstract PerformanceEvent createEvent(final TrackingEvent action);
}
