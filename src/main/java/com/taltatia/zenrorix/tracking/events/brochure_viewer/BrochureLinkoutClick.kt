package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

/**
 * This event is fired when a user clicks on one of linkouts, no matter if the linkout is a manufacturer's one
 * or related with a search result.
 */
data class BrochureLinkoutClick internal constructor(

    // brochure ID
    override val brochureId: Long,

    // page number
    val page: Int,

    // manufacturer ID
    val linkoutId: Long
) : BrochureTrackingEvent(brochureId) {
    /**
     * Brochure events expose type as a property, unlike the TrackingEvent classes here that
     * override getType().
     */
    override fun getType(): Int = 140
}
