package com.taltatia.common.tracking;

/**
 * Connects the event handlers of one tracking platform to the app-wide tracking event stream.
 */
public interface EventTrackingHandlerRegisterer {

    /**
     * Registers the platform's handlers and subscribes them to the tracking event stream.
     */
    void registerAndSubscribeToEventStream();
}
