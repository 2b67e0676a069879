package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler
import com.taltatia.zenrorix.tracking.SystemWrapper

/**
 * An aggregated Localytics event handler that maps the favorites-view-created tracking event (type 124),
 * once the favorites view has been shown (type 40) for more than a minimum amount of time,
 * to a {@link LocalyticsEvent} named "FavoritesView".
 */
class FavoritesViewCreatedEventHandler(localytics: LocalyticsWrapper, private val systemWrapper: SystemWrapper) : AggregatedLocalyticsEventHandler(localytics) {

    /**
     * Despite the name, holds the time of the last type 40 event in epoch milliseconds; it is 0
     * until one arrives.
     */
    private var favoritesViewVisibleDuration: Long = 0

    /**
     * Completes only if more than 1000 ms passed since the last type 40 event, e.g. shown at 5000
     * and created at 6200. With no type 40 yet, the stored 0 makes the check pass.
     */
    override fun shouldComplete(trackingEvent: TrackingEvent): Boolean {
        return trackingEvent.type == 124
                && systemWrapper.currentTimeMillis() - favoritesViewVisibleDuration > Companion.VIEW_SHOWN_MINIMUM_TIME_MILLIS
    }

    override fun map(): LocalyticsEvent {
        return LocalyticsEvent("FavoritesView", emptyMap())
    }

    override fun aggregate(trackingEvent: TrackingEvent) {
        if (trackingEvent.type == 40) {
            favoritesViewVisibleDuration = systemWrapper.currentTimeMillis()
        }
    }

    companion object {
        private var VIEW_SHOWN_MINIMUM_TIME_MILLIS = 1000L
    }
}
