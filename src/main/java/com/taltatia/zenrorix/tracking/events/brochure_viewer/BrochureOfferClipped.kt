/*
 * Describes a clipped brochure offer as a tracking event of type 141, passing the brochure id up
 * to BrochureTrackingEvent.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

/**
 * As a data class, equality and hashCode cover every constructor field, so two clips differing
 * only in coordinates are unequal.
 */
internal data class BrochureOfferClipped(
        override val brochureId: Long,

        // page number
        val page: Int,

        // offer id
        val offerId: String,

        // offer name
        val offerName: String,

        val referrer: String,

        val brochureSource: String,

        // clip source
        val source: BrochureOfferClipSource,

        val latitude: Double? = null,

        val longitude: Double? = null
) : BrochureTrackingEvent(brochureId) {

    override fun getType(): Int = 141
}
