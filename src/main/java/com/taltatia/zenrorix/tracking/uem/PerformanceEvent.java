package com.taltatia.zenrorix.tracking.uem;

/**
 * A PerformanceEvent represents a unique event with its attributes, used to track performance.
 */
public interface PerformanceEvent {
    String getName();

    /**
     * TimedEventHandler sends "Duration" through this overload as a boxed long.
     */
    void setAttribute(String attributeName, Number attributeValue);

    void setAttribute(String attributeName, String attributeValue);
}
