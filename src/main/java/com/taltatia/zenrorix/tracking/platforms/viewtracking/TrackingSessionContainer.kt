package com.taltatia.zenrorix.tracking.platforms.viewtracking

import rx.Observable

/**
 * Container to encapsulate the tracking process inside one brochure and some information related to that.
 */
data class TrackingSessionContainer(
        val trackingSessionObservable: Observable<TrackingSession>,
        val brochureId: Long
) {
    /**
     * The identifier field relevant for cross platform brochure tracking.
     * It represents a value received within a click action.
     * When user leaves a tracking session and enters another one, this param is used to identify
     * that previous and next sessions clearly belongs to same *customer click track*.
     */
    var brochureClickUuid: String? = null

    /**
     * Time stamp of last brochure session update. Time is received via [System.currentTimeMillis].
     */
    var lastUpdated: Long = System.currentTimeMillis()

    init {
        // Subscribes when the container is built. Each emitted session is linked back to this
        // container, and its click uuid overwrites the stored one, so brochureClickUuid follows
        // the latest emitted session.
        trackingSessionObservable.subscribe({
            it.sessionContainer = this
            brochureClickUuid = it.brochureClickUuid
        }, {})
    }
}
