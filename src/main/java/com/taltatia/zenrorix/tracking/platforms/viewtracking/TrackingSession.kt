package com.taltatia.zenrorix.tracking.platforms.viewtracking

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

/**
 * Session object to handle tracking per brochure of one kind, which is tracked with the same click_uuid
 */
class TrackingSession(
        val brochureId: Long,
        @Suppress("MemberVisibilityCanBePrivate")
        val brochureCloseActionUrl: String?,
        val brochureClickUuid: String,
        @Suppress("MemberVisibilityCanBePrivate")
        val brochureExitExternalTrackingUrls: List<String>?,
        val additionalOnPageTurnTrackingUrls: List<String>?,
        val additionalOnEnterTrackingUrls: List<String>?,
        var sessionContainer: TrackingSessionContainer? = null
) {
    // this list grows endlessly for one id
    val events = mutableListOf<BrochureTrackingEvent>()

    /**
     * The event is stored before track is called, so the tracker already sees it in events. The
     * timestamp moves only once a container has attached itself.
     */
    fun pushEvent(trackingEvent: BrochureTrackingEvent, brochureViewerTracker: BrochureViewerTracker) {
        events.add(trackingEvent)
        sessionContainer?.lastUpdated = System.currentTimeMillis()

        brochureViewerTracker.track(trackingEvent, this)
    }
}
