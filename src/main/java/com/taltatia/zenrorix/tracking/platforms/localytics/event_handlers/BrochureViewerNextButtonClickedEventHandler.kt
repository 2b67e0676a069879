/*
 * Translates tracking events of type 130 into a Localytics event named NextBrochureButtonClick:
 * shouldHandle picks those events and map emits a fixed event with no attributes.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler

class BrochureViewerNextButtonClickedEventHandler(localytics: LocalyticsWrapper) : LocalyticsEventHandler(localytics) {

    // 130: next brochure button clicked
    override fun shouldHandle(trackingEvent: TrackingEvent): Boolean =
            trackingEvent.type == 130

    /**
     * The event's own data is ignored, so every matching click produces an identical event.
     */
    override fun map(trackingEvent: TrackingEvent): LocalyticsEvent =
            LocalyticsEvent("NextBrochureButtonClick", emptyMap())
}
