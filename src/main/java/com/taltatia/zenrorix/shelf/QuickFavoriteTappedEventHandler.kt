/*
 * Turns quick-favorite tap tracking events into Localytics events named quickfavoriteTapped, with
 * the favorite type as their only attribute.
 */
package com.taltatia.zenrorix.shelf

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler

import java.util.HashMap

class QuickFavoriteTappedEventHandler(localytics: LocalyticsWrapper) : LocalyticsEventHandler(localytics) {
    override fun shouldHandle(trackingEvent: TrackingEvent): Boolean {
        return trackingEvent.type == 123
    }

    override fun map(trackingEvent: TrackingEvent): LocalyticsEvent {
        // The cast relies on shouldHandle having passed, meaning the event carries code 123, which
        // is the code QuickFavoriteTap reports.
        val quickFavoriteTap = trackingEvent as QuickFavoriteTap
        val attributes = HashMap<String, String>(1)
        attributes.put("type", quickFavoriteTap.favoriteType)
        return LocalyticsEvent("quickfavoriteTapped", attributes)
    }
}
