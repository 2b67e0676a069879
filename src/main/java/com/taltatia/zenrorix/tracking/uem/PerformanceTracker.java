package com.taltatia.zenrorix.tracking.uem;

/**
 * A PerformanceTracker takes care of logging performance events
 */
public interface PerformanceTracker {

    /**
     * Tag and log a PerformanceEvent
     *
     * @param event A distinct event with its attributes to be tracked
     */
    void logPerformanceEvent(PerformanceEvent event);
}
