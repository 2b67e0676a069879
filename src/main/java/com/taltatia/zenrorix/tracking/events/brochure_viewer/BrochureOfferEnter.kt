/*
 * Carries the data recorded when an offer on a brochure page is entered, passing brochureId on to
 * the BrochureTrackingEvent base through its constructor.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class BrochureOfferEnter(override val brochureId: Long,
                              val page: Int,
                              val offerId: String,
                              val name: String,
                              val publisherId: String,
                              val publisherName: String,
                              val referrer: String,
                              val source: String,
                              val latitude: Double? = null,
                              val longitude: Double? = null
                              ) : BrochureTrackingEvent(brochureId) {
    /**
     * Returns the fixed code 143 whatever the field values, unlike the exit event's 144 and the
     * link click's 145.
     */
    override fun getType(): Int = 143
}
