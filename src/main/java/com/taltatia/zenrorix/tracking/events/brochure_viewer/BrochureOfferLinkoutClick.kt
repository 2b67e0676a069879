/*
 * Carries the data recorded when a link on a brochure offer is clicked, giving the link's name and
 * url besides the offer and publisher; brochureId goes to the BrochureTrackingEvent base.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

/**
 * As a data class, its equality, hashing and copy cover every constructor field, the coordinates
 * included.
 */
data class BrochureOfferLinkoutClick(override val brochureId: Long,
                                     val page: Int,
                                     val offerId: String,
                                     val offerName: String,
                                     val publisherId: String,
                                     val publisherName: String,
                                     val linkName: String,
                                     val url: String,
                                     val referrer: String,
                                     val source: String,
                                     val latitude: Double? = null,
                                     val longitude: Double? = null
                                     ) : BrochureTrackingEvent(brochureId){
    /**
     * Fixed code 145, the same for every instance.
     */
    override fun getType(): Int = 145
}
