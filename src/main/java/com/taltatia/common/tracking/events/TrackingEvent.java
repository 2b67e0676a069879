package com.taltatia.common.tracking.events;

/**
 * This interface is a marker in order to send any event through a {@link com.taltatia.common.tracking.notifier.TrackingEventNotifier}.
 * All your tracking events in any module have to implement this interface.
 * To avoid duplicates please pick suitable non-overlapping int values for your event types.
 */
public interface TrackingEvent {
    /**
     * Can be any int, you defined for your event types
     *
     * @return Integer event type identifier.
     */
    int getType();
}
