/*
 * Carries the data recorded when an offer is left: the enter event's fields without the publisher
 * ones, with brochureId also passed to the base.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

/**
 * Latitude and longitude default to null, so a caller without a location can leave them out.
 */
data class BrochureOfferExit(override val brochureId: Long,
                             val page: Int,
                             val offerId: String,
                             val name: String,
                             val referrer: String,
                             val source: String,
                             val latitude: Double? = null,
                             val longitude: Double? = null
                             ) : BrochureTrackingEvent(brochureId){
    override fun getType(): Int = 144
}
