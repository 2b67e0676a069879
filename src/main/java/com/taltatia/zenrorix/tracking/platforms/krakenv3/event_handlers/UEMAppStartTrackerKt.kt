/*
 * Adds a set-membership check on an event's type for the handlers' dispatch filters.
 */
@file:JvmName("UEMAppStartTrackerKt")

package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent

fun TrackingEvent.shouldHandle(expectedEventTypes: Set<Int>): Boolean {
    return expectedEventTypes.contains(this.type)
}
