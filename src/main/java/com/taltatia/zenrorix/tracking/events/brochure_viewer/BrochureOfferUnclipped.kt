/*
 * Tracking event for an offer being unclipped from a brochure page. It keeps the brochure source
 * string separate from the typed clip source and has optional coordinates.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class BrochureOfferUnclipped(
    override val brochureId: Long,
    val page: Int,
    val offerId: String,
    val offerName: String,
    val referrer: String,
    val brochureSource: String,
    val source: BrochureOfferClipSource,
    val latitude: Double? = null,
    val longitude: Double? = null
) : BrochureTrackingEvent(brochureId) {
  override fun getType(): Int = 142
}
