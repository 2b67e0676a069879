package com.taltatia.zenrorix.tracking.events

import com.taltatia.common.tracking.events.TrackingEvent

/**
 * Abstract base with no getType(), so each subclass must supply its own type code.
 */
abstract class BrochureTrackingEvent(open val brochureId: Long) : TrackingEvent {

    // Wall-clock time taken at construction, so it reflects when the event was created, not
    // when it is handled.
    val timestamp: Long = System.currentTimeMillis()
}
