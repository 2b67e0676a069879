package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

/**
 * This event is fired when a user clicks on an offer.
 *
 * @param offerId The id of the offer, which is being clicked.
 * @param offerName The name of offer clicked
 * @param page The page containing the offer
 * @param source Source of the click
 * @param referrer The referrer, if any
 * @param lat The latitude of the location from which a request is being sent
 * @param lng The longitude of the location from which a request is being sent
 */
internal data class BrochureOfferClick(
        override val brochureId: Long,

        // page number
        val page: Int,

        // offer id
        val offerId: String,

        // offer name
        val offerName: String,

        val source: String,

        val referrer: String?,

        val lat: Double?,

        val lng: Double?
) : BrochureTrackingEvent(brochureId) {

    /**
     * As a data class, two clicks compare equal only when every field matches, including the
     * nullable lat and lng.
     */
    override fun getType(): Int = 137

    /**
     * Intended values for source; since source is a plain String, other values are not rejected.
     */
    companion object {
        /** a brochure's offer is clicked from its brochure viewer */
        const val SOURCE_BROCHURE_VIEWER = "brochure_viewer"

        /** a brochure's offer is clicked after being searched */
        const val SOURCE_OFFER_SEARCH = "search"

        const val SOURCE_OFFER_CAMPAIGN = "offer_campaign"
    }
}
