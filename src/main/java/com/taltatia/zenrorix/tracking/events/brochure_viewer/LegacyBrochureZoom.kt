/*
 * Data event for a zoom under an engagement id, with the zoom factor and the pages shown.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class LegacyBrochureZoom(
    override val brochureId: Long,
    val zoomLevel: Float,
    val pages: IntArray,
    val engagementId: String
) : BrochureTrackingEvent(brochureId) {
    override fun getType(): Int = 160
}
