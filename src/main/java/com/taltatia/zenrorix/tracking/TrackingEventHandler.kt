package com.taltatia.zenrorix.tracking

import com.taltatia.common.tracking.events.TrackingEvent

import rx.functions.Action1

/**
 * Base class to process specific [TrackingEvent]s.
 * Every subclass should expect to be called multiple times and should not rely on being initialized only once.
 * Its up to the [TrackingEventHandler] to decide, if an incoming [TrackingEvent] should be processed - or not.
 */
abstract class TrackingEventHandler : Action1<TrackingEvent> {

    /**
     * Passes the [event] to the abstract [handleEvent] method.
     */
    final override fun call(event: TrackingEvent) = handleEvent(event)

    /**
     * Handle to process a [TrackingEvent].
     */
    abstract fun handleEvent(trackingEvent: TrackingEvent)
}
